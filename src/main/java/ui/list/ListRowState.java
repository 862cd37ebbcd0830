/*
 * Mutable per-row record of state flags, Lua tables, position, count, adapter, callback and view.
 * Every field is public and starts at Java defaults: false, 0 or null.
 */
package ui.list;

import android.view.View;

import com.solvavo.vm.LuaTable;

public class ListRowState {
    
	public boolean pressed;
	public boolean checked;
	public boolean enabled;
	public boolean visible;
	public boolean selected;
	public boolean expanded;	
	public LuaTable style;
	public LuaTable properties;
	public LuaTable data;
	public LuaTable meta;
	public int position;
	public int count;
	public RowAdapter adapter;
	public RowCallback callback;
	public View itemView;
	public Object tag;

}
