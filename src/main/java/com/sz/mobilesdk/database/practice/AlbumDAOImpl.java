/*
 * Reads and updates rows of the album table in the database from FileDBManager.getDB. Both finders
 * go through one private query that maps each cursor row to an Album, and the update writes a
 * batch of maps in one transaction.
 */
package com.sz.mobilesdk.database.practice;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sz.mobilesdk.database.bean.Album;
import com.sz.mobilesdk.manager.FileDBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Access to the SDK's album table (columns myproduct_id, product_name, category, picture, product_creater_id,
 * product_buy_time, store_name).
 */
public class AlbumDAOImpl {

	private static final AlbumDAOImpl instance = new AlbumDAOImpl();

	public static AlbumDAOImpl getInstance() {
		return instance;
	}

	public Album findAlbumByMyProId(String myProId) {
		List<Album> albums = query("myproduct_id = ?", new String[]{myProId});
		// myproduct_id is the table's primary key, so at most one row matches; no row gives null.
		return albums.isEmpty() ? null : albums.get(0);
	}

	/** The albums of this category ("1" documents, "2" audio, "3" video); "0" gives all. */
	public List<Album> findAlbumsByCategory(String category) {
		return "0".equals(category) ? query(null, null) : query("category = ?", new String[]{category});
	}

	private List<Album> query(String selection, String[] args) {
		List<Album> albums = new ArrayList<>();
		// Columns come back in this projection's order, which the Album constructor's indexes 0 to
		// 4 rely on; the try closes the cursor, and no match gives an empty list, not null.
		try (Cursor c = FileDBManager.getDB().query("album", new String[]{"myproduct_id", "product_name", "category", "picture",
				"product_creater_id"},
				selection, args, null, null, null)) {
			while (c.moveToNext()) {
				albums.add(new Album(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
			}
		}
		return albums;
	}

	/** Each map's "myProId" names the row; its "product_creater_id", "product_buy_time" and "storeName" are written. */
	public void updateAlbumByMyProid(List<Map<String, String>> valuesList) {
		SQLiteDatabase db = FileDBManager.getDB();
		// The batch is all or nothing: an exception skips setTransactionSuccessful, so
		// endTransaction rolls every update back. A myProId with no row changes nothing, and a
		// missing key writes NULL.
		db.beginTransaction();
		try {
			for (Map<String, String> values : valuesList) {
				ContentValues cv = new ContentValues();
				cv.put("product_creater_id", values.get("product_creater_id"));
				cv.put("product_buy_time", values.get("product_buy_time"));
				cv.put("store_name", values.get("storeName"));
				db.update("album", cv, "myproduct_id = ?", new String[]{values.get("myProId")});
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
