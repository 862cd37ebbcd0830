/*
 * The item type that SegUIContextMenu.addContextMenuItem takes when a menu is filled.
 */
package ui.list;

public class ContextMenuItem {
}
