// Stand-in for the vendor's file-rights API: the rules and keys of protected (.pbb) files, the open check, applications.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Protected files served on a {@link VendorApiServer}: each has an id, a key and the rules its maker set. The open
 * check ("/api/file/read": fid, userId, token (SZ token), IMEI) applies the rules in this order: another device
 * than the bound one (DeviceChanged); a bound phone that is not the signed-in account's (NeedPhone, until the code
 * sent to it is given on this device); an activation code not yet given on this device (NeedVerify); a file that
 * needs an application, or whose days or opens are used up (NeedApply, or WaitForActive once applied). Otherwise
 * the open is counted, the first device bound, and the key handed out. "/api/file/apply" records an application,
 * "/api/file/phonecode" sends a code to the bound phone, "/api/file/verify" takes a phone or activation code.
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

	private static class PbbFile {
		final int fid;
		final String maker;
		final Rules rules;
		final byte[] key = new byte[16];
		final List<String> applications = new CopyOnWriteArrayList<>();
		final Set<String> verified = ConcurrentHashMap.newKeySet();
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
