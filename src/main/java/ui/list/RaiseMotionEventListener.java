/*
 * The callback that receives a raw MotionEvent raised by a segment, installed through
 * SegUIWidget.setRaiseMotionEventListener.
 */
package ui.list;

import android.view.MotionEvent;

public interface RaiseMotionEventListener {
	public void onRaiseMotion(MotionEvent event);
}
