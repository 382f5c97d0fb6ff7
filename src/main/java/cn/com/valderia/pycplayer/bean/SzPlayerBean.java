package cn.com.valderia.pycplayer.bean;

/**
 * The SZ product last played: its name, preview image, product id, data type (0 audio) and whether it plays.
 */
public class SzPlayerBean {

    private int curDataType;
    private String productname;
    private String szAlbumPreview;
    /**
     * Nothing in this class sets play, so isPlay is false for every instance.
     */
    private boolean play;
    private String myproid;

    public SzPlayerBean(int curDataType, String productname, String szAlbumPreview, String myproid) {
        this.curDataType = curDataType;
        this.productname = productname;
        this.szAlbumPreview = szAlbumPreview;
        this.myproid = myproid;
    }

    public int getCurDataType() {
        return curDataType;
    }

    public String getProductname() {
        return productname;
    }

    public String getSzAlbumPreview() {
        return szAlbumPreview;
    }

    public boolean isPlay() {
        return play;
    }

    public String getMyproid() {
        return myproid;
    }
}
