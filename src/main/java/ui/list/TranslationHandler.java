/*
 * Applies one event table, such as a drag step, to a LuaWidget's translation.
 */
package ui.list;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

public interface TranslationHandler {
	public void applyTranslation(LuaWidget widget, LuaTable event);
}
