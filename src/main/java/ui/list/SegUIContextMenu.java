/*
 * Lets a segment set its menu's item-click listener, add ContextMenuItems and clear them all.
 */
package ui.list;

public interface SegUIContextMenu {

	public interface ItemClickListener {
	}

	public void setSegUIContextMenuItemClickListener(ItemClickListener listener);
	public void addContextMenuItem(ContextMenuItem menuItem);
	public void clearContextMenuItems();
}
