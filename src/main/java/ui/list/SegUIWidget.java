/*
 * Declares a segment's view access, layout, visibility, skin, focus, margins, padding, height and
 * orientation hooks, plus where raised touch events go.
 */
package ui.list;

import android.view.View;

/**
 * The widget and its layout.
 */
public interface SegUIWidget {
	public View getView();
	public View getViewObject();
	public void applyLayout();
	public void cleanup();
	public void setVisibility(boolean visible);
	public void setWidgetVisibility(int visibility);
	public void applySkin();
	public void setFocus();
	public void setMargins(int[] margins);
	public void setPadding(int[] paddings);
	public void setHeight(int height);
	public void setWidgetSkin(Skin skin);
	public void handleOrientationChange();
	public int getSegmentHeight();
	public void widgetInRowDataChange(View widget);
	/**
	 * The listener receives each raised MotionEvent through onRaiseMotion.
	 */
	public void setRaiseMotionEventListener(RaiseMotionEventListener listener);
}
