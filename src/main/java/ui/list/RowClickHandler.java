/*
 * Receives each row click as a section, a row and whether that row is selected.
 */
package ui.list;

public interface RowClickHandler {
	public void onRowClicked(int section, int row, boolean isSelected);
}
