package com.sz.mobilesdk.database.practice;

import com.sz.mobilesdk.database.bean.Album;

import java.util.List;
import java.util.Map;

/**
 * Access to the SDK's album table.
 */
public class AlbumDAOImpl {

	private static final AlbumDAOImpl instance = new AlbumDAOImpl();

	public static AlbumDAOImpl getInstance() {
		return instance;
	}

	public Album findAlbumByMyProId(String myProId) {
		throw new UnsupportedOperationException("[G]");
	}

	public void updateAlbumByMyProid(List<Map<String, String>> valuesList) {
		throw new UnsupportedOperationException("[G]");
	}
}
