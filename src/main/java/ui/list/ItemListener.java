/*
 * Callback contract for list item clicks, long clicks with a widget id, and data or range changes.
 */
package ui.list;

import android.view.View;

public interface ItemListener {
	
	public void onItemClick(View view, int position, GestureEvent event);
	
	public void onItemLongClick(View view, int position, int widgetId, GestureEvent event);
	
	public void onDataChanged();
	
	public void onRangeChanged(int start, int count);

}
