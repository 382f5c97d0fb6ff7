package module.main.app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks the protected (.pbb) files out of a list of paths.
 */
public class PbbPathUtil {

	public static List<String> filterPaths(ArrayList<String> paths) {
		List<String> pbbPaths = new ArrayList<>();
		for (String path : paths) {
			// Case is ignored under Locale.ROOT, so "NOTES.PBB" matches in any device language;
			// input order is kept.
			if (path.toLowerCase(Locale.ROOT).endsWith(".pbb")) {
				pbbPaths.add(path);
			}
		}
		return pbbPaths;
	}
}
