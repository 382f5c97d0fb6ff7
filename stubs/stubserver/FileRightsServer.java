// Stand-in for the vendor's file-rights API: the rules and keys of protected (.pbb) files, the open check, applications.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Protected files served on a {@link VendorApiServer}: each has an id, a key and the rules its maker set. The open
 * check ("/api/file/read": fid, userId, token (SZ token), IMEI) applies the rules in this order: another device
 * than the bound one (DeviceChanged); a bound phone that is not the signed-in account's (NeedPhone, until the code
 * sent to it is given on this device); an activation code not yet given on this device (NeedVerify); a file that
 * needs an application, or whose days or opens are used up (NeedApply, or WaitForActive once applied). Otherwise
 * the open is counted, the first device bound, and the key handed out. "/api/file/apply" records an application,
 * "/api/file/phonecode" sends a code to the bound phone, "/api/file/verify" takes a phone or activation code.
 * The signed-in user's files (token: a client token, userId): "/api/file/make" registers one, "/api/file/list" lists
 * them, "/api/file/times" gives their days and opens left and view logs, "/api/file/update", "/api/file/setting" and
 * "/api/file/delete" change a file's rules or make type, or forget it.
 */
public class FileRightsServer {

	/** A file's rules: days from the first open and opens allowed (0: no limit), bound device, phone, application. */
	public static class Rules {
		public int days;
		public int openCount;
		public boolean bindDevice;
		public String phone;
		public boolean needApply;
		public String activationCode;
	}

	private final VendorApiServer server;
	private final Map<Integer, PbbFile> files = new ConcurrentHashMap<>();
	private final AtomicInteger nextFid = new AtomicInteger(5001);

	public FileRightsServer(VendorApiServer server) {
		this.server = server;
		server.handle("/api/file/read", this::read);
		server.handle("/api/file/apply", this::apply);
		server.handle("/api/file/phonecode", this::phoneCode);
		server.handle("/api/file/verify", this::verify);
		server.handle("/api/file/make", this::make);
		server.handle("/api/file/list", exchange -> userFiles(exchange, this::listed));
		server.handle("/api/file/times", exchange -> userFiles(exchange, this::times));
		server.handle("/api/file/update", exchange -> change(exchange, this::update));
		server.handle("/api/file/setting", exchange -> change(exchange, (file, params) -> file.makeType = params.get("type")));
		server.handle("/api/file/delete", exchange -> change(exchange, (file, params) -> {
			files.remove(file.fid);
			file.owner.madeFiles.remove(String.valueOf(file.fid));
		}));
	}

	/** Registers a file of the maker (nickname) with these rules and a new key; returns its id. */
	public int addFile(String maker, Rules rules) {
		PbbFile file = new PbbFile(nextFid.getAndIncrement(), maker, rules);
		files.put(file.fid, file);
		return file.fid;
	}

	/** The file's AES key. */
	public byte[] key(int fid) {
		return files.get(fid).key;
	}

	/** Makes the file look first opened that many days ago. */
	public void setFirstOpenDaysAgo(int fid, int days) {
		files.get(fid).firstOpen = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
	}

	/** The applications to read the file, as "userId@device". */
	public List<String> applications(int fid) {
		return files.get(fid).applications;
	}

	private void read(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		PbbFile file = files.get(Integer.valueOf(params.get("fid")));
		if (file == null) {
			VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("succeed", false, "message", "文件不存在")));
			return;
		}
		String device = params.get("IMEI");
		VendorApiServer.Account account = server.bySzToken(params.get("token"));
		Rules rules = file.rules;
		String failure = null;
		synchronized (file) {
			boolean expired = rules.days > 0 && file.firstOpen > 0
					&& System.currentTimeMillis() > file.firstOpen + TimeUnit.DAYS.toMillis(rules.days);
			boolean usedUp = rules.openCount > 0 && file.opened >= rules.openCount;
			if (rules.bindDevice && file.device != null && !file.device.equals(device)) {
				failure = "DeviceChanged";
			} else if (rules.phone != null && (account == null || !rules.phone.equals(account.phone))
					&& !file.verified.contains("phone@" + device)) {
				failure = "NeedPhone";
			} else if (rules.activationCode != null && !file.verified.contains("code@" + device)) {
				failure = "NeedVerify";
			} else if (rules.needApply || expired || usedUp) {
				failure = file.applications.contains(params.get("userId") + "@" + device) ? "WaitForActive" : "NeedApply";
			} else {
				file.opened++;
				file.firstOpen = file.firstOpen > 0 ? file.firstOpen : System.currentTimeMillis();
				file.device = rules.bindDevice ? device : null;
				file.viewLog.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + params.get("userId") + " " + device);
			}
		}
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("succeed", true, "canOpen", failure == null,
				"openFailure", failure, "userInfo", VendorApiServer.map("nick", file.maker),
				"key", failure == null ? Base64.getEncoder().encodeToString(file.key) : null)));
	}

	/** Fields fid, userId, IMEI: records the application. */
	private void apply(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		files.get(Integer.valueOf(params.get("fid"))).applications.add(params.get("userId") + "@" + params.get("IMEI"));
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("status", "1", "message", "申请已提交")));
	}

	/** Field fid: sends a new code to the file's bound phone. */
	private void phoneCode(HttpExchange exchange) throws IOException {
		PbbFile file = files.get(Integer.valueOf(VendorApiServer.params(exchange).get("fid")));
		file.phoneCode = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("status", "1", "message", "验证码已发送")));
	}

	/** Fields fid, IMEI, code: a right phone code or activation code lets the device past that rule. */
	private void verify(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		PbbFile file = files.get(Integer.valueOf(params.get("fid")));
		String code = params.get("code");
		String kind = code != null && code.equals(file.phoneCode) ? "phone@" : code != null && code.equals(file.rules.activationCode) ? "code@" : null;
		if (kind != null) {
			file.verified.add(kind + params.get("IMEI"));
		}
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(kind == null ? VendorApiServer.map("status", "0", "message", "验证码错误")
				: VendorApiServer.map("status", "1", "message", "验证成功")));
	}

	/** The signed-in account (client token and userId), or null. */
	private VendorApiServer.Account user(Map<String, String> params) {
		return server.isClientToken(params.get("token")) ? server.byId(params.get("userId")) : null;
	}

	/**
	 * Fields fileName, filePath, meltInPath, days, times, device ("1" binds the device), phone ("1" binds the account's
	 * phone), seriesName, remarks, makeType: registers the user's file; the result holds its fileId and key (Base64).
	 */
	private void make(HttpExchange exchange) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		VendorApiServer.Account account = user(params);
		if (account == null) {
			VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("status", "0", "message", "登录已失效，请重新登录")));
			return;
		}
		Rules rules = new Rules();
		rules.days = Integer.parseInt(params.get("days"));
		rules.openCount = Integer.parseInt(params.get("times"));
		rules.bindDevice = "1".equals(params.get("device"));
		rules.phone = "1".equals(params.get("phone")) ? account.phone : null;
		PbbFile file = files.get(addFile(account.nickname, rules));
		file.owner = account;
		file.fields = params;
		file.makeType = params.get("makeType");
		account.madeFiles.add(String.valueOf(file.fid));
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("status", "1", "message", "",
				"result", VendorApiServer.map("fileId", String.valueOf(file.fid), "key", Base64.getEncoder().encodeToString(file.key)))));
	}

	/** Answers with the signed-in user's files (only the one "fileId" if given), each as entry makes it. */
	private void userFiles(HttpExchange exchange, Function<PbbFile, Map<String, Object>> entry) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		VendorApiServer.Account account = user(params);
		if (account == null) {
			VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("status", "0", "message", "登录已失效，请重新登录")));
			return;
		}
		List<Map<String, Object>> result = new ArrayList<>();
		files.values().stream().filter(file -> file.owner == account
				&& (params.get("fileId") == null || params.get("fileId").equals(String.valueOf(file.fid))))
				.sorted((a, b) -> a.fid - b.fid).forEach(file -> result.add(entry.apply(file)));
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("status", "1", "message", "", "result", result)));
	}

	private Map<String, Object> listed(PbbFile file) {
		return VendorApiServer.map("fileId", String.valueOf(file.fid), "fileName", file.fields.get("fileName"),
				"filePath", file.fields.get("filePath"), "meltInPath", file.fields.get("meltInPath"), "makeType", file.makeType,
				"seriesName", file.fields.get("seriesName"), "remarks", file.fields.get("remarks"), "days", file.rules.days,
				"times", file.rules.openCount, "bindDevice", file.rules.bindDevice, "bindPhone", file.rules.phone != null);
	}

	/** Days left (the days rule minus whole days since the first open) and opens left (-1: no limit), the view log. */
	private Map<String, Object> times(PbbFile file) {
		long days = file.firstOpen == 0 ? 0 : (System.currentTimeMillis() - file.firstOpen) / TimeUnit.DAYS.toMillis(1);
		return VendorApiServer.map("fileId", String.valueOf(file.fid),
				"remainDays", file.rules.days > 0 ? Math.max(0, file.rules.days - days) : -1,
				"remainTimes", file.rules.openCount > 0 ? Math.max(0, file.rules.openCount - file.opened) : -1,
				"viewLog", String.join("\n", file.viewLog));
	}

	/**
	 * Fields endDate ("yyyy-MM-dd", the last day the file opens: the days rule counts from the first open, or today if
	 * never opened, through that day; empty: no limit), device ("1" binds the device), times (opens allowed),
	 * bindCodeMsg ("1" binds the account's phone).
	 */
	private void update(PbbFile file, Map<String, String> params) {
		LocalDate first = file.firstOpen == 0 ? LocalDate.now()
				: Instant.ofEpochMilli(file.firstOpen).atZone(ZoneId.systemDefault()).toLocalDate();
		String end = params.get("endDate");
		file.rules.days = end.isEmpty() ? 0 : (int) ChronoUnit.DAYS.between(first, LocalDate.parse(end)) + 1;
		file.rules.bindDevice = "1".equals(params.get("device"));
		file.rules.openCount = Integer.parseInt(params.get("times"));
		file.rules.phone = "1".equals(params.get("bindCodeMsg")) ? file.owner.phone : null;
	}

	/** Field fileId: applies the change to the signed-in user's file; status "0" if it is not one. */
	private void change(HttpExchange exchange, BiConsumer<PbbFile, Map<String, String>> change) throws IOException {
		Map<String, String> params = VendorApiServer.params(exchange);
		VendorApiServer.Account account = user(params);
		PbbFile file = files.get(Integer.valueOf(params.get("fileId")));
		if (account == null || file == null || file.owner != account) {
			VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("status", "0", "message", "文件不存在")));
			return;
		}
		synchronized (file) {
			change.accept(file, params);
		}
		VendorApiServer.reply(exchange, 200, VendorApiServer.json(VendorApiServer.map("status", "1", "message", "操作成功")));
	}

	private static class PbbFile {
		final int fid;
		final String maker;
		final Rules rules;
		final byte[] key = new byte[16];
		final List<String> applications = new CopyOnWriteArrayList<>();
		final Set<String> verified = ConcurrentHashMap.newKeySet();
		final List<String> viewLog = new CopyOnWriteArrayList<>();
		/** The user's file: its owner, the fields it was made with, its make type. */
		VendorApiServer.Account owner;
		Map<String, String> fields;
		volatile String makeType;
		long firstOpen;
		int opened;
		String device;
		String phoneCode;

		PbbFile(int fid, String maker, Rules rules) {
			this.fid = fid;
			this.maker = maker;
			this.rules = rules;
			new SecureRandom().nextBytes(key);
		}
	}
}
