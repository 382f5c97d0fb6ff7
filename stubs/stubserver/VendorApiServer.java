// Stand-in for the vendor's API server (www.vendor.example and the hosts the app reaches through AppConfig.serverUrl).
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Serves the app's requests from in-memory data on 127.0.0.1 (a free port); paths it does not serve answer 404.
 * It also answers for QQ (graph.qq.com) and WeChat (api.weixin.qq.com) sign-in, on users made by addQqUser and
 * addWechatUser.
 */
public class VendorApiServer {

	/** Path of the client token: POST issues a new one. */
	private static final String CLIENT_TOKEN = "/api/client/token";

	private final Set<String> clientTokens = ConcurrentHashMap.newKeySet();
	/** Accounts by account name; by login token; by SZ token; by QQ / WeChat union id ("qq:" / "wechat:" + id). */
	private final Map<String, Account> accounts = new ConcurrentHashMap<>();
	private final Map<String, Account> loginTokens = new ConcurrentHashMap<>();
	private final Map<String, Account> szTokens = new ConcurrentHashMap<>();
	private final Map<String, Account> boundAccounts = new ConcurrentHashMap<>();
	/** QQ users by access token; WeChat users by sign-in code and by access token. */
	private final Map<String, ThirdPartyUser> qqUsers = new ConcurrentHashMap<>();
	private final Map<String, ThirdPartyUser> wechatCodes = new ConcurrentHashMap<>();
	private final Map<String, ThirdPartyUser> wechatUsers = new ConcurrentHashMap<>();
	/** The Mine page's menu entries (title, pagePath). */
	private final List<Map<String, Object>> menu = new CopyOnWriteArrayList<>();
	/** The remote log entries received, each its fields. */
	private final List<Map<String, String>> logs = new CopyOnWriteArrayList<>();
	private final AtomicInteger nextId = new AtomicInteger(100001);
	private HttpServer server;

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::dispatch);
		handle("/api/user/login", this::loginByPassword);
		handle("/api/user/info", this::userInfo);
		handle("/api/user/qqlogin", exchange -> thirdPartyLogin(exchange, "qq:"));
		handle("/api/user/wechatlogin", exchange -> thirdPartyLogin(exchange, "wechat:"));
		handle("/sz/login", this::szLogin);
		handle("/sz/equipment/info", this::registerDevice);
		handle("/web/", this::webPage);
		handle("/sz/vote", this::webPage);
		handle("/Application/", this::webPage);
		handle("/sj/myspace/", this::webPage);
		handle("/api/user/asetoken", exchange -> userAnswer(exchange, account -> account.aseToken));
		handle("/api/user/money", exchange -> userAnswer(exchange, account -> map("money", account.money,
				"freeMoney", account.freeMoney)));
		handle("/api/user/makefilenum", exchange -> userAnswer(exchange, account -> account.madeFiles.size()));
		handle("/api/guide/appindex", exchange -> reply(exchange, 200, json(map("status", "1", "message", "",
				"result", menu))));
		handle("/api/log/add", exchange -> {
			logs.add(params(exchange));
			reply(exchange, 200, json(map("status", "1", "message", "")));
		});
		handle("/user/get_user_info", this::qqUserInfo);
		handle("/oauth2.0/me", this::qqUnionId);
		handle("/sns/oauth2/access_token", this::wechatAccessToken);
		handle("/sns/userinfo", this::wechatUserInfo);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** "http://127.0.0.1:PORT", the value for AppConfig.serverUrl. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Serves the path (and the paths below it) with handler; other parts of the stand-in add their answers here. */
	public void handle(String path, HttpHandler handler) {
		server.createContext(path, handler);
	}

	/** Whether token is a client token this server issued. */
	public boolean isClientToken(String token) {
		return clientTokens.contains(token);
	}

	/** The account signed in with this login token, or null. */
	Account byLoginToken(String token) {
		return token == null ? null : loginTokens.get(token);
	}

	/** The account signed in to the SZ shelf with this SZ token, or null. */
	Account bySzToken(String token) {
		return token == null ? null : szTokens.get(token);
	}

	/** Makes an account that signs in with name and password. */
	public void addAccount(String name, String password, String nickname, String phone) {
		accounts.put(name, new Account(String.valueOf(nextId.getAndIncrement()), name, password, nickname, phone));
	}

	/** Sets the balance and the red envelope (free money) of the account with this name. */
	public void setMoney(String name, String money, String freeMoney) {
		accounts.get(name).money = money;
		accounts.get(name).freeMoney = freeMoney;
	}

	/** Records a file that the account with this name made. */
	public void addMadeFile(String name, String fileName) {
		accounts.get(name).madeFiles.add(fileName);
	}

	/** Adds an entry to the Mine page's menu: its title and the page it opens ("active", "suizhi", "toupiao"). */
	public void addMenuEntry(String title, String pagePath) {
		menu.add(map("title", title, "pagePath", pagePath));
	}

	/** The devices (IMEI) registered for the account with this name. */
	public Set<String> devices(String name) {
		return accounts.get(name).devices;
	}

	/** The remote log entries received (fields level, content, app_name, ...), in the order they came. */
	public List<Map<String, String>> logs() {
		return logs;
	}

	/**
	 * Makes a QQ user and signs it in as QQ's sign-in screen would: the answer QQ hands the app (JSON with openid,
	 * access_token, expires_in).
	 */
	public String addQqUser(String nickname, String gender, String figureUrl) {
		ThirdPartyUser user = new ThirdPartyUser(nickname, gender, figureUrl);
		String token = newToken();
		qqUsers.put(token, user);
		return json(map("openid", user.openId, "access_token", token, "expires_in", "7776000"));
	}

	/** Makes a WeChat user and signs it in as WeChat would: the sign-in code WeChat hands the app. */
	public String addWechatUser(String nickname, String sex, String headImgUrl) {
		String code = newToken();
		wechatCodes.put(code, new ThirdPartyUser(nickname, sex, headImgUrl));
		return code;
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		if (CLIENT_TOKEN.equals(exchange.getRequestURI().getPath())) {
			issueClientToken(exchange);
		} else {
			reply(exchange, 404, "{\"status\":\"0\",\"message\":\"no such path\"}");
		}
	}

	private void issueClientToken(HttpExchange exchange) throws IOException {
		String token = newToken();
		clientTokens.add(token);
		reply(exchange, 200, "{\"accessToken\":\"" + token + "\"}");
	}

	/** Fields name, password: the result is a login token; a wrong pair has status "0" and no result. */
	private void loginByPassword(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		Account account = accounts.get(String.valueOf(params.get("name")));
		if (account == null || !account.password.equals(params.get("password"))) {
			reply(exchange, 200, json(map("status", "0", "message", "账号或密码错误")));
			return;
		}
		String token = newToken();
		loginTokens.put(token, account);
		reply(exchange, 200, json(map("status", "1", "message", "登录成功", "result", token)));
	}

	/** Query token (a login token): the account's user info. */
	private void userInfo(HttpExchange exchange) throws IOException {
		Account account = loginTokens.get(String.valueOf(params(exchange).get("token")));
		if (account == null) {
			reply(exchange, 200, json(map("status", "0", "message", "登录已失效，请重新登录")));
			return;
		}
		reply(exchange, 200, json(map("status", "1", "message", "", "result", map("pycUserID", account.id,
				"userNick", account.nickname, "password", account.password, "mobilePhone", account.phone))));
	}

	/**
	 * Fields openid, unionid, nickname, gender, headimgurl: the account bound to the union id, made if none; the result
	 * is JSON text with its name ("LogName").
	 */
	private void thirdPartyLogin(HttpExchange exchange, String kind) throws IOException {
		Map<String, String> params = params(exchange);
		Account account = boundAccounts.computeIfAbsent(kind + params.get("unionid"), key -> {
			Account made = new Account(String.valueOf(nextId.getAndIncrement()), kind + params.get("openid"), newToken(),
					params.get("nickname"), "");
			accounts.put(made.name, made);
			return made;
		});
		reply(exchange, 200, json(map("status", "1", "message", "", "result", json(map("LogName", account.name)))));
	}

	/** Fields username (user id), password: the SZ sign-in, code "1" with account id, token and name. */
	private void szLogin(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		Account account = byId(params.get("username"));
		if (account == null || !account.password.equals(params.get("password"))) {
			reply(exchange, 200, json(map("code", "0", "msg", "账号或密码错误")));
			return;
		}
		String token = newToken();
		szTokens.put(token, account);
		reply(exchange, 200, json(map("code", "1", "msg", "登录成功", "data",
				map("accountId", account.id, "token", token, "username", account.name))));
	}

	/**
	 * Query token (a client token), userId (an account id): status "1" with the account's value as result, else
	 * status "0".
	 */
	private void userAnswer(HttpExchange exchange, Function<Account, Object> value) throws IOException {
		Map<String, String> params = params(exchange);
		Account account = byId(params.get("userId"));
		if (account == null || !clientTokens.contains(String.valueOf(params.get("token")))) {
			reply(exchange, 200, json(map("status", "0", "message", "登录已失效，请重新登录")));
			return;
		}
		reply(exchange, 200, json(map("status", "1", "message", "", "result", value.apply(account))));
	}

	Account byId(String id) {
		return accounts.values().stream().filter(each -> each.id.equals(id)).findFirst().orElse(null);
	}

	/** Fields username (SZ account id), token (SZ token), IMEI: registers the device for the account. */
	private void registerDevice(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		Account account = szTokens.get(String.valueOf(params.get("token")));
		if (account == null || !account.id.equals(params.get("username"))) {
			reply(exchange, 200, json(map("code", "0", "msg", "登录已失效，请重新登录")));
			return;
		}
		account.devices.add(String.valueOf(params.get("IMEI")));
		reply(exchange, 200, json(map("code", "1", "msg", "设备注册成功")));
	}

	/**
	 * The web pages the app opens (WebActivity.WebPage, the vote, advertisement and account pages), as plain HTML
	 * named by the path's last part; query unionid (an ase token) adds its account's nickname.
	 */
	private void webPage(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String page = path.substring(path.lastIndexOf('/') + 1);
		String unionId = params(exchange).get("unionid");
		Account account = accounts.values().stream().filter(each -> each.aseToken.equals(unionId)).findFirst().orElse(null);
		String user = account == null ? "" : "<p>" + account.nickname + "</p>";
		send(exchange, 200, "text/html; charset=utf-8",
				("<html><head><title>" + page + "</title></head><body><h1>" + page + "</h1>" + user + "</body></html>")
						.getBytes(StandardCharsets.UTF_8));
	}

	/** graph.qq.com: query access_token, openid: the QQ user's nickname, gender and picture. */
	private void qqUserInfo(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		// QQ access tokens expire. Tokens here never do, whatever expires_in addQqUser reported.
		ThirdPartyUser user = qqUsers.get(String.valueOf(params.get("access_token")));
		if (user == null || !user.openId.equals(params.get("openid"))) {
			reply(exchange, 200, json(map("ret", 100016, "msg", "access token check failed")));
			return;
		}
		// QQ's get_user_info also takes oauth_consumer_key and answers ret 0 with its msg on
		// success. This stub ignores that field and sends no ret on success, so only the failure
		// answer has a ret.
		reply(exchange, 200, json(map("nickname", user.nickname, "gender", user.gender, "figureurl_qq_2", user.pictureUrl)));
	}

	/** graph.qq.com: query access_token: the QQ user's unionid. */
	private void qqUnionId(HttpExchange exchange) throws IOException {
		ThirdPartyUser user = qqUsers.get(String.valueOf(params(exchange).get("access_token")));
		if (user == null) {
			reply(exchange, 200, json(map("error", 100016, "error_description", "access token check failed")));
			return;
		}
		// QQ's /oauth2.0/me wraps its answer in callback(...) unless fmt=json is asked. It also
		// gives client_id and openid, and gives the unionid only when unionid=1 is asked. This
		// stub always answers plain JSON holding the unionid alone.
		reply(exchange, 200, json(map("unionid", user.unionId)));
	}

	/** api.weixin.qq.com: query code (used once): the WeChat user's access token and openid. */
	private void wechatAccessToken(HttpExchange exchange) throws IOException {
		ThirdPartyUser user = wechatCodes.remove(String.valueOf(params(exchange).get("code")));
		if (user == null) {
			reply(exchange, 200, json(map("errcode", 40029, "errmsg", "invalid code")));
			return;
		}
		// WeChat's answer here also carries expires_in, refresh_token and scope, and its access
		// token expires after two hours. This stub sends only access_token and openid, and its
		// tokens never expire.
		String token = newToken();
		wechatUsers.put(token, user);
		reply(exchange, 200, json(map("access_token", token, "openid", user.openId)));
	}

	/** api.weixin.qq.com: query access_token, openid: the WeChat user's profile. */
	private void wechatUserInfo(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		ThirdPartyUser user = wechatUsers.get(String.valueOf(params.get("access_token")));
		if (user == null || !user.openId.equals(params.get("openid"))) {
			reply(exchange, 200, json(map("errcode", 40001, "errmsg", "invalid credential")));
			return;
		}
		reply(exchange, 200, json(map("openid", user.openId, "nickname", user.nickname, "sex", user.gender,
				"headimgurl", user.pictureUrl, "unionid", user.unionId)));
	}

	static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** The keys and values, in order. */
	static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	static String json(Object value) {
		return new Gson().toJson(value);
	}

	/** The query parameters and the url-encoded form fields of the request. */
	public static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
		}
		String query = exchange.getRequestURI().getRawQuery();
		String fields = (query == null ? "" : query) + "&" + body.toString("UTF-8");
		for (String field : fields.split("&")) {
			int eq = field.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	/** Sends body as the JSON answer and ends the exchange. */
	public static void reply(HttpExchange exchange, int status, String body) throws IOException {
		send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	/** Sends body with this content type and ends the exchange. */
	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** An account of the vendor (and its SZ shelf): its devices, made files, ase token and money. */
	static class Account {
		final String id;
		final String name;
		final String password;
		final String nickname;
		final String phone;
		final Set<String> devices = ConcurrentHashMap.newKeySet();
		final Set<String> madeFiles = ConcurrentHashMap.newKeySet();
		final String aseToken = newToken();
		volatile String money = "0";
		volatile String freeMoney = "0";

		Account(String id, String name, String password, String nickname, String phone) {
			this.id = id;
			this.name = name;
			this.password = password;
			this.nickname = nickname;
			this.phone = phone;
		}
	}

	/** A QQ or WeChat user. */
	private static class ThirdPartyUser {
		final String openId = newToken();
		final String unionId = newToken();
		final String nickname;
		final String gender;
		final String pictureUrl;

		ThirdPartyUser(String nickname, String gender, String pictureUrl) {
			this.nickname = nickname;
			this.gender = gender;
			this.pictureUrl = pictureUrl;
		}
	}
}
