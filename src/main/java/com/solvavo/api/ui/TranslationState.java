/*
 * Moves a Lua widget's view horizontally in response to gesture tables whose action code selects
 * the phase. Action 1 reads the range, animated flag and snap distance and records the starting
 * translationX. Action 2 shifts the view by the delta within that range. Action 3 settles on a
 * segment's target and posts that segment's callback to the Lua handler. Actions 2 and 3 rely on
 * the bounds and origin stored by action 1, and each call links this widget into the static
 * LuaWidget.currentWidget chain.
 */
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

public class TranslationState implements TranslationHandler {
    /**
     * When false, action 2 skips both the change listener and moving the view.
     */
    private boolean animated;
    public final LuaWidget owner;
    /**
     * Both stay 0 until action 1 reads a range, so until then every offset clamps to 0 and action
     * 2 returns early.
     */
    public double minBound;
    public double maxBound;
    /**
     * Translation captured at action 1; non-FlowContainer widgets measure deltas from it, and
     * findSegment compares against it to pick a direction.
     */
    private double originX;
    /**
     * The default 30 is used as is, while a configured value is first converted through
     * resolveValue.
     */
    private double snapDistance;

    public TranslationState(LuaWidget luaWidget) {
        this.owner = luaWidget;
        this.minBound = 0.0d;
        this.maxBound = 0.0d;
        this.originX = 0.0d;
        this.animated = false;
        this.snapDistance = 30.0d;
    }

    public void applyTranslation(LuaWidget luaWidget, LuaTable luaTable) {
        if (luaWidget.getTable(LuaWidget.TRANSLATION_KEY) != LuaNil.nil) {
            // Chains with the owner when another widget is already current.
            if (LuaWidget.currentWidget == null) {
                LuaWidget.currentWidget = luaWidget;
            } else {
                LuaWidget.currentWidget = LuaWidget.chainWidget(this.owner, LuaWidget.currentWidget);
            }
            LuaTable translation = (LuaTable) luaWidget.getTable(LuaWidget.TRANSLATION_KEY);
            View widget = luaWidget.getWidget();
            double offset;
            if (((Integer) luaTable.getTable(LuaWidget.ACTION_KEY)).intValue() == 1) {
                if (translation.getTable(LuaWidget.RANGE_KEY) != LuaNil.nil) {
                    LuaTable range = (LuaTable) translation.getTable(LuaWidget.RANGE_KEY);
                    this.minBound = resolveValue(luaWidget, range.list.get(0));
                    this.maxBound = resolveValue(luaWidget, range.list.get(1));
                }
                if (translation.getTable(LuaWidget.FLAG_KEY) != LuaNil.nil) {
                    this.animated = ((Boolean) translation.getTable(LuaWidget.FLAG_KEY)).booleanValue();
                }
                if (translation.getTable(LuaWidget.VALUE_KEY) != LuaNil.nil) {
                    this.snapDistance = resolveValue(luaWidget, translation.getTable(LuaWidget.VALUE_KEY));
                }

                this.originX = widget.getTranslationX();
            } else if (((Integer) luaTable.getTable(LuaWidget.ACTION_KEY)).intValue() == 2) {
                double delta = Double.parseDouble(luaTable.getTable(LuaWidget.DELTA_KEY).toString());

                offset = widget.getTranslationX();
                // A FlowContainer adds the delta to its current translation, so deltas act as
                // increments; other widgets treat the delta as the total distance from originX.
                if (luaWidget instanceof FlowContainer) {
                    offset += delta;
                } else {
                    offset = this.originX + delta;
                }

                // With range -200..0, snap 30 and origin 0, a delta of -20 gives -20, inside the
                // snap distance, so nothing moves; -50 moves the view if animated; 40 clamps to 0
                // and returns.
                offset = clamp(offset, this.minBound, this.maxBound);
                // stay put while the offset is inside the snap distance
                if (offset == 0
                        || offset < 0 && offset >= -this.snapDistance
                        || offset > 0 && offset <= this.snapDistance) {
                    return;
                }
                // Set before the animated check, so it records moves even when the view stays put.
                this.owner.lastTable = luaTable;
                if (this.animated) {

                    if (LuaWidget.currentWidget.changeListener != null) {
                        LuaWidget.currentWidget.changeListener.onChanged(luaWidget);
                    }
                    widget.setTranslationX((float) offset);
                }
            } else if (((Integer) luaTable.getTable(LuaWidget.ACTION_KEY)).intValue() == 3) {
                // Gesture end: lastTable is cleared and a missing delta counts as 0.
                this.owner.lastTable = null;
                offset = 0.0d;
                if (luaTable.getTable(LuaWidget.DELTA_KEY) != LuaNil.nil) {
                    offset = Double.parseDouble(luaTable.getTable(LuaWidget.DELTA_KEY).toString());
                }
                double translationX = widget.getTranslationX();
                if (luaWidget instanceof FlowContainer) {
                    translationX += offset;
                } else {
                    translationX = this.originX + offset;
                }
                translationX = clamp(translationX, this.minBound, this.maxBound);
                LuaTable segment = findSegment(luaWidget, translationX, translation);
                // No matching segment sends the view back to where the gesture started.
                if (segment == null) {
                    widget.setTranslationX((float) this.originX);
                    return;
                }
                if (segment.getTable(LuaWidget.TARGET_KEY) != LuaNil.nil) {
                    widget.setTranslationX((float) resolveValue(luaWidget, (String) segment.getTable(LuaWidget.TARGET_KEY)));
                    // The segment's flag replaces animated for later gestures.
                    this.animated = Boolean.parseBoolean(segment.getTable(LuaWidget.FLAG_KEY).toString());
                }
                //post the callback to the Lua handler
                Object callback = segment.getTable(LuaWidget.CALLBACK_KEY);
                if (callback != LuaNil.nil) {
                    LuaTable rowData = null;
                    if (this.owner.dataProvider != null) {
                        rowData = this.owner.dataProvider.lookupTable(widget, this.owner.changeListener, true);
                    }
                    // Message what 1 carries the callback as obj, with the owner under key0 and
                    // the row data, when found, under key1.
                    Message obtain = Message.obtain();
                    obtain.what = 1;
                    obtain.obj = callback;
                    Bundle bundle = new Bundle(3);
                    bundle.putSerializable("key0", this.owner);
                    if (rowData != null) {
                        bundle.putSerializable("key1", rowData);
                    }
                    obtain.setData(bundle);
                    KonyMain.getLuaHandler().sendMessage(obtain);
                }
            }
        }
    }

    /**
     * Min is applied before max, so when min exceeds max the result is max: clamp(-1, 2, 1) gives
     * 1.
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

    /**
     * Uses the parent's page width and the widget's scale factor; a parent that is not a
     * FlowContainer throws ClassCastException.
     */
    private double resolveValue(LuaWidget luaWidget, Object obj) {
        return FlexLayoutUtils.toPixels(FlexLayoutUtils.toDouble(obj), ((FlowContainer) luaWidget.getParent()).getPageWidth(), luaWidget.getScaleFactor());
    }

    /**
     * A final position left of originX searches the prev list, otherwise the next list. The first
     * segment whose bounds contain the position, inclusive at both ends, wins. Segments without
     * bounds are skipped, and a missing list or no match gives null.
     */
    private LuaTable findSegment(LuaWidget luaWidget, double d, LuaTable luaTable) {
        Object obj;
        int i = 0;
        if (this.originX > d) {
            obj = luaTable.getTable(LuaWidget.PREV_KEY);
        } else {
            obj = luaTable.getTable(LuaWidget.NEXT_KEY);
        }
        if (obj != LuaNil.nil) {
            LuaTable segments = (LuaTable) obj;
            int size = segments.size();
            while (i < size) {
                LuaTable segment = (LuaTable) segments.list.get(i);
                Object bounds = segment.getTable(LuaWidget.BOUNDS_KEY);
                if (bounds != LuaNil.nil) {
                    LuaTable boundsTable = (LuaTable) bounds;
                    double lower = resolveValue(luaWidget, boundsTable.list.get(0));
                    double upper = resolveValue(luaWidget, boundsTable.list.get(1));
                    if (lower <= d && d <= upper) {
                        return segment;
                    }
                }
                i++;
            }
            return null;
        }
        return null;
    }
}
