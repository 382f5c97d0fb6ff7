package com.sz.mobilesdk.database.bean;

/**
 * A bought SZ product as kept in the SDK's album table.
 */
public class Album {

	private String myproduct_id;
	private String product_creater_id;

	public String getMyproduct_id() {
		return myproduct_id;
	}

	public String getProduct_creater_id() {
		return product_creater_id;
	}
}
