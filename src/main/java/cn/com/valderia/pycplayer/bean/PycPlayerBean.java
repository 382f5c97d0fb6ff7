package cn.com.valderia.pycplayer.bean;

/**
 * What the player is playing; for SZ content, the SZ product.
 */
public class PycPlayerBean {

    private SzPlayerBean szPlayerBean;

    /**
     * Only the SZ product is held.
     */
    public PycPlayerBean(SzPlayerBean szPlayerBean) {
        this.szPlayerBean = szPlayerBean;
    }

    public SzPlayerBean getSzPlayerBean() {
        return szPlayerBean;
    }
}
