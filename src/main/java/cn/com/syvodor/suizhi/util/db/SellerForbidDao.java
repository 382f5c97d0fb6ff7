package cn.com.syvodor.suizhi.util.db;

import com.sz.mobilesdk.models.BaseModel;

/**
 * Stored answers to "does this seller forbid reading on Android", per creator.
 */
public class SellerForbidDao {

	public BaseModel queryStateDB(String createrId) {
		throw new UnsupportedOperationException("[G]");
	}

	public void updateInsertDB(String createrId, String productId, String state, String msg) {
		throw new UnsupportedOperationException("[G]");
	}
}
