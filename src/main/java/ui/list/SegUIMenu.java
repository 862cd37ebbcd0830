/*
 * Declares a segment's selection mode, its checked and unchecked image sources, and multi-row
 * selection.
 */
package ui.list;

import java.util.LinkedHashMap;

/**
 * Mode, check images and multiple selection.
 */
public interface SegUIMenu {
	public void setMode(int mode);
	public int getMode();
	public void setCheckedImage(String checkedImageSource);
	public void setUncheckedImage(String uncheckedImageSource);
	/**
	 * A LinkedHashMap keeps insertion order, so the selected rows are iterated in the order they
	 * were put in.
	 */
	public void setSelectedRowIndices(LinkedHashMap<Integer, Object> indices);
	public void unselectAllRows();
}
