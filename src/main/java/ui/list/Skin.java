package ui.list;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * A skin of one background colour.
 */
public class Skin {
	private final int color;

	public Skin(int color) {
		this.color = color;
	}

	public Drawable getDrawable() {
		return new ColorDrawable(color);
	}

	/**
	 * Turns dp into pixels with the system display density, rounded.
	 */
	public static int toDp(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
