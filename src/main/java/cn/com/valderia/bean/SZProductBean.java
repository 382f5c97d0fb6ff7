package cn.com.valderia.bean;

/**
 * One SZ product found by the SZ search.
 */
public class SZProductBean {

    /**
     * No setter or constructor, so only reflection such as Gson fills the name.
     */
    private String productName;

    public String getProductName() {
        return productName;
    }
}
