/*
 * Declares how a segment sets its row, focus, alternate, pressed and header skins, its separator,
 * and its selected or focused row by section and row.
 */
package ui.list;

import android.view.View;

/**
 * Row skins, selection and row clicks.
 */
public interface SegUIRows {
	/**
	 * Each skin setter takes a Skin, which is one background colour given out as a ColorDrawable.
	 */
	public void setRowSkin(Skin skin);
	public void setRowFocusSkin(Skin skin);
	public void setAlternateRowSkin(Skin skin);
	public void setRowPressedSkin(Skin skin);
	public void setSectionHeaderSkin(Skin skin);
	public void setSeperator(int seperatorDrawable, int seperatorHeight);
	public void setAsSelectedRow(View row);
	public void setSelectedRowIndex(int section, int row);
	public void retainSelectionState(boolean retain);
	/**
	 * The handler hears each click as a section, a row and a selected flag.
	 */
	public void setRowOnClickHandler(RowClickHandler listener);
	public void setFocusedIndex(int section, int row);
	public int getSelectedItemIndex();
}
