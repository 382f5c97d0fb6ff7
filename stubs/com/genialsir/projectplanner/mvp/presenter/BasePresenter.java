// Stands in for the maker's MVP base (com.genialsir.projectplanner, not served): the presenter base.
package com.genialsir.projectplanner.mvp.presenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the model and the view. A presenter whose useEventBus() is true receives EventBus 3 events
 * from its construction until detach().
 */
public abstract class BasePresenter<M, V> {
	protected M model;
	protected V view;

	public BasePresenter(M model, V view) {
		this.model = model;
		this.view = view;
		if (useEventBus()) {
			EventBus.getDefault().register(this);
		}
	}

	public BasePresenter(V view) {
		this(null, view);
	}

	/** Whether this presenter subscribes on org.greenrobot EventBus. */
	public boolean useEventBus() {
		return false;
	}

	/** Called by the view when it is destroyed. */
	public void detach() {
		if (useEventBus()) {
			EventBus.getDefault().unregister(this);
		}
	}
}
