/*
 * Static file helpers: copying a file into a per-name folder under a hidden directory on external
 * storage, creating and recursively deleting directories, summing a directory tree's byte size,
 * formatting byte counts as short size labels, and classifying a path by its extension. Each
 * method works on its own arguments, and none keeps state beyond the fixed base directory.
 */
package app.common;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {
	/**
	 * Base directory for copies; it ends in a slash so names can be appended directly.
	 */
	public static final String pycDir = Environment.getExternalStorageDirectory()+"/.pyc/";

	/***
	 * 复制单个文件
	 *
	 * @param fileName  复制至的文件名
	 * @param sourcePath 操作文件路径
	 */
	public static String copyToFreeSource(String fileName, String sourcePath) {
		File file = new File(sourcePath);
		if (!file.exists()) {
			Log.e("FileUtils", "sourcePath is not.");
			return "";
		}

		InputStream inStream = null;
		OutputStream outStream = null;
		// Destination is pycDir + fileName + "_free_source/" + the source's own name, e.g. ("a",
		// "/x/b.txt") gives pycDir + "a_free_source/b.txt".
		File to_file = new File(pycDir + fileName + "_free_source/" + file.getName());
		File toFilePath = new File(to_file.getParent());
		// mkdir creates only the last level, so pycDir must already exist; otherwise opening the
		// output stream throws and the method returns an empty string.
		if(!toFilePath.exists()){
			toFilePath.mkdir();
		}

		// A failed copy is logged and returns an empty string, as a missing source does.
		try {
			inStream = new FileInputStream(file);
			outStream = new FileOutputStream(to_file);

			byte[] buffer = new byte[1024];
			int count = 0;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// bytes just read, not the whole buffer.
			while ( (count = inStream.read(buffer)) > 0) {
				outStream.write(buffer, 0, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns the destination path; an empty string when the source does not exist or the copy
		// failed.
		return to_file.getAbsolutePath();
	}

	/**
	 * 创建文件夹
	 */
	public static boolean createDir(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		} else {
			File file = new File(path);
			// mkdirs also creates missing parents, and returns false both when creation fails and
			// when the directory already exists.
			return file.mkdirs();
		}
	}

	/**
	 * 递归删除文件和文件夹
	 *
	 * @param file 要删除的根目录
	 */
	public static void deleteFolder(final File file) {
		if (file == null) {
			return;
		}
		if (file.isFile()) {
			file.delete();
			return;
		}
		// Depth-first: children are deleted before their directory, because File.delete cannot
		// remove a non-empty directory; a null from listFiles is treated like an empty listing.
		if (file.isDirectory()) {
			File[] childFile = file.listFiles();
			if (childFile == null || childFile.length == 0) {
				file.delete();
				return;
			}
			for (File f : childFile) {
				deleteFolder(f);
			}
			file.delete();
		}
	}


	/**
	 * 格式化单位
	 */
	public static String formatSize(long size) {
		// Zero gives an empty label; other sizes are scaled to the largest unit reached, e.g. 1536
		// gives "1.5KB" and 150 MiB gives "150M", since values over 100 drop the decimal.
		if (size == 0) {
			return "";
		}

		// 大于10G
		if (size > (long) 1024 * 1024 * 1024 * 10) {
			return "大于10G";
		}

		float value;
		if (size >= (long) 1024 * 1024 * 1024) {
			value = (float) size / (1024 * 1024 * 1024);
			return String.format(Locale.getDefault(), "%.1fG", value);
		} else if (size >= 1024 * 1024) {
			value = (float) size / (1024 * 1024);
			return String.format(Locale.getDefault(), value > 100 ? "%.0fM" : "%.1fM", value);
		} else if (size >= 1024) {
			value = (float) size / (1024);
			return String.format(Locale.getDefault(), value > 100 ? "%.0fKB" : "%.1fKB", value);
		} else {
			return String.format(Locale.getDefault(), "%dB", size);
		}
	}

	/**
	 * 计算文件夹的大小
	 *
	 * @param file 文件夹
	 */
	public static long getFolderSize(File file) {
		if (file == null) {
			return 0;
		}
		// A plain file passed directly also yields 0, not its length.
		if (!file.isDirectory()) {
			return 0;
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files == null) {
			return size;
		}
		for (File f : files) {
			if (f.isFile()) {
				size = size + f.length();
			} else if (f.isDirectory()) {
				// A subdirectory's own entry length is counted in addition to the sizes of its
				// contents.
				size += f.length();
				size = size + getFolderSize(f);
			}
		}
		return size;
	}

	/**
	 * Type of a file by its extension: "1" PDF, "2" audio, "3" video, "4" image; null otherwise.
	 */
	public static String getFileType(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		// Lowercasing with Locale.ROOT makes the match case-insensitive, so "A.PDF" gives "1".
		String name = path.toLowerCase(Locale.ROOT);
		if (name.endsWith(".pdf")) {
			return "1";
		} else if (name.endsWith(".mp3") || name.endsWith(".wav")) {
			return "2";
		} else if (name.endsWith(".mp4") || name.endsWith(".avi") || name.endsWith(".3gp")
				|| name.endsWith(".wmv") || name.endsWith(".flv") || name.endsWith(".mkv")
				|| name.endsWith(".rmvb")) {
			return "3";
		} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
			return "4";
		}
		return null;
	}

}
