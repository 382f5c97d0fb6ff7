package cn.com.syvodor.suizhi.util.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.sz.mobilesdk.manager.FileDBManager;
import com.sz.mobilesdk.models.BaseModel;

/**
 * Stored answers to "does this seller forbid reading on Android", per creator: the seller_forbid table of the
 * SDK's database (state "1" forbidden, "0" allowed).
 */
public class SellerForbidDao {

	/** The stored state (as code) and message of this creator, or null when none is stored. */
	public BaseModel queryStateDB(String createrId) {
		try (Cursor c = FileDBManager.getDB().query("seller_forbid", new String[]{"state", "msg"}, "creater_id = ?",
				new String[]{createrId}, null, null, null)) {
			// No row for this creator gives null, which means "nothing stored", not "allowed".
			if (!c.moveToFirst()) {
				return null;
			}
			BaseModel model = new BaseModel();
			// The state goes into the code field, so callers compare getCode() with "1" or "0".
			model.setCode(c.getString(0));
			model.setMsg(c.getString(1));
			return model;
		}
	}

	public void updateInsertDB(String createrId, String productId, String state, String msg) {
		ContentValues cv = new ContentValues();
		cv.put("creater_id", createrId);
		cv.put("product_id", productId);
		cv.put("state", state);
		cv.put("msg", msg);
		// replace() is SQLite's INSERT OR REPLACE: a row that clashes on a unique constraint is
		// deleted, then the new one is inserted.
		FileDBManager.getDB().replace("seller_forbid", null, cv);
	}
}
