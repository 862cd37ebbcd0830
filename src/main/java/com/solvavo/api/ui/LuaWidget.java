package com.solvavo.api.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

import ui.list.RowCallback;
import ui.list.SegDataUtility;

/**
 * The Lua side of one native widget: its properties are the table's keys.
 */
public class LuaWidget extends LuaTable {
    public static final String TRANSLATION_KEY = "translation";
    public static final String ACTION_KEY = "action";
    public static final String RANGE_KEY = "range";
    public static final String FLAG_KEY = "flag";
    public static final String VALUE_KEY = "value";
    public static final String DELTA_KEY = "delta";
    public static final String TARGET_KEY = "target";
    public static final String CALLBACK_KEY = "callback";
    public static final String PREV_KEY = "prev";
    public static final String NEXT_KEY = "next";
    public static final String BOUNDS_KEY = "bounds";

    public static LuaWidget currentWidget;

    // The widget goes into a Bundle, so its native view is not serialized.
    private final transient View widget;
    private final LuaWidget parent;
    private LuaWidget next;
    public LuaTable lastTable;
    public transient RowCallback changeListener;
    public transient SegDataUtility dataProvider;

    public LuaWidget(View widget, LuaWidget parent) {
        this.widget = widget;
        this.parent = parent;
    }

    public View getWidget() {
        return widget;
    }

    public LuaWidget getParent() {
        return parent;
    }

    public float getScaleFactor() {
        return widget.getResources().getDisplayMetrics().density;
    }

    /**
     * Links widget at the end of the chain that starts at recorded, unless it is already in it,
     * and returns recorded.
     */
    public static LuaWidget chainWidget(LuaWidget widget, LuaWidget recorded) {
        LuaWidget last = recorded;
        while (last != widget && last.next != null) {
            last = last.next;
        }
        if (last != widget) {
            last.next = widget;
        }
        return recorded;
    }
}
