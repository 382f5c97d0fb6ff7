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
}
