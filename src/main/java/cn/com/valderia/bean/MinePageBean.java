package cn.com.valderia.bean;

/**
 * One menu entry of the Mine page, as the vendor API returns it: its title and the page it opens.
 */
public class MinePageBean {

    private String title;
    private String pagePath;

    public String getTitle() {
        return title;
    }

    public String getPagePath() {
        return pagePath;
    }
}
