// Stand-in for Baidu's netdisk: openapi.baidu.com sign-in (OAuth code), pan.baidu.com file API, d.pcs.baidu.com downloads.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One in-memory netdisk served on a {@link VendorApiServer}: the sign-in page that grants a code, the code's exchange
 * for an access token, folder lists, category lists, file metas with download links, the downloads and the
 * thumbnails of images. Folders and files are added with {@link #addFolder} and {@link #addFile}.
 */
public class NetdiskServer {

	/** Entries by path ("/a/b.pbb"). */
	private final Map<String, Entry> entries = new ConcurrentHashMap<>();
	private final Set<String> codes = ConcurrentHashMap.newKeySet();
	private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
	/** Signs of the download links handed out, with the fs id each is for. */
	private final Map<String, Long> signs = new ConcurrentHashMap<>();
	private final AtomicLong nextFsId = new AtomicLong(ThreadLocalRandom.current().nextLong(1L << 40, 1L << 48));

	public NetdiskServer(VendorApiServer server) {
		server.handle("/oauth/2.0/authorize", this::authorize);
		server.handle("/oauth/2.0/login_success", exchange -> VendorApiServer.send(exchange, 200, "text/html; charset=utf-8",
				"<html><body>授权成功</body></html>".getBytes(StandardCharsets.UTF_8)));
		server.handle("/oauth/2.0/token", this::token);
		server.handle("/rest/2.0/xpan/file", this::list);
		server.handle("/rest/2.0/xpan/multimedia", this::multimedia);
		server.handle("/file/", this::download);
		server.handle("/thumbnail/", this::thumbnail);
	}

	/** Adds the folder, and the folders above it that are missing; returns its fs id. */
	public long addFolder(String path) {
		return add(path, null);
	}

	/** Adds the file with this content, and the folders above it that are missing; returns its fs id. */
	public long addFile(String path, byte[] content) {
		return add(path, content);
	}

	private long add(String path, byte[] content) {
		String parent = parentOf(path);
		if (!"/".equals(parent) && !entries.containsKey(parent)) {
			add(parent, null);
		}
		Entry entry = new Entry(nextFsId.getAndIncrement(), path, content, System.currentTimeMillis() / 1000);
		entries.put(path, entry);
		return entry.fsId;
	}

	/** GET shows the sign-in page; its form posts back here, which grants a code and redirects with it. */
	private void authorize(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		if ("GET".equals(exchange.getRequestMethod())) {
			VendorApiServer.send(exchange, 200, "text/html; charset=utf-8", ("<html><body><p>授权应用访问你的百度网盘</p>"
					+ "<form method=\"post\"><button name=\"authorize\" value=\"1\">授权</button></form></body></html>")
					.getBytes(StandardCharsets.UTF_8));
			return;
		}
		String code = VendorApiServer.newToken();
		// A code stays usable here until it is exchanged; Baidu's authorization codes expire after
		// ten minutes.
		codes.add(code);
		// The app's redirect_uri is "oob": Baidu's own landing page.
		exchange.getResponseHeaders().set("Location", "http://" + exchange.getRequestHeaders().getFirst("Host")
				+ "/oauth/2.0/login_success?code=" + code + "&state=" + URLEncoder.encode(params.get("state"), "UTF-8"));
		exchange.sendResponseHeaders(302, -1);
		exchange.close();
	}

	/** Exchanges a granted code, once, for an access token. */
	private void token(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		if (!"authorization_code".equals(params.get("grant_type")) || !codes.remove(params.getOrDefault("code", ""))) {
			VendorApiServer.reply(exchange, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"Invalid authorization code\"}");
			return;
		}
		String token = VendorApiServer.newToken();
		accessTokens.add(token);
		// Baidu's answer also holds expires_in, refresh_token and scope, and its tokens expire;
		// here only access_token is given, and it never expires.
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("access_token", token)));
	}

	/** method=list: the entries directly in "dir". */
	private void list(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		if (signedIn(exchange, params)) {
			List<Entry> list = new ArrayList<>();
			for (Entry entry : entries.values()) {
				// Baidu pages this list with start and limit (1000 entries unless set); here they
				// are ignored and every entry is returned.
				if (parentOf(entry.path).equals(params.getOrDefault("dir", "/"))) {
					list.add(entry);
				}
			}
			replyList(exchange, list, false);
		}
	}

	/**
	 * method=categorylist: the files of "category" in all folders; method=filemetas: the files of the fs ids in
	 * "fsids" ("[1,2]"), with download links when dlink=1.
	 */
	private void multimedia(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		if (!signedIn(exchange, params)) {
			return;
		}
		List<Entry> list = new ArrayList<>();
		if ("categorylist".equals(params.get("method"))) {
			for (Entry entry : entries.values()) {
				if (entry.content != null && String.valueOf(category(entry)).equals(params.get("category"))) {
					list.add(entry);
				}
			}
		} else {
			for (String fsId : params.getOrDefault("fsids", "").replaceAll("[\\[\\]\\s\"]", "").split(",")) {
				Entry entry = byFsId(fsId);
				if (entry == null || entry.content == null) {
					VendorApiServer.reply(exchange, 404, "{\"errno\":-9,\"errmsg\":\"file does not exist\"}");
					return;
				}
				list.add(entry);
			}
		}
		replyList(exchange, list, "1".equals(params.get("dlink")));
	}

	/** A download link ("/file/<fs id>?fid=…&sign=…") with an access token, fetched as the netdisk client does. */
	private void download(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		if (!signedIn(exchange, params)) {
			return;
		}
		Entry entry = byFsId(exchange.getRequestURI().getPath().substring("/file/".length()));
		if (entry == null || !entry.fsId.equals(signs.get(params.getOrDefault("sign", "")))
				|| !"pan.baidu.com".equals(exchange.getRequestHeaders().getFirst("User-Agent"))) {
			VendorApiServer.reply(exchange, 403, "{\"error_code\":31326,\"error_msg\":\"user is not authorized\"}");
			return;
		}
		VendorApiServer.send(exchange, 200, "application/octet-stream", entry.content);
	}

	/** "/thumbnail/<fs id>": an image file is its own thumbnail. */
	private void thumbnail(HttpExchange exchange) throws IOException {
		Entry entry = byFsId(exchange.getRequestURI().getPath().substring("/thumbnail/".length()));
		if (entry == null || category(entry) != 3) {
			VendorApiServer.reply(exchange, 404, "{\"errno\":-9}");
			return;
		}
		VendorApiServer.send(exchange, 200, "image/*", entry.content);
	}

	private boolean signedIn(HttpExchange exchange, Map<String, String> params) throws IOException {
		if (accessTokens.contains(params.getOrDefault("access_token", ""))) {
			return true;
		}
		VendorApiServer.reply(exchange, 401, "{\"errno\":-6,\"errmsg\":\"access token invalid\"}");
		return false;
	}

	/** The entries as the netdisk lists them (folders first, then by path), each with a download link if asked for. */
	private void replyList(HttpExchange exchange, List<Entry> found, boolean dlink) throws IOException {
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
		found.sort(Comparator.comparing((Entry entry) -> entry.content != null).thenComparing(entry -> entry.path));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Entry entry : found) {
			Map<String, Object> json = VendorApiServer.map("fs_id", entry.fsId, "path", entry.path,
					"server_filename", entry.path.substring(entry.path.lastIndexOf('/') + 1),
					"size", entry.content == null ? 0 : entry.content.length, "server_ctime", entry.time,
					"isdir", entry.content == null ? 1 : 0);
			if (category(entry) == 3) {
				json.put("thumbs", VendorApiServer.map("url3", host + "/thumbnail/" + entry.fsId));
			}
			if (dlink) {
				String sign = VendorApiServer.newToken();
				// A sign here never expires and can be fetched any number of times; Baidu's
				// download links stop working after eight hours.
				signs.put(sign, entry.fsId);
				json.put("dlink", "https://d.pcs.baidu.com/file/" + entry.fsId + "?fid=" + entry.fsId + "&sign=" + sign);
			}
			list.add(json);
		}
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("list", list)));
	}

	private Entry byFsId(String fsId) {
		for (Entry entry : entries.values()) {
			if (String.valueOf(entry.fsId).equals(fsId)) {
				return entry;
			}
		}
		return null;
	}

	/** Baidu's category of a file by its extension: 1 video, 2 audio, 3 image, 4 document, 5 app, 6 other, 7 torrent. */
	private static int category(Entry entry) {
		String ext = entry.path.substring(entry.path.lastIndexOf('.') + 1).toLowerCase();
		String[] kinds = {"mp4|avi|mkv|mov|flv|rmvb", "mp3|wav|aac|flac|m4a", "jpg|jpeg|png|gif|bmp|webp",
				"doc|docx|xls|xlsx|ppt|pptx|pdf|txt|epub", "apk|exe|ipa", null, "torrent"};
		for (int kind = 0; kind < kinds.length; kind++) {
			if (entry.content != null && kinds[kind] != null && ext.matches(kinds[kind])) {
				return kind + 1;
			}
		}
		return 6;
	}

	private static String parentOf(String path) {
		int slash = path.lastIndexOf('/');
		return slash <= 0 ? "/" : path.substring(0, slash);
	}

	/** A folder (no content) or a file. */
	private static class Entry {
		final Long fsId;
		final String path;
		final byte[] content;
		final long time;

		Entry(long fsId, String path, byte[] content, long time) {
			this.fsId = fsId;
			this.path = path;
			this.content = content;
			this.time = time;
		}
	}
}
