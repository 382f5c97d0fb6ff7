/*
 * Binds web-disk listing entries to rows, showing folders as entries that open a new listing for
 * their path and files as rows with an icon, time, size and download status. Tapping a file that
 * is not yet downloaded asks the netdisk REST endpoint for the file's metadata with a download
 * link, appends the stored access token and hands the entry to WebDiskFileManager. Each row is
 * tagged with the entry's fsId, so refreshItem can find a visible row later and redraw only its
 * download area through updateDownloadView. The bean's downloading, downloaded and failed flags
 * are the state that click handling, the request callbacks and redraws all read and write.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ImageLoader;

import base.app.core.config.PathConfig;
import base.app.core.http.HttpHelper;
import base.app.core.util.FormatUtils;
import core.app.main.util.PreferenceUtil;
import base.app.core.util.TimeUtils;
import pbb.app.common.util.MessageUtil;
import base.app.core.util.WebDiskFileManager;

import lib.net.core.request.callback.HttpCallback;
import support.log.core.Logger;

import cn.com.valderia.bean.BDFileListBean;
import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.WebDiskFilesActivity;
import cn.com.syvodor.pbb.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two item types are registered: 0 for the list row layout and 1 for the grid layout, picked per
 * bean by the multi-item base adapter. Both layouts must contain every view id that convert looks
 * up.
 */
public class WebDiskFilesAdapter extends BaseMultiItemQuickAdapter<BDFileListBean, BaseViewHolder> {

    /**
     * When true, file rows that are not PBB files are hidden, and in downloaded-only mode rows
     * without a local file are hidden too.
     */
    private boolean pbbOnly;

    public WebDiskFilesAdapter(boolean pbbOnly, List<BDFileListBean> data) {
        super(data);
        this.pbbOnly = pbbOnly;
        addItemType(0, R.layout.item_wd_folders_and_files);
        addItemType(1, R.layout.item_wd_grid_folders_and_files);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BDFileListBean item) {
        int isDir = item.getIsdir();
        boolean showOnlyDownloaded = item.isShowOnlyDownloaded();
        String path = item.getPath();
        long size = item.getSize();
        long fsId = item.getFsId();

        // The fsId is boxed to a Long tag, so refreshItem's findViewWithTag matches it by equals;
        // recycled holders are retagged on every bind.
        helper.itemView.setTag(fsId);

        RelativeLayout folderLayout = helper.getView(R.id.rl_wd_folder_group);
        TextView folderNameTextView = helper.getView(R.id.tv_folder_title);
        TextView folderTimeTextView = helper.getView(R.id.tv_folder_creation_time);

        RelativeLayout fileLayout = helper.getView(R.id.rl_wd_file_group);
        ImageView fileFlagImageView = helper.getView(R.id.iv_file_flag);
        TextView fileNameTextView = helper.getView(R.id.tv_file_title);
        TextView fileTimeTextView = helper.getView(R.id.tv_file_creation_time);
        ImageView fileDownloadImageView = helper.getView(R.id.iv_file_download);
        TextView fileSizeTextView = helper.getView(R.id.tv_file_size);
        ProgressBar progressBar = helper.getView(R.id.pb_file_download);

        String curTime = TimeUtils.formatTime(item.getServerCtime());
        // A directory takes the folder branch only outside downloaded-only mode; in that mode
        // directories are drawn through the file branch as well.
        if (isDir == 1 && !showOnlyDownloaded) { // 1: 目录, 0 文件
            folderLayout.setVisibility(View.VISIBLE);
            fileLayout.setVisibility(View.GONE);
            folderNameTextView.setText(item.getServerFilename());
            folderTimeTextView.setText(curTime);

            folderLayout.setOnClickListener(view -> {
                onFolderClick(path, view);
            });

        } else {
            fileLayout.setVisibility(View.VISIBLE);
            folderLayout.setVisibility(View.GONE);
            // Uses the third thumbnail URL when one is present and falls back to the generic file
            // icon when thumbs is null or the URL is empty.
            if (item.getThumbs() != null) {
                String url = item.getThumbs().getUrl3();
                if (!TextUtils.isEmpty(url)) ImageLoader.getInstance().loadImage(mContext, fileFlagImageView, url);
                else fileFlagImageView.setImageResource(R.mipmap.ic_file_flag);
            } else fileFlagImageView.setImageResource(R.mipmap.ic_file_flag);
            if (pbbOnly) fileLayout.setVisibility(item.isPBB() ? View.VISIBLE : View.GONE);
            // PBB files always end with the PBB icon, set after any thumbnail request.
            if (item.isPBB()) fileFlagImageView.setImageResource(R.mipmap.ic_pbb_file_flag);
            fileNameTextView.setText(item.getServerFilename());
            fileTimeTextView.setText(curTime);
            fileSizeTextView.setText(FormatUtils.formatSize(size));
            fileSizeTextView.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            // Runs before updateDownloadView, so whatever it sets on the item is what the row's
            // download area shows.
            WebDiskFileManager.getInstance().updateDownloadState(true, item);
            updateDownloadView(helper.itemView, item);
            // && binds tighter than ||, so the row hides when pbbOnly is set and either the entry
            // is downloaded-only with no local path, or it is not a PBB file. Example: pbbOnly
            // true, downloaded-only true, empty path gives hidden; pbbOnly false never hides here.
            if (pbbOnly && (showOnlyDownloaded && TextUtils.isEmpty(item.getDownloadFilePath()) || !item.isPBB()))
                fileLayout.setVisibility(View.GONE);
            // The listener is set on the whole row, so tapping anywhere on a file row starts or
            // opens the download.
            bindDownloadClick(helper.itemView, item);
        }

    }

    private void onFolderClick(String path, View view) {
        openDirectory(path);
    }

    /**
     * Each folder tap starts another listing activity with the folder's path in the
     * "upperDirectoryPath" extra, so going deeper stacks activities.
     */
    private void openDirectory(String path) {
        Intent intent = new Intent(mContext, WebDiskFilesActivity.class);
        intent.putExtra("upperDirectoryPath", path);
        mContext.startActivity(intent);
    }

    /**
     * Does nothing when no local path is stored. PBB files open in PbbFacadeActivity and other
     * files in ConditionUseActivity, each under its own extra key.
     */
    private void openDownloadedFile(BDFileListBean item) {
        String downloadFilePath = item.getDownloadFilePath();
        if (downloadFilePath != null && !TextUtils.isEmpty(downloadFilePath)) {
            if (item.isPBB()) {
                Intent intent = new Intent(mContext, PbbFacadeActivity.class);
                intent.putExtra("pbbFilePath", downloadFilePath);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, ConditionUseActivity.class);
                intent.putExtra("startEncryptedFilePath", downloadFilePath);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Three cases in order: a downloaded entry is opened, an entry already downloading only shows
     * a wait message, and anything else shows a connecting state and requests a link.
     */
    private void onDownloadClick(BDFileListBean item, TextView fileSizeTextView, ImageView fileDownloadImageView, View view) {
        if (item.isDownloaded()) {
            openDownloadedFile(item);
        } else {
            if (item.isDownloading()) {
                MessageUtil.showMessage(mContext, R.string.downloading_please_wait);
            } else {
                fileSizeTextView.setText(R.string.connecting);
                fileSizeTextView.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                fileDownloadImageView.setImageResource(R.mipmap.ic_download_loading);
                // Set before the request, so a second tap while the link is pending takes the
                // wait-message branch instead of sending a duplicate request.
                item.setDownloading(true);
                requestDownloadLink(item);
            }
        }
    }

    /**
     * Looks the views up from the row itself, so convert and updateDownloadView can both call it;
     * each call replaces the row's earlier click listener.
     */
    private void bindDownloadClick(View itemView, BDFileListBean item) {
        Logger.d("toClickDownloadFile bdFileListBean is " + item);
        TextView fileSizeTextView = itemView.findViewById(R.id.tv_file_size);
        ImageView fileDownloadImageView = itemView.findViewById(R.id.iv_file_download);
        itemView.setOnClickListener(view -> {
            this.onDownloadClick(item, fileSizeTextView, fileDownloadImageView, view);
        });
    }

    /**
     * Posts a filemetas query for one file, asking for a download link and no thumbnail; a success
     * goes on to startDownload and any failure resets the entry.
     */
    private void requestDownloadLink(BDFileListBean bdFileListBean) {
        Logger.d("reqFileDownloadLink bdFileListBean " + bdFileListBean);
        String access_token = PreferenceUtil.getString("bd_accessToken");
        final String url = "https://pan.baidu.com/rest/2.0/xpan/multimedia";
        String method = "filemetas";
        Map<String, String> header = new HashMap<>();
        header.put("User-Agent", "pan.baidu.com");
        Map params = new HashMap();
        params.put("method", method);
        params.put("access_token", access_token);
        // [\"fsid1\",\"fsid2\"]
        String fsId = "[" + bdFileListBean.getFsId() + "]";
        params.put("fsids", fsId);
        // fsids中值的fsid是否需要求dlink地址
//        0,不需要；1,需要
        params.put("dlink", "1");
//        是否需要缩略图地址
//        0,不需要；1,需要
        params.put("thumb", "0");
        Type type = new TypeToken<WebDiskFilesBean>() {
        }.getType();
        HttpHelper.getInstance().post(url, params, header, type, new HttpCallback<WebDiskFilesBean>() {
            @Override
            public void outputSuccess(WebDiskFilesBean webDiskFilesBean) {
                // Only one fsid was asked for, so only the first entry of the returned list is
                // read.
                String dlink = webDiskFilesBean.getBdFileList().get(0).getDlink();
                startDownload(access_token, dlink, bdFileListBean);
            }

            @Override
            public void outputError(Object error) {
                Logger.e("reqFileDownloadLink is outputError " + error);
                // Errors are routed into resFailure, so both failure paths end with the same
                // reset.
                resFailure(error);
            }

            @Override
            public void resFailure(Object resFailureResult) {
                // Clears downloading, marks failed and zeroes progress, then redraws every row so
                // this one shows the failed state and gets its click handler bound again for a
                // retry.
                bdFileListBean.setDownloaded(false);
                bdFileListBean.setDownloading(false);
                bdFileListBean.setDownloadFailed(true);
                bdFileListBean.setCurProgress(0);
                notifyDataSetChanged();
                Logger.e("reqFileDownloadLink is resFailure " + resFailureResult);
            }
        });
    }

    /**
     * The token is joined with '&', so the dlink is expected to already carry a query string.
     */
    private void startDownload(String access_token, String dlink, BDFileListBean bdFileListBean) {
        String downloadLink = dlink + "&access_token=" + access_token;
        String savePath = PathConfig.DOWNLOAD_DIR;
        bdFileListBean.setDownloadLink(downloadLink);
        bdFileListBean.setSavePath(savePath);
        String serverFilename = bdFileListBean.getServerFilename();
        // Downloads go to a ".temp" name under the download directory; "a.pdf" is saved as
        // "a.pdf.temp".
        bdFileListBean.setFileName(serverFilename + ".temp");
        WebDiskFileManager.getInstance().download(mContext, bdFileListBean);
    }

    /**
     * Redraws only a row that is currently attached; a scrolled-off row gives null,
     * updateDownloadView returns early, and that row shows the state on its next bind.
     */
    public void refreshItem(BDFileListBean item) {
        View itemView = getRecyclerView().findViewWithTag(item.getFsId());
        updateDownloadView(itemView, item);
    }

    /**
     * Chooses one of four looks in priority order: downloaded with a local path, downloading,
     * failed, or idle. An entry flagged downloaded but with no path falls through to the other
     * three checks.
     */
    private void updateDownloadView(View itemView, BDFileListBean item) {
        if (itemView == null) return;
        long size = item.getSize();
        TextView fileSizeTextView = itemView.findViewById(R.id.tv_file_size);
        ImageView fileDownloadImageView = itemView.findViewById(R.id.iv_file_download);
        ProgressBar progressBar = itemView.findViewById(R.id.pb_file_download);
        if (item.isDownloaded() && !TextUtils.isEmpty(item.getDownloadFilePath())) {
            Logger.d("updateDownloadView is succeed.");
            progressBar.setProgress(100);
            fileDownloadImageView.setImageResource(R.mipmap.ic_download_finish);
            fileSizeTextView.setTextColor(mContext.getResources().getColor(R.color.doder_blue));
            fileSizeTextView.setText(FormatUtils.formatSize(size));
            // The finished label differs by type: PBB files read on, other files continue to
            // encryption.
            fileSizeTextView.setText(item.isPBB()
                    ? R.string.downloaded_click_to_continue_reading
                    : R.string.downloaded_click_to_continue_encryption
            );
            // Rebinding here makes a tap on the finished row go to openDownloadedFile.
            bindDownloadClick(itemView, item);
        } else {
            if (item.isDownloading()) {
                // The text joins the downloading label with the formatted current and total byte
                // counts, separated by "/".
                fileSizeTextView.setText(mContext.getString(R.string.downloading) + FormatUtils.formatSize(item.getCurLength()) + "/" + FormatUtils.formatSize(item.getTotalLength()));
                progressBar.setProgress(item.getCurProgress());
                fileDownloadImageView.setImageResource(R.mipmap.ic_download_loading);
                fileSizeTextView.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            } else if (item.isDownloadFailed()) {
                progressBar.setProgress(0);
                fileSizeTextView.setText(R.string.download_exception);
                fileSizeTextView.setTextColor(mContext.getResources().getColor(R.color.red));
                fileDownloadImageView.setImageResource(R.mipmap.ic_web_disk_blue_download);
                // A failed row keeps a working click handler, so the next tap sends a fresh link
                // request.
                bindDownloadClick(itemView, item);
            } else {
                progressBar.setProgress(0);
                fileDownloadImageView.setImageResource(R.mipmap.ic_web_disk_blue_download);
                fileSizeTextView.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                fileSizeTextView.setText(FormatUtils.formatSize(size));
            }
        }

    }
}
