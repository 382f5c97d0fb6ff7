package cn.com.syvodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the tab pages of the home shell and shows one at a time. A page's view comes from its
 * factory (the shell starts the tab's activity there): at addTab for a preloaded tab, otherwise
 * the first time the tab is selected.
 */
public class SlideTabHost extends FrameLayout {

	/** Makes the view of one tab. */
	public interface TabViewFactory {
		View createTabView();
	}

	private final List<TabViewFactory> factories = new ArrayList<>();
	private final List<View> tabViews = new ArrayList<>();
	/**
	 * -1 until a tab is selected; addTab leaves it alone.
	 */
	private int currentTabIndex = -1;

	public SlideTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds a tab after the others; with preload its view is made now, hidden until selected.
	 */
	public void addTab(boolean preload, TabViewFactory factory) {
		factories.add(factory);
		// A null placeholder keeps tabViews index-aligned with factories until the view is made.
		tabViews.add(null);
		if (preload) {
			// GONE, so a preloaded tab stays hidden until it is selected.
			createTabView(tabViews.size() - 1).setVisibility(GONE);
		}
	}

	private View createTabView(int index) {
		View view = factories.get(index).createTabView();
		tabViews.set(index, view);
		// Children are added in creation order, not tab order. Visibility, not child order,
		// decides which tab shows.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return view;
	}

	/**
	 * Shows the tab at index and hides the others; an index with no tab hides them all.
	 */
	public void setCurrentTabIndex(int index) {
		// Stored even when no tab has this index, and getCurrentTabIndex then returns it as given.
		currentTabIndex = index;
		// The view is made on first selection; later selections reuse it.
		if (index >= 0 && index < tabViews.size() && tabViews.get(index) == null) {
			createTabView(index);
		}
		for (int i = 0; i < tabViews.size(); i++) {
			View view = tabViews.get(i);
			// Tabs whose view is not made yet have nothing to hide.
			if (view != null) {
				view.setVisibility(i == index ? VISIBLE : GONE);
			}
		}
	}

	public int getCurrentTabIndex() {
		return currentTabIndex;
	}
}
