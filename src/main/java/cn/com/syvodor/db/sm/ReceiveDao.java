/*
 * Maps rows of the "receive" table to SmInfo objects and back, adding receiver-specific columns to
 * the shared ones handled by SmDao. readFromCursor lets the parent fill the common fields before
 * reading its own, and toContentValues extends the parent's map in the same way. need_active,
 * first_open and out_date are stored either as plain values or as ByteCipher-encrypted blobs,
 * chosen by the encrypt flag. A row must therefore be read with the same flag it was written with.
 */
package cn.com.syvodor.db.sm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import cn.com.syvodor.bean.SmInfo;

import com.qlk.util.tool.ByteConvert;
import com.qlk.util.tool.Util;

public class ReceiveDao extends SmDao {
    /**
     * Lazily created by the first getInstance call, which keeps that call's Context; later calls
     * return the same object whatever context they pass.
     */
    private static ReceiveDao instance;

    /**
     * Public, so callers can also build separate instances outside getInstance.
     */
    public ReceiveDao(Context context) {
        super(context);
    }

    public static ReceiveDao getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiveDao(context);
        }
        return instance;
    }

    @Override
    protected void readFromCursor(Cursor c, SmInfo smInfo, boolean encrypt) {
        // The parent runs first, so fields it sets, such as the file path checked below, are
        // already filled when this method continues.
        super.readFromCursor(c, smInfo, encrypt);
        smInfo.setRemainDays(c.getInt(c.getColumnIndex("remain_days")));
        smInfo.setRemainYears(c.getInt(c.getColumnIndex("remain_years")));
        smInfo.setShowLimit(c.getInt(c.getColumnIndex("show_limit")));
        smInfo.setUid(c.getString(c.getColumnIndex("maker_uid")));
        smInfo.setHardNo(c.getString(c.getColumnIndex("hard_no")));
        smInfo.setEncodeKey(c.getBlob(c.getColumnIndex("encode_key")));
        smInfo.setTimeModify(c.getInt(c.getColumnIndex("time_modified")));
        smInfo.setContactMust(c.getInt(c.getColumnIndex("contact_must")));
        smInfo.setSelfMust(c.getInt(c.getColumnIndex("self_must")));
        smInfo.setSecret(c.getInt(c.getColumnIndex("secret")));
        smInfo.setLastOpenTime(c.getString(c.getColumnIndex("last_open_time")));
        smInfo.setEmailBuyer(c.getString(c.getColumnIndex("email_buyer")));
        smInfo.setPhoneBuyer(c.getString(c.getColumnIndex("phone_buyer")));
        smInfo.setQqBuyer(c.getString(c.getColumnIndex("qq_buyer")));
        smInfo.setSelfDefineKey1(c.getString(c.getColumnIndex("self_define_key1")));
        Log.d("TestUserName","222c.getString() is "+c.getString(c.getColumnIndex("self_define_key2")));
        smInfo.setSelfDefineKey2(c.getString(c.getColumnIndex("self_define_key2")));
        smInfo.setSelfDefineValue1(c.getString(c.getColumnIndex("self_define_value1")));
        smInfo.setSelfDefineValue2(c.getString(c.getColumnIndex("self_define_value2")));
        smInfo.setSid(c.getInt(c.getColumnIndex("serises_id")));
        // Falls back to this table's file_path column only when the parent left the path null or
        // empty, so a path the parent set is never replaced.
        if (TextUtils.isEmpty(smInfo.getFilePath())) {
            smInfo.setFilePath(c.getString(c.getColumnIndex("file_path")));
        }
        // getColumnIndex returns -1 when the cursor lacks the column, so rows without file_version
        // keep SmInfo's default instead of failing on getInt(-1).
        int fileVersionIndex = c.getColumnIndex("file_version");
        if (fileVersionIndex != -1) {
            smInfo.setFileVersion(c.getInt(fileVersionIndex));
        }
        // In encrypted mode these columns hold blobs: need_active is decrypted and turned back
        // into an int by ByteConvert, and the two dates are decrypted into Strings.
        if (encrypt) {
            // Encrypted columns are stored as blobs
            smInfo.setNeedApply(ByteConvert.getIntFromBBoolean(Util.ByteCipher.decrypt(c.getBlob(c.getColumnIndex("need_active")))));
            // new String uses the platform default charset, matching the getBytes() call that
            // encodes the value in toContentValues.
            smInfo.setFirstOpenTime(new String(Util.ByteCipher.decrypt(c.getBlob(c.getColumnIndex("first_open")))));
            smInfo.setOutData(new String(Util.ByteCipher.decrypt(c.getBlob(c.getColumnIndex("out_date")))));
        } else {
            smInfo.setNeedApply(c.getInt(c.getColumnIndex("need_active")));
            smInfo.setFirstOpenTime(c.getString(c.getColumnIndex("first_open")));
            smInfo.setOutData(c.getString(c.getColumnIndex("out_date")));
        }
        // Runs last so the calculation sees every field loaded above.
        SmInfo.calculateRemainDaysAndYears(smInfo);
    }

    @Override
    protected ContentValues toContentValues(SmInfo smInfo, boolean encrypt) {
        // Starts from the parent's map so the shared columns are written along with the ones added
        // below.
        ContentValues values = super.toContentValues(smInfo, encrypt);
        values.put("remain_days", smInfo.getRemainDays());
        values.put("remain_years", smInfo.getRemainYears());
        values.put("show_limit", smInfo.getShowLimit());
        values.put("maker_uid", smInfo.getUid());
        values.put("hard_no", smInfo.getHardNo());
        values.put("encode_key", smInfo.getEncodeKey());
        values.put("time_modified", smInfo.getTimeModify());
        values.put("contact_must", smInfo.getContactMust());
        values.put("self_must", smInfo.getSelfMust());
        values.put("secret", smInfo.getSecret());
        values.put("last_open_time", smInfo.getLastOpenTime());
        values.put("email_buyer", smInfo.getEmailBuyer());
        values.put("phone_buyer", smInfo.getPhoneBuyer());
        values.put("qq_buyer", smInfo.getQqBuyer());
        values.put("self_define_key1", smInfo.getSelfDefineKey1());
        values.put("self_define_key2", smInfo.getSelfDefineKey2());
        values.put("self_define_value1", smInfo.getSelfDefineValue1());
        values.put("self_define_value2", smInfo.getSelfDefineValue2());
        values.put("serises_id", smInfo.getSid());
        values.put("file_path", smInfo.getFilePath());
        values.put("file_version", smInfo.getFileVersion());
        // Mirrors the read branches. In encrypted mode getFirstOpenTime and getOutData are
        // dereferenced, so both must be non-null there. The plain branch stores null values as
        // they are.
        if (encrypt) {
            values.put("need_active", Util.ByteCipher.encrypt(ByteConvert.getBooleanFromInt(smInfo.getNeedApply())));
            values.put("first_open", Util.ByteCipher.encrypt(smInfo.getFirstOpenTime().getBytes()));
            values.put("out_date", Util.ByteCipher.encrypt(smInfo.getOutData().getBytes()));
        } else {
            values.put("need_active", smInfo.getNeedApply());
            values.put("first_open", smInfo.getFirstOpenTime());
            values.put("out_date", smInfo.getOutData());
        }

        return values;
    }

    @Override
    protected String getTableName() {
        // Names the table whose rows this class reads and writes.
        return "receive";
    }
}
