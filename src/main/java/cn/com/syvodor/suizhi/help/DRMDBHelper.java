/*
 * SQLiteOpenHelper for version 1 of drm.db. The table it creates holds only the auto-increment id
 * column.
 */
package cn.com.syvodor.suizhi.help;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.com.syvodor.base.PbbBaseApplication;

/**
 * The "drm" table of the SZ files' rights.
 */
public class DRMDBHelper extends SQLiteOpenHelper {

	private static final String CREATE_DRM = "CREATE TABLE drm (_id INTEGER PRIMARY KEY AUTOINCREMENT)";

	public DRMDBHelper(Context context) {
		super(context, "drm.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_DRM);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Creates the drm table anew, dropping what it held. */
	public void createDBTable() {
		SQLiteDatabase db = getWritableDatabase();
		// Drops the table and then recreates it, so every row is lost, along with any columns
		// added since creation.
		db.execSQL("DROP TABLE IF EXISTS drm");
		db.execSQL(CREATE_DRM);
	}

	public static void deleteTableData() {
		// Removes every row but keeps the table, and opens a new helper on the application context
		// on each call.
		new DRMDBHelper(PbbBaseApplication.getContext()).getWritableDatabase().delete("drm", null, null);
	}
}
