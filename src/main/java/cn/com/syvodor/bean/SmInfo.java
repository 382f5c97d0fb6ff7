/*
 * Holds one protected file's path, limits, buyer fields and dates as a serializable record with
 * plain getters and setters. The only logic is calculateRemainDaysAndYears, which reads outData
 * and firstOpenTime and writes remainDays and remainYears. No setter triggers it, so those two
 * fields keep whatever was set or last computed until it is called again.
 */
package cn.com.syvodor.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One protected (.pbb) file known to the app, with the opening rules its maker set.
 */
public class SmInfo implements Serializable {

	private int fid;
	private String filePath;
	/**
	 * Whole days left, as last set or computed; a computed value is never negative, because the
	 * difference is clamped at zero.
	 */
	private int remainDays;
	/**
	 * Derived as remainDays / 365 with integer division, so leap days are ignored.
	 */
	private int remainYears;
	private int showLimit;
	private String uid;
	private String hardNo;
	/**
	 * The getter and setter hand over this same array with no copy, so a caller's changes to it
	 * show here.
	 */
	private byte[] encodeKey;
	private int timeModify;
	private int contactMust;
	private int selfMust;
	private int secret;
	private String lastOpenTime;
	private String emailBuyer;
	private String phoneBuyer;
	private String qqBuyer;
	private String selfDefineKey1;
	private String selfDefineKey2;
	private String selfDefineValue1;
	private String selfDefineValue2;
	private int sid;
	private int fileVersion;
	private int needApply;
	/**
	 * Parsed as yyyy-MM-dd; when it is later than now, it becomes the start of the count.
	 */
	private String firstOpenTime;
	/**
	 * The out date as yyyy-MM-dd; when it is empty or null, the calculation changes nothing.
	 */
	private String outData;

	/**
	 * Works out remainDays and remainYears (whole days and years left) from the out date ("yyyy-MM-dd"), counted from
	 * now or from the first-open time if that is later; without an out date they stay as they are.
	 */
	public static void calculateRemainDaysAndYears(SmInfo smInfo) {
		if (TextUtils.isEmpty(smInfo.outData)) {
			return;
		}
		// Locale.ROOT keeps date parsing independent of the device locale; parsing uses the
		// default time zone, so each date means its local midnight.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
		try {
			// The start is the later of now and the first-open midnight: a first-open date 10 days
			// ahead counts from that date, and an earlier one counts from now.
			long from = TextUtils.isEmpty(smInfo.firstOpenTime) ? System.currentTimeMillis()
					: Math.max(System.currentTimeMillis(), format.parse(smInfo.firstOpenTime).getTime());
			// toDays truncates, and the start keeps its time of day: an out date 1.5 days ahead
			// gives 1, half a day ahead gives 0, and a past date gives a negative difference that
			// is clamped to 0.
			long days = Math.max(0, TimeUnit.MILLISECONDS.toDays(format.parse(smInfo.outData).getTime() - from));
			smInfo.remainDays = (int) days;
			// For example, 400 days gives 1 year and 364 days gives 0.
			smInfo.remainYears = (int) (days / 365);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getRemainDays() {
		return remainDays;
	}

	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}

	public int getRemainYears() {
		return remainYears;
	}

	public void setRemainYears(int remainYears) {
		this.remainYears = remainYears;
	}

	public int getShowLimit() {
		return showLimit;
	}

	public void setShowLimit(int showLimit) {
		this.showLimit = showLimit;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getHardNo() {
		return hardNo;
	}

	public void setHardNo(String hardNo) {
		this.hardNo = hardNo;
	}

	public byte[] getEncodeKey() {
		return encodeKey;
	}

	public void setEncodeKey(byte[] encodeKey) {
		this.encodeKey = encodeKey;
	}

	public int getTimeModify() {
		return timeModify;
	}

	public void setTimeModify(int timeModify) {
		this.timeModify = timeModify;
	}

	public int getContactMust() {
		return contactMust;
	}

	public void setContactMust(int contactMust) {
		this.contactMust = contactMust;
	}

	public int getSelfMust() {
		return selfMust;
	}

	public void setSelfMust(int selfMust) {
		this.selfMust = selfMust;
	}

	public int getSecret() {
		return secret;
	}

	public void setSecret(int secret) {
		this.secret = secret;
	}

	public String getLastOpenTime() {
		return lastOpenTime;
	}

	public void setLastOpenTime(String lastOpenTime) {
		this.lastOpenTime = lastOpenTime;
	}

	public String getEmailBuyer() {
		return emailBuyer;
	}

	public void setEmailBuyer(String emailBuyer) {
		this.emailBuyer = emailBuyer;
	}

	public String getPhoneBuyer() {
		return phoneBuyer;
	}

	public void setPhoneBuyer(String phoneBuyer) {
		this.phoneBuyer = phoneBuyer;
	}

	public String getQqBuyer() {
		return qqBuyer;
	}

	public void setQqBuyer(String qqBuyer) {
		this.qqBuyer = qqBuyer;
	}

	public String getSelfDefineKey1() {
		return selfDefineKey1;
	}

	public void setSelfDefineKey1(String selfDefineKey1) {
		this.selfDefineKey1 = selfDefineKey1;
	}

	public String getSelfDefineKey2() {
		return selfDefineKey2;
	}

	public void setSelfDefineKey2(String selfDefineKey2) {
		this.selfDefineKey2 = selfDefineKey2;
	}

	public String getSelfDefineValue1() {
		return selfDefineValue1;
	}

	public void setSelfDefineValue1(String selfDefineValue1) {
		this.selfDefineValue1 = selfDefineValue1;
	}

	public String getSelfDefineValue2() {
		return selfDefineValue2;
	}

	public void setSelfDefineValue2(String selfDefineValue2) {
		this.selfDefineValue2 = selfDefineValue2;
	}

	public int getSid() {
		return sid;
	}

	public void setSid(int sid) {
		this.sid = sid;
	}

	public int getFileVersion() {
		return fileVersion;
	}

	public void setFileVersion(int fileVersion) {
		this.fileVersion = fileVersion;
	}

	public int getNeedApply() {
		return needApply;
	}

	public void setNeedApply(int needApply) {
		this.needApply = needApply;
	}

	public String getFirstOpenTime() {
		return firstOpenTime;
	}

	public void setFirstOpenTime(String firstOpenTime) {
		this.firstOpenTime = firstOpenTime;
	}

	public String getOutData() {
		return outData;
	}

	/**
	 * A new out date does not update remainDays or remainYears; call calculateRemainDaysAndYears
	 * afterwards.
	 */
	public void setOutData(String outData) {
		this.outData = outData;
	}
}
