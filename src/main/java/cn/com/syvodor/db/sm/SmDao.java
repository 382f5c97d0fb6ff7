package cn.com.syvodor.db.sm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.syvodor.bean.SmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps SmInfo to and from rows of the "sm" table; subclasses use their own table and add
 * columns. With encrypt set, subclasses keep some columns ciphered.
 */
public class SmDao {
    /**
     * One instance for the whole process. Every getInstance call overwrites its encrypt flag, so
     * the last caller's flag governs later reads and writes.
     */
    private static SmDao instance;

    private final Context context;
    private SQLiteDatabase db;
    private boolean encrypt;

    public SmDao(Context context) {
        // The application context is kept so that the shared instance holds no activity alive.
        this.context = context.getApplicationContext();
    }

    public static SmDao getInstance(Context context, boolean encrypt) {
        if (instance == null) {
            instance = new SmDao(context);
        }
        instance.encrypt = encrypt;
        return instance;
    }

    /**
     * Opens the database and creates the table when it is missing. Its columns are those
     * toContentValues writes.
     */
    public void init() {
        if (db == null) {
            db = context.openOrCreateDatabase("sm.db", Context.MODE_PRIVATE, null);
        }
        // Because of IF NOT EXISTS, an existing table keeps the columns it was made with, even
        // when toContentValues later writes more.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName())
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        // A blank SmInfo is used only for its keys. Columns get no declared type.
        for (String column : toContentValues(new SmInfo(), false).keySet()) {
            sql.append(", ").append(column);
        }
        db.execSQL(sql.append(")").toString());
    }

    public List<SmInfo> queryAll() {
        if (db == null) {
            init();
        }
        List<SmInfo> list = new ArrayList<>();
        // Rows come in _id order, which is insert order. A record saved again moves to the end,
        // since save deletes it and inserts it anew.
        Cursor c = db.query(getTableName(), null, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                SmInfo smInfo = new SmInfo();
                readFromCursor(c, smInfo, encrypt);
                list.add(smInfo);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Stores the file's record in place of the one with the same file id. */
    public void save(SmInfo smInfo) {
        if (db == null) {
            init();
        }
        // Delete then insert keeps one row per fid when all writes go through save. The new row
        // gets a new _id.
        db.delete(getTableName(), "fid = ?", new String[]{String.valueOf(smInfo.getFid())});
        db.insert(getTableName(), null, toContentValues(smInfo, encrypt));
    }

    protected void readFromCursor(Cursor c, SmInfo smInfo, boolean encrypt) {
        smInfo.setFid(c.getInt(c.getColumnIndex("fid")));
        smInfo.setFilePath(c.getString(c.getColumnIndex("file_path")));
    }

    protected ContentValues toContentValues(SmInfo smInfo, boolean encrypt) {
        ContentValues values = new ContentValues();
        values.put("fid", smInfo.getFid());
        values.put("file_path", smInfo.getFilePath());
        return values;
    }

    protected String getTableName() {
        return "sm";
    }
}
