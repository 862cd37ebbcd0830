/*
 * A LuaWidget over a container view that gives the container's width in dp as the page width.
 */
package ui.list;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;

public class FlowContainer extends LuaWidget {

	public FlowContainer(View widget, LuaWidget parent) {
		super(widget, parent);
	}

	/**
	 * The view's width in dp.
	 */
	public double getPageWidth() {
		// For example, 640 px at density 2 gives 320 dp. Before layout, getWidth is 0, so the
		// result is 0.
		return getWidget().getWidth() / getScaleFactor();
	}
}
