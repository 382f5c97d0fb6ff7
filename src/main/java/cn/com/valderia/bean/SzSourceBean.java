package cn.com.valderia.bean;

import cn.com.syvodor.suizhi.model.ProductInfo;

/**
 * One row of the SZ shelf: a product.
 */
public class SzSourceBean {

    /**
     * Holds the ProductInfo by reference, so changes to it, such as setCurProductType, show
     * through this row.
     */
    private ProductInfo productInfo;

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }
}
