/*
 * Holds one row of the album table as five strings set once by the constructor and read through
 * getters; the table's product_buy_time and store_name columns have no field here.
 */
package com.sz.mobilesdk.database.bean;

/**
 * A bought SZ product as kept in the SDK's album table.
 */
public class Album {

	/**
	 * Key of the row, matched by findAlbumByMyProId.
	 */
	private String myproduct_id;
	private String product_name;
	private String category;
	private String picture;
	private String product_creater_id;

	public Album(String myproduct_id, String product_name, String category, String picture, String product_creater_id) {
		this.myproduct_id = myproduct_id;
		this.product_name = product_name;
		this.category = category;
		this.picture = picture;
		this.product_creater_id = product_creater_id;
	}

	public String getMyproduct_id() {
		return myproduct_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	/** "1" document, "2" audio, "3" video. */
	public String getCategory() {
		return category;
	}

	/** The picture's URL. */
	public String getPicture() {
		return picture;
	}

	public String getProduct_creater_id() {
		return product_creater_id;
	}
}
