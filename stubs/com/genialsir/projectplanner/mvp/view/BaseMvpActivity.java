// Stands in for the maker's MVP base (com.genialsir.projectplanner, not served): the screen base.
package com.genialsir.projectplanner.mvp.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

/**
 * Shows the @ContentViewInject layout, binds it, then runs createPresenter, initData, initView and
 * initListener in that order. Views given {@code this} as click listener reach onClick.
 */
public abstract class BaseMvpActivity<P> extends FragmentActivity implements View.OnClickListener {
	protected P presenter;
	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ContentViewInject contentView = getClass().getAnnotation(ContentViewInject.class);
		if (contentView != null) {
			setContentView(contentView.contentViewID());
		}
		unbinder = ButterKnife.bind(this);
		createPresenter();
		initHooks();
	}

	/** Runs the set-up hooks after the presenter exists. */
	void initHooks() {
		initData();
		initView();
		initListener();
	}

	/** Sets {@link #presenter}. */
	public abstract void createPresenter();

	/** Reads the intent and fills fields; views are bound already. */
	protected abstract void initData();

	protected void initView() {
	}

	protected abstract void initListener();

	/** Asks for the next page of a list. */
	protected void onLoadMore() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		if (presenter instanceof BasePresenter) {
			((BasePresenter<?, ?>) presenter).detach();
		}
		super.onDestroy();
	}
}
