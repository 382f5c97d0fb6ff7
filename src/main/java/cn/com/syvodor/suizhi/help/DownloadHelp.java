/*
 * Joins an ordered map into a query-style string.
 */
package cn.com.syvodor.suizhi.help;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadHelp {

	/** The parameters as "k1=v1&k2=v2", in the map's order. */
	public static String getMapParamsString(LinkedHashMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			// Keys and values go in exactly as given, without URL encoding; a null value appears
			// as the text "null".
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return sb.toString();
	}
}
