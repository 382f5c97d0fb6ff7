package cn.com.syvodor.suizhi.util;

import app.common.AppConfig;

import module.main.app.net.service.ApiService;

/**
 * URLs of the SZ part of the vendor API.
 */
public class SZAPIUtil {

	/** The SZ shelf's web home page, opened from the app. */
	public static String goIndexFromPbb() {
		return AppConfig.API_HOST + ApiService.SZ_INDEX;
	}

	/** Registers this device's equipment info. */
	public static String getEquipmentInfoUrl() {
		return AppConfig.API_HOST + ApiService.SZ_EQUIPMENT_INFO;
	}

	/** Whether the seller lets a product be read on Android. */
	public static String getClientCanRead() {
		return AppConfig.API_HOST + ApiService.SZ_CLIENT_CAN_READ;
	}

	/** The store page of a home tab's linkFlag (1 discover, 4 store). */
	public static String getDiscoverUrl(int linkFlag) {
		// linkFlag is appended as a query parameter; e.g. 4 gives API_HOST +
		// "sz/discover?linkFlag=4".
		return AppConfig.API_HOST + "sz/discover?linkFlag=" + linkFlag;
	}

	/** The user's bought products, a page at a time (query token, type, page, pageSize). */
	public static String getProductListUrl() {
		// Unlike getDiscoverUrl, no query is appended here; the caller sends its parameters with
		// the request.
		return AppConfig.API_HOST + "sz/product/list";
	}

	/** The user's bought products whose names hold a keyword (query token, keyword). */
	public static String getProductSearchUrl() {
		return AppConfig.API_HOST + "sz/product/search";
	}
}
