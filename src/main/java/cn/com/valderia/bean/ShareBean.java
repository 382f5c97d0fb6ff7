/*
 * Carries a share's title, description and link as plain settable fields. Nothing checks them, so
 * a field that is never set stays null.
 */
package cn.com.valderia.bean;

/**
 * What a share sends: a title, a description and a link.
 */
public class ShareBean {

    private String shareTitle;
    private String shareDesc;
    /**
     * Kept as a string; it is not parsed or checked as a URI here.
     */
    private String shareURI;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareURI() {
        return shareURI;
    }

    public void setShareURI(String shareURI) {
        this.shareURI = shareURI;
    }
}
