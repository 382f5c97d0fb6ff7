package base.app.core.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import base.app.core.config.PathConfig;
import base.app.core.http.HttpHelper;

import cn.com.syvodor.pbbonline.thread.ThreadPoolManager;
import cn.com.valderia.bean.BDFileListBean;

import support.log.core.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads of netdisk files: starts them, keeps their state and lists the files fetched.
 */
public class WebDiskFileManager {

	private static final WebDiskFileManager instance = new WebDiskFileManager();

	/** The downloads started since the app started, by fs id, in the order they were started. */
	private final Map<Long, BDFileListBean> downloads = new LinkedHashMap<>();

	private WebDiskFileManager() {
	}

	public static WebDiskFileManager getInstance() {
		return instance;
	}

	/** Sets the item's download flags and local path from what was downloaded before. */
	public void updateDownloadState(boolean checkLocal, BDFileListBean item) {
		// An item downloaded in this run takes the stored download's state; otherwise only a file
		// already on disk is looked for.
		BDFileListBean download = downloads.get(item.getFsId());
		if (download != null) {
			item.setDownloading(download.isDownloading());
			item.setDownloaded(download.isDownloaded());
			item.setDownloadFailed(download.isDownloadFailed());
			item.setCurProgress(download.getCurProgress());
			item.setCurLength(download.getCurLength());
			item.setTotalLength(download.getTotalLength());
			item.setDownloadFilePath(download.getDownloadFilePath());
		} else if (checkLocal) {
			// Only the download folder under the netdisk name is checked; a file found there
			// counts as downloaded.
			File file = new File(PathConfig.DOWNLOAD_DIR, item.getServerFilename());
			if (file.isFile()) {
				item.setDownloaded(true);
				item.setDownloadFilePath(file.getPath());
			}
		}
	}

	/**
	 * Fetches the item's download link into its save path under its (temporary) file name, off the main thread,
	 * and renames it to the netdisk name when whole. Each change of progress and the end are broadcast locally as
	 * "downloadStatusFlag" with the item in "downloadFile".
	 */
	public void download(Context context, BDFileListBean item) {
		// Stored before the work starts, so updateDownloadState sees the download at once. A
		// second download of the same fs id replaces the item but keeps its first place in the
		// order.
		downloads.put(item.getFsId(), item);
		LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
		ThreadPoolManager.getInstance().execute(() -> {
			File temp = new File(item.getSavePath(), item.getFileName());
			// Goes through the shared client, so serverUrl redirects downloads as well.
			Request request = new Request.Builder().url(item.getDownloadLink()).header("User-Agent", "pan.baidu.com").build();
			try (Response response = HttpHelper.client().newCall(request).execute()) {
				if (!response.isSuccessful()) {
					throw new IOException("HTTP " + response.code());
				}
				// Progress is counted against the netdisk size, not against the length the
				// response declares.
				item.setTotalLength(item.getSize());
				temp.getParentFile().mkdirs();
				try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
						item.setCurLength(item.getCurLength() + n);
						// Example: 2500 of 10000 bytes gives 25. A broadcast goes out only when
						// the whole percent changes, so at most about a hundred per file.
						int progress = (int) (item.getCurLength() * 100 / item.getSize());
						if (progress != item.getCurProgress()) {
							item.setCurProgress(progress);
							broadcasts.sendBroadcast(new Intent("downloadStatusFlag").putExtra("downloadFile", item));
						}
					}
				}
				// The file takes its netdisk name only once it is whole; until then it sits under
				// the temporary name.
				File file = new File(item.getSavePath(), item.getServerFilename());
				if (!temp.renameTo(file)) {
					throw new IOException("cannot rename " + temp);
				}
				item.setDownloadFilePath(file.getPath());
				item.setDownloaded(true);
			} catch (IOException e) {
				Logger.e("download " + item + " failed: " + e);
				// The partial file is removed and progress reset, so the next attempt starts from
				// zero.
				temp.delete();
				item.setCurLength(0);
				item.setCurProgress(0);
				item.setDownloadFailed(true);
			}
			// Runs on success and failure alike, so the last broadcast always marks the end of the
			// download.
			item.setDownloading(false);
			broadcasts.sendBroadcast(new Intent("downloadStatusFlag").putExtra("downloadFile", item));
		});
	}

	/** The downloads started since the app started, finished or not. */
	public List<BDFileListBean> getDownloadList() {
		// A new list, so callers may change it; the items in it are the same objects the downloads
		// update.
		return new ArrayList<>(downloads.values());
	}
}
