package ui.list;

import android.view.View;

import com.solvavo.vm.LuaTable;

/**
 * Handed in by the segment that holds the rows.
 */
public interface SegDataUtility {

	/**
	 * Maps a section and row to the flat item index.
	 */
	public int findIndex(int section, int row);

	/**
	 * Returns the row data of the row that holds the widget.
	 */
	public LuaTable lookupTable(View widget, RowCallback listener, boolean create);
}
