package cn.com.valderia.bean;

import java.io.Serializable;

/**
 * A file the user encrypted, as the server lists it: its id, name, local paths (the .pbb and the plain file it
 * was made from), shared ("1") or saved ("0"), its rules (days and opens, 0: no limit; bound device and phone),
 * series and remarks, the days and opens left (merged in from the times), and whether its row is shown.
 */
public class EncryptedFilesBean implements Serializable {

    /**
     * Every field is a String, int or boolean, so the whole bean serializes.
     */
    private String fileId;
    private String fileName;
    private String filePath;
    private String meltInPath;
    /**
     * Text, "1" shared or "0" saved, while curShowMakeType below is an int. Compare each with
     * values of its own type.
     */
    private String makeType;
    private String seriesName;
    private String remarks;
    /**
     * Here 0 means no limit for days and times. The merged remainDays and remainTimes follow the
     * times answer, where -1 means no limit.
     */
    private int days;
    private int times;
    private boolean bindDevice;
    private boolean bindPhone;
    /**
     * Stays 0 until set from the times answer, so an unmerged bean reads as none left.
     */
    private int remainDays;
    private int remainTimes;
    private int curShowMakeType;
    private boolean show;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMeltInPath() {
        return meltInPath;
    }

    public String getMakeType() {
        return makeType;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getDays() {
        return days;
    }

    public int getTimes() {
        return times;
    }

    public boolean isBindDevice() {
        return bindDevice;
    }

    public boolean isBindPhone() {
        return bindPhone;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(int remainDays) {
        this.remainDays = remainDays;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public int getCurShowMakeType() {
        return curShowMakeType;
    }

    public void setCurShowMakeType(int curShowMakeType) {
        this.curShowMakeType = curShowMakeType;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
