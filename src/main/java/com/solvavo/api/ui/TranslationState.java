package com.solvavo.api.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.flex.FlexLayoutUtils;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import ui.list.FlowContainer;
import ui.list.TranslationHandler;

/**
 * Drives one widget's horizontal drag: action 1 records range, flag, snap distance and start
 * offset, action 2 moves, and action 3 settles onto a segment.
 */
public class TranslationState implements TranslationHandler {
    private boolean animated;
    public final LuaWidget owner;
    public double minBound;
    public double maxBound;
    private double originX;
    private double snapDistance;

    public TranslationState(LuaWidget luaWidget) {
        this.owner = luaWidget;
        this.minBound = 0.0d;
        this.maxBound = 0.0d;
        this.originX = 0.0d;
        this.animated = false;
        // The snap distance defaults to 30, in translationX units, until VALUE_KEY overrides it.
        this.snapDistance = 30.0d;
    }

    public void applyTranslation(LuaWidget luaWidget, LuaTable luaTable) {
        // Nothing happens unless the widget carries a translation table.
        if (luaWidget.getTable(LuaWidget.TRANSLATION_KEY) != LuaNil.nil) {
            // currentWidget is static, so a second widget is chained onto the recorded one instead
            // of replacing it.
            if (LuaWidget.currentWidget == null) {
                LuaWidget.currentWidget = luaWidget;
            } else {
                LuaWidget.currentWidget = LuaWidget.chainWidget(this.owner, LuaWidget.currentWidget);
            }
            LuaTable luaTable2 = (LuaTable) luaWidget.getTable(LuaWidget.TRANSLATION_KEY);
            View widget = luaWidget.getWidget();
            double intValue;
            // ACTION_KEY must hold an Integer, or the cast throws.
            if (((Integer) luaTable.getTable(LuaWidget.ACTION_KEY)).intValue() == 1) {
                if (luaTable2.getTable(LuaWidget.RANGE_KEY) != LuaNil.nil) {
                    LuaTable luaTable3 = (LuaTable) luaTable2.getTable(LuaWidget.RANGE_KEY);
                    // The range list needs at least two entries: index 0 is the minimum and index
                    // 1 is the maximum.
                    this.minBound = resolveValue(luaWidget, luaTable3.list.get(0));
                    this.maxBound = resolveValue(luaWidget, luaTable3.list.get(1));
                }
                if (luaTable2.getTable(LuaWidget.FLAG_KEY) != LuaNil.nil) {
                    this.animated = ((Boolean) luaTable2.getTable(LuaWidget.FLAG_KEY)).booleanValue();
                }
                if (luaTable2.getTable(LuaWidget.VALUE_KEY) != LuaNil.nil) {
                    this.snapDistance = resolveValue(luaWidget, luaTable2.getTable(LuaWidget.VALUE_KEY));
                }

                // The start offset is captured here, and later deltas for non-FlowContainer
                // widgets are measured from it.
                this.originX = widget.getTranslationX();
            } else if (((Integer) luaTable.getTable(LuaWidget.ACTION_KEY)).intValue() == 2) {
                // The delta is parsed from its text form, and non-numeric text throws
                // NumberFormatException.
                double parseDouble = Double.parseDouble(luaTable.getTable(LuaWidget.DELTA_KEY).toString());

                intValue = widget.getTranslationX();
                // A FlowContainer adds the delta to its current offset, while others add it to the
                // start offset: origin 10 and delta 25 give 35.
                if (luaWidget instanceof FlowContainer) {
                    intValue += parseDouble;
                } else {
                    intValue = this.originX + parseDouble;
                }

                // With range -100..0, a value of 40 becomes 0.
                intValue = clamp(intValue, this.minBound, this.maxBound);
                // stay put while the offset is inside the snap distance
                if (intValue == 0
                        || intValue < 0 && intValue >= -this.snapDistance
                        || intValue > 0 && intValue <= this.snapDistance) {
                    // The test uses the absolute offset, not the distance from origin: with snap
                    // distance 30, anything in -30..30 returns before lastTable is set.
                    return;
                }
                this.owner.lastTable = luaTable;
                // When animated is false, the drag only updates lastTable and leaves the view in
                // place.
                if (this.animated) {

                    // This notifies the static currentWidget's listener, which the code above has
                    // set to non-null.
                    if (LuaWidget.currentWidget.changeListener != null) {
                        LuaWidget.currentWidget.changeListener.onChanged(luaWidget);
                    }
                    widget.setTranslationX((float) intValue);
                }
            } else if (((Integer) luaTable.getTable(LuaWidget.ACTION_KEY)).intValue() == 3) {
                // Releasing ends the gesture, so the last move table is dropped.
                this.owner.lastTable = null;
                intValue = 0.0d;
                // A missing delta counts as 0.
                if (luaTable.getTable(LuaWidget.DELTA_KEY) != LuaNil.nil) {
                    intValue = Double.parseDouble(luaTable.getTable(LuaWidget.DELTA_KEY).toString());
                }
                double translationX;
                translationX = widget.getTranslationX();
                if (luaWidget instanceof FlowContainer) {
                    translationX += intValue;
                } else {
                    translationX = this.originX + intValue;
                }
                translationX = clamp(translationX, this.minBound, this.maxBound);
                LuaTable findSegment = findSegment(luaWidget, translationX, luaTable2);
                if (findSegment == null) {
                    // With no matching segment, the widget returns to where the drag started.
                    widget.setTranslationX((float) this.originX);
                    return;
                }
                if (findSegment.getTable(LuaWidget.TARGET_KEY) != LuaNil.nil) {
                    widget.setTranslationX((float) resolveValue(luaWidget, (String) findSegment.getTable(LuaWidget.TARGET_KEY)));
                    // parseBoolean yields false for any text other than "true", ignoring case.
                    this.animated = Boolean.parseBoolean(findSegment.getTable(LuaWidget.FLAG_KEY).toString());
                }
                //post the callback to the Lua handler
                Object table = findSegment.getTable(LuaWidget.CALLBACK_KEY);
                if (table != LuaNil.nil) {
                    LuaTable luaTable4 = null;
                    if (this.owner.dataProvider != null) {
                        luaTable4 = this.owner.dataProvider.lookupTable(widget, this.owner.changeListener, true);
                    }
                    // what = 1 carries the callback in obj, the owner under key0 and, when found,
                    // the row data under key1.
                    Message obtain = Message.obtain();
                    obtain.what = 1;
                    obtain.obj = table;
                    Bundle bundle = new Bundle(3);
                    bundle.putSerializable("key0", this.owner);
                    if (luaTable4 != null) {
                        bundle.putSerializable("key1", luaTable4);
                    }
                    obtain.setData(bundle);
                    KonyMain.getActContext();
                    KonyMain.getLuaHandler().sendMessage(obtain);
                }
            }
        }
    }

    /**
     * The minimum is applied first, so when min exceeds max the result is max.
     */
    private double clamp(double d, double min, double max) {
        if (d < min) {
            d = min;
        }
        if (d > max) {
            return max;
        }
        return d;
    }

    private double resolveValue(LuaWidget luaWidget, Object obj) {
        // The parent must be a FlowContainer or the cast throws, because values are scaled against
        // its page width.
        return FlexLayoutUtils.toPixels(FlexLayoutUtils.toDouble(obj), ((FlowContainer) luaWidget.getParent()).getPageWidth(), luaWidget.getScaleFactor());
    }

    private LuaTable findSegment(LuaWidget luaWidget, double d, LuaTable luaTable) {
        Object obj;
        int i = 0;
        // Positions left of the start offset search PREV, and all others, including equal, search
        // NEXT.
        if (this.originX > d) {
            obj = luaTable.getTable(LuaWidget.PREV_KEY);
        } else {
            obj = luaTable.getTable(LuaWidget.NEXT_KEY);
        }
        if (obj != LuaNil.nil) {
            LuaTable luaTable2 = (LuaTable) obj;
            int size = luaTable2.size();
            while (i < size) {
                LuaTable luaTable3 = (LuaTable) luaTable2.list.get(i);
                Object bounds = luaTable3.getTable(LuaWidget.BOUNDS_KEY);
                // Segments without bounds are skipped.
                if (bounds != LuaNil.nil) {
                    LuaTable luaTable4 = (LuaTable) bounds;
                    double resolveValue = resolveValue(luaWidget, luaTable4.list.get(0));
                    double resolveValue2 = resolveValue(luaWidget, luaTable4.list.get(1));
                    // Bounds are inclusive, and the first matching segment in list order wins.
                    if (resolveValue <= d && d <= resolveValue2) {
                        return (LuaTable) luaTable2.list.get(i);
                    }
                }
                i++;
            }
            return null;
        }
        return null;
    }
}
