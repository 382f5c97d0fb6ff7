// Stands in for the maker's MVP base (com.genialsir.projectplanner, not served): the fragment base.
package com.genialsir.projectplanner.mvp.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

/**
 * Inflates the @ContentViewInject layout and binds it; each time the view is created, runs
 * createPresenter, initData, initViews and initListeners in that order, and detaches the presenter
 * when the view is destroyed. Views given {@code this} as click listener reach onClick.
 */
public abstract class BaseMvpFragment<P> extends Fragment implements View.OnClickListener {
	protected P presenter;
	/** The host, set when attached. */
	protected Context context;
	private Unbinder unbinder;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(getClass().getAnnotation(ContentViewInject.class).contentViewID(),
				container, false);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initHooks(view, savedInstanceState);
	}

	/** Runs the set-up hooks. */
	void initHooks(View rootView, Bundle savedInstanceState) {
		createPresenter();
		initData(savedInstanceState);
		initViews(rootView);
		initListeners();
	}

	/** Sets {@link #presenter}. */
	public abstract void createPresenter();

	protected abstract void initData(Bundle savedInstanceState);

	protected abstract void initViews(View rootView);

	protected abstract void initListeners();

	protected FragmentActivity getHostActivity() {
		return getActivity();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroyView() {
		unbinder.unbind();
		if (presenter instanceof BasePresenter) {
			((BasePresenter<?, ?>) presenter).detach();
		}
		super.onDestroyView();
	}
}
