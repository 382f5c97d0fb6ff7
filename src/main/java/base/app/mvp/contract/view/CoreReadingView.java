package base.app.mvp.contract.view;

/**
 * The reading tab, as its presenter sees it.
 */
public interface CoreReadingView {

	/**
	 * Redraws the whole tab; no data is passed in.
	 */
	void refreshView();
}
