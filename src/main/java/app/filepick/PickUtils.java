package app.filepick;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads files handed to the app as a Uri (file or content scheme).
 */
public class PickUtils {

	/** The display name of a content Uri, or the last path segment of any other. */
	public static String getFileName(Context context, Uri uri) {
		// Content Uris carry their name in the DISPLAY_NAME column; other Uris fall back to the
		// last path segment, which may be null.
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			try (Cursor cursor = context.getContentResolver().query(uri,
					new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
				// A null cursor or an empty result also falls back to the last path segment.
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			}
		}
		return uri.getLastPathSegment();
	}

	/**
	 * The local path of the file: a file Uri's own path; a content Uri's file is copied into the
	 * app's files folder under its display name. The activity may be null. Null when the copy fails.
	 */
	public static String getPathFromUri(Activity activity, Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		Context context = activity != null ? activity : FilePicker.getContext();
		// A file of the same name already in the files folder is overwritten.
		File target = new File(context.getFilesDir(), getFileName(context, uri));
		try (InputStream in = context.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(target)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return target.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
