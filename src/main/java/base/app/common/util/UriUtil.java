package base.app.common.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uris of the app's files that other apps (e.g. the camera) may write to.
 */
public class UriUtil {

	/** A content Uri of the app's FileProvider, authority "<package>.fileprovider". */
	public static Uri getFileUri(Context context, File file) {
		// The authority must match the FileProvider declared for the app, and the file must lie in
		// that provider's configured paths.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
	}
}
