package module.main.app.mvp.contract;

import android.app.Activity;

import cn.com.valderia.bean.MinePageBean;

import java.util.List;

/**
 * The Mine tab, as its presenter sees it.
 */
public interface MinePageView {

	Activity getActivity();

	/** The stored user data changed. */
	void showUserInfo();

	void showMakeFileNum(int num);

	/** The menu from the server; the list may be null. */
	void showMenuList(List<MinePageBean> menuList);

	void showLoading();

	void hideLoading();

	void onSignOut();
}
