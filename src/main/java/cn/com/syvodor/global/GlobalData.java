package cn.com.syvodor.global;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import app.common.FileUtils;

import com.qlk.util.event.PathsEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files the app found on the device, per kind: cipher (.pbb files) or plain (media files).
 */
public class GlobalData {

	/**
	 * These are static, so they are shared by the process and kept across screens. Sm.refresh
	 * copies from them, and removePath drops paths from them.
	 */
	private static final List<String> cipherFound = new ArrayList<>();
	private static final List<String> plainFound = new ArrayList<>();

	private static List<String> found(boolean cipher) {
		return cipher ? cipherFound : plainFound;
	}

	/**
	 * A cipher file is matched by its .pbb suffix in any case. A plain file is any name FileUtils
	 * gives a type to.
	 */
	private static boolean isKind(String name, boolean cipher) {
		if (cipher) {
			return name.toLowerCase().endsWith(".pbb");
		}
		return FileUtils.getFileType(name) != null;
	}

	/**
	 * Walks the external storage (hidden folders skipped) and keeps every file of the kind.
	 */
	public static void searchTotal(Context context, boolean cipher) {
		List<String> list = found(cipher);
		// The list is cleared first so that a second search lists nothing twice. For plain files
		// this also drops what searchPlainsFromSysDB added.
		list.clear();
		walk(Environment.getExternalStorageDirectory(), cipher, list);
	}

	private static void walk(File dir, boolean cipher, List<String> list) {
		File[] files = dir.listFiles();
		// listFiles gives null for an unreadable folder or a non-folder. Such a folder is skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Files and folders alike are skipped, so nothing under a hidden folder is visited.
			if (file.getName().startsWith(".")) {
				continue;
			}
			if (file.isDirectory()) {
				walk(file, cipher, list);
			} else if (isKind(file.getName(), cipher)) {
				list.add(file.getAbsolutePath());
			}
		}
	}

	/**
	 * Adds the plain media files the system's media store knows to the plain files found.
	 */
	public static void searchPlainsFromSysDB(Context context) {
		Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
				new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		// The resolver can give null, and then nothing is added.
		if (c == null) {
			return;
		}
		try {
			while (c.moveToNext()) {
				String path = c.getString(0);
				// The contains check keeps a path already found by searchTotal from being listed
				// twice.
				if (path != null && isKind(path, false) && !plainFound.contains(path)) {
					plainFound.add(path);
				}
			}
		} finally {
			c.close();
		}
	}

	/**
	 * The lists the screens show, per kind, taken from the files found.
	 */
	public static class Sm {
		private static Sm instance;

		/**
		 * getPaths hands out these same objects, so refresh, reset and listFolder change what
		 * holders of them see.
		 */
		private final ArrayList<String> cipherPaths = new ArrayList<>();
		private final ArrayList<String> plainPaths = new ArrayList<>();
		private String userId;

		public static Sm instance(Context context) {
			if (instance == null) {
				instance = new Sm();
			}
			return instance;
		}

		/** The live list of the kind. */
		public ArrayList<String> getPaths(boolean cipher) {
			return cipher ? cipherPaths : plainPaths;
		}

		/** A copy of the list of the kind. */
		public ArrayList<String> getCopyPaths(boolean cipher) {
			return new ArrayList<>(getPaths(cipher));
		}

		public List<File> getFiles(boolean cipher) {
			List<File> files = new ArrayList<>();
			for (String path : getPaths(cipher)) {
				files.add(new File(path));
			}
			return files;
		}

		/**
		 * Fills the list of the kind with the files found that still exist; the cipher list then
		 * posts PathsEvent 10 (the cipher files changed).
		 */
		public void refresh(boolean cipher) {
			ArrayList<String> paths = getPaths(cipher);
			paths.clear();
			for (String path : found(cipher)) {
				// A found path may be gone since the search. It is left out here but stays in the
				// found list.
				if (new File(path).exists()) {
					paths.add(path);
				}
			}
			// Only the cipher list posts an event. A plain refresh is silent.
			if (cipher) {
				EventBus.getDefault().post(new PathsEvent(10));
			}
		}

		/** Keeps only the cipher files in the folder, then posts PathsEvent 10. */
		public void listFolder(String folder) {
			// Only the shown list is replaced; the found list stays, so a later refresh(true)
			// brings back every cipher file found.
			cipherPaths.clear();
			File[] files = new File(folder).listFiles();
			// The folder may be missing or unreadable; the list then stays empty and the event
			// still goes out.
			if (files != null) {
				for (File file : files) {
					if (isKind(file.getName(), true)) {
						cipherPaths.add(file.getAbsolutePath());
					}
				}
			}
			EventBus.getDefault().post(new PathsEvent(10));
		}

		public void reset(boolean cipher) {
			getPaths(cipher).clear();
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		/**
		 * List.remove(Object) drops only the first match. Each path is normally listed once.
		 */
		public void removePath(String path) {
			cipherPaths.remove(path);
			plainPaths.remove(path);
			cipherFound.remove(path);
			plainFound.remove(path);
		}

		/** Deletes the files from the device and from the lists. */
		public void deleteFiles(List<String> paths) {
			for (String path : paths) {
				// The path leaves the lists whether or not the delete succeeded.
				new File(path).delete();
				removePath(path);
			}
		}
	}
}
