package module.main.app.mvp.contract;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.com.valderia.bean.PbbSourceBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The list of local protected files of the reading tab, as its presenter sees it.
 */
public interface PbbEntranceView {

	Activity getActivity();

	void showLoading();

	void hideLoading();

	void showMessage(@NonNull String message);

	/** The recently read file changed. */
	void updateRecentRead();

	BaseQuickAdapter<PbbSourceBean, BaseViewHolder> getAdapter();

	/** The files to show; null for none. */
	void initPbbSourceData(List<PbbSourceBean> files);
}
