package cn.com.syvodor.suizhi.model;

/**
 * One bought SZ product, as the product list returns it.
 */
public class ProductInfo {

    private String myProId;
    private String productName;
    private String product_creater_id;
    private String product_buy_time;
    private String storeName;
    private String curProductType;

    /**
     * Only id and name are set here. The other fields have no setters, so they stay null for an
     * object built this way.
     */
    public ProductInfo(String myProId, String productName) {
        this.myProId = myProId;
        this.productName = productName;
    }

    public String getMyProId() {
        return myProId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProduct_creater_id() {
        return product_creater_id;
    }

    public String getProduct_buy_time() {
        return product_buy_time;
    }

    public String getStoreName() {
        return storeName;
    }

    /** The product type chosen on the shelf, kept with the product. */
    public void setCurProductType(String curProductType) {
        this.curProductType = curProductType;
    }
}
