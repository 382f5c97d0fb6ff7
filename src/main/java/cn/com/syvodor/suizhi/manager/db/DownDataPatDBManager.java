package cn.com.syvodor.suizhi.manager.db;

import android.database.Cursor;

import com.sz.mobilesdk.manager.FileDBManager;

/**
 * Records of the downloaded parts (volumes) of SZ files: the downdatapat table of the SDK's database.
 */
public class DownDataPatDBManager {

	/**
	 * One shared instance, made when the class loads.
	 */
	private static final DownDataPatDBManager instance = new DownDataPatDBManager();

	public static DownDataPatDBManager getInstance() {
		return instance;
	}

	/** The path of the product's first downloaded part, or null. */
	public String findFirstPath(String myProId) {
		// Ordered by _id with limit "1", so "first" is the product's row with the lowest _id.
		try (Cursor c = FileDBManager.getDB().query("downdatapat", new String[]{"path"}, "myproduct_id = ?",
				new String[]{myProId}, null, null, "_id", "1")) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	public void deleteAll() {
		// Empties the whole table, for every product.
		FileDBManager.getDB().delete("downdatapat", null, null);
	}
}
