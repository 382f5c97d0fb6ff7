package cn.com.valderia.bean;

import java.io.Serializable;

/**
 * A file the user encrypted: shared ("1") or saved ("0"), and whether its row is shown.
 */
public class EncryptedFilesBean implements Serializable {

    private String makeType;
    private int curShowMakeType;
    private boolean show;

    public String getMakeType() {
        return makeType;
    }

    public void setCurShowMakeType(int curShowMakeType) {
        this.curShowMakeType = curShowMakeType;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
