/*
 * Called back with a LuaWidget. SegDataUtility.lookupTable takes one, and LuaWidget keeps one in
 * changeListener.
 */
package ui.list;

import com.solvavo.api.ui.LuaWidget;

public interface RowCallback {
	public void onChanged(LuaWidget widget);
}
