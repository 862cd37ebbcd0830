package ui.list;

import android.content.Context;
import android.widget.FrameLayout;

public class RowViews {

	/**
	 * The view of one row.
	 */
	public static class RowItemView extends FrameLayout {
		public RowItemView(Context context) {
			super(context);
		}
	}
}
