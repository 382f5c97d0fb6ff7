/*
 * Extends the SDK's BaseModel with a data block that holds the total page count and the products
 * of this page, both read through getters only.
 */
package cn.com.syvodor.suizhi.model;

import com.sz.mobilesdk.models.BaseModel;

import java.util.List;

/**
 * One page of the SZ product list.
 */
public class ProductListModel extends BaseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int totalPageNum;
        private List<ProductInfo> items;

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public List<ProductInfo> getItems() {
            return items;
        }
    }
}
