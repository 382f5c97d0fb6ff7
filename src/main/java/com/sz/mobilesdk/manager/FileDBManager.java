/*
 * Opens the SDK's sz_file.db at version 1 through SQLiteOpenHelper, creating its three tables on
 * first open; callers get the writable database from getDB.
 */
package com.sz.mobilesdk.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.syvodor.base.PbbBaseApplication;

/**
 * The SDK's database of downloaded SZ files: the album table (downloaded products), the downdatapat table (their
 * downloaded parts) and the seller_forbid table (SellerForbidDao).
 */
public class FileDBManager extends SQLiteOpenHelper {

	private FileDBManager(Context context) {
		super(context, "sz_file.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// album is keyed by myproduct_id, so each product has at most one row; downdatapat numbers
		// its own rows, so one product can have many paths.
		db.execSQL("CREATE TABLE album (myproduct_id TEXT PRIMARY KEY, product_name TEXT, category TEXT,"
				+ " picture TEXT, product_creater_id TEXT, product_buy_time TEXT, store_name TEXT)");
		db.execSQL("CREATE TABLE downdatapat (_id INTEGER PRIMARY KEY AUTOINCREMENT, myproduct_id TEXT, path TEXT)");
		db.execSQL("CREATE TABLE seller_forbid (creater_id TEXT PRIMARY KEY, product_id TEXT, state TEXT, msg TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static SQLiteDatabase getDB() {
		return new FileDBManager(PbbBaseApplication.getContext()).getWritableDatabase();
	}

	public static void clearAll() {
		// Only album rows are deleted; downdatapat and seller_forbid keep theirs.
		getDB().delete("album", null, null);
	}
}
