package module.main.app.mvp.contract;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.MinePageBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Server requests of the Mine tab.
 */
public interface MinePageModel {

	/** The number of files the user made; the result is that number. */
	Observable<BaseBean> reqMakeFileNum(String userToken, String pbbUserId);

	Observable<BaseBean<List<MinePageBean>>> reqGuideAppIndex();
}
