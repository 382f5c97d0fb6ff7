// Stand-in for the vendor's SZ store: products on sale, purchases per account, sellers' Android flags, the store pages.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sz.mobilesdk.util.MD5Util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import static stubserver.VendorApiServer.json;
import static stubserver.VendorApiServer.map;
import static stubserver.VendorApiServer.params;
import static stubserver.VendorApiServer.reply;

/**
 * The SZ store on a {@link VendorApiServer}: the user's bought products page by page and by keyword (SZ token), the
 * "can this product be read on Android" check (signed with the app's auth key setting) and the store's web pages.
 * Products are put on sale with {@link #addProduct}, bought with {@link #buy}; {@link #forbidAndroid} sets a
 * seller's flag.
 */
public class SzStoreServer {

	/** The app's authKey secret setting (PycSingleRequest). */
	private static final String AUTH_KEY_SECRET = "YOUR_AUTH_KEY_SECRET";

	private final VendorApiServer server;
	private final List<Product> products = new CopyOnWriteArrayList<>();
	private final List<Purchase> purchases = new CopyOnWriteArrayList<>();
	private final Set<String> forbidding = ConcurrentHashMap.newKeySet();
	private final AtomicInteger nextId = new AtomicInteger(1);

	public SzStoreServer(VendorApiServer server) {
		this.server = server;
		server.handle("/sz/product/list", this::productList);
		server.handle("/sz/product/search", this::search);
		server.handle("/sz/client/canread", this::canRead);
		server.handle("/sz/discover", this::storePage);
		server.handle("/sz/index", this::storePage);
	}

	/** Puts a product on sale; type "1" document, "2" audio, "3" video. Returns its id. */
	public String addProduct(String name, String type, String createrId, String storeName) {
		Product product = new Product("p" + nextId.getAndIncrement(), name, type, createrId, storeName);
		products.add(product);
		return product.id;
	}

	/** The account with this name buys the product; returns the bought copy's id. */
	public String buy(String accountName, String productId) {
		Product product = products.stream().filter(each -> each.id.equals(productId)).findFirst().get();
		Purchase purchase = new Purchase("m" + nextId.getAndIncrement(), accountName, product,
				String.valueOf(System.currentTimeMillis()));
		purchases.add(purchase);
		return purchase.myProId;
	}

	/** The seller forbids reading its products on Android. */
	public void forbidAndroid(String createrId) {
		forbidding.add(createrId);
	}

	/** Query token, type ("0" all, else the product type), page (from 1), pageSize. */
	private void productList(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		List<Purchase> bought = bought(params.get("token"));
		if (bought == null) {
			reply(exchange, 200, json(map("code", "14001", "msg", "登录已失效，请重新登录")));
			return;
		}
		String type = params.get("type");
		List<Map<String, Object>> items = bought.stream()
				.filter(each -> "0".equals(type) || each.product.type.equals(type))
				.map(Purchase::item).collect(Collectors.toList());
		int page = Integer.parseInt(params.get("page"));
		int pageSize = Integer.parseInt(params.get("pageSize"));
		int from = Math.min((page - 1) * pageSize, items.size());
		reply(exchange, 200, json(map("code", "1", "msg", "", "data", map("totalPageNum",
				(items.size() + pageSize - 1) / pageSize, "items", items.subList(from, Math.min(from + pageSize, items.size()))))));
	}

	/** Query token, keyword: the user's bought products whose names hold the keyword. */
	private void search(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		List<Purchase> bought = bought(params.get("token"));
		if (bought == null) {
			reply(exchange, 200, json(map("code", "14001", "msg", "登录已失效，请重新登录")));
			return;
		}
		reply(exchange, 200, json(map("code", "1", "msg", "", "data", bought.stream()
				.filter(each -> each.product.name.contains(params.get("keyword"))).map(Purchase::item).collect(Collectors.toList()))));
	}

	/** The purchases of the account signed in to SZ with the token, or null for an unknown token. */
	private List<Purchase> bought(String token) {
		VendorApiServer.Account account = server.bySzToken(token);
		return account == null ? null : purchases.stream().filter(each -> each.accountName.equals(account.name))
				.collect(Collectors.toList());
	}

	/**
	 * Fields username, application_name, app_version, token, IMEI, creater_id, myProduct_id and authKey (MD5 hex of
	 * those fields as "k=v&..." in that order followed by the secret): code "16014" when the seller forbids Android.
	 */
	private void canRead(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		StringBuilder signed = new StringBuilder();
		for (String key : new String[]{"username", "application_name", "app_version", "token", "IMEI", "creater_id", "myProduct_id"}) {
			signed.append(signed.length() > 0 ? "&" : "").append(key).append('=').append(params.get(key));
		}
		if (!MD5Util.sign(signed.toString(), AUTH_KEY_SECRET).equals(params.get("authKey"))) {
			reply(exchange, 200, json(map("code", "0", "msg", "签名错误")));
		} else if (server.bySzToken(params.get("token")) == null) {
			reply(exchange, 200, json(map("code", "14001", "msg", "登录已失效，请重新登录")));
		} else if (forbidding.contains(params.get("creater_id"))) {
			reply(exchange, 200, json(map("code", "16014", "msg", "卖家禁止在Android登录，请联系卖家")));
		} else {
			reply(exchange, 200, json(map("code", "1", "msg", "可以阅读")));
		}
	}

	/** The store's page (linkFlag 1: discover; otherwise the store): the products on sale. */
	private void storePage(HttpExchange exchange) throws IOException {
		String title = "1".equals(params(exchange).get("linkFlag")) ? "发现" : "商城";
		StringBuilder html = new StringBuilder("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><ul>");
		for (Product product : products) {
			html.append("<li>").append(product.name).append(" · ").append(product.storeName).append("</li>");
		}
		VendorApiServer.send(exchange, 200, "text/html; charset=utf-8",
				html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
	}

	private static class Product {
		final String id;
		final String name;
		final String type;
		final String createrId;
		final String storeName;

		Product(String id, String name, String type, String createrId, String storeName) {
			this.id = id;
			this.name = name;
			this.type = type;
			this.createrId = createrId;
			this.storeName = storeName;
		}
	}

	private static class Purchase {
		final String myProId;
		final String accountName;
		final Product product;
		final String buyTime;

		Purchase(String myProId, String accountName, Product product, String buyTime) {
			this.myProId = myProId;
			this.accountName = accountName;
			this.product = product;
			this.buyTime = buyTime;
		}

		Map<String, Object> item() {
			return map("myProId", myProId, "productName", product.name, "product_creater_id", product.createrId,
					"product_buy_time", buyTime, "storeName", product.storeName);
		}
	}
}
