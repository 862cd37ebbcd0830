/*
 * Drives TranslationState through start, move and release events (actions 1, 2 and 3) on a view
 * whose LuaWidget holds a translation table. Each test checks the view's translationX and any
 * segment callback. Each test builds a fresh state after setUp. A callback reaches the received
 * field only after the main looper is idled, and then with the owner widget and the row data that
 * KonyMain's handler passes.
 */
package com.solvavo.api.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaFunction;
import com.solvavo.vm.LuaTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.list.FlowContainer;
import ui.list.RowCallback;
import ui.list.SegDataUtility;

/**
 * The page is 320 dp wide at density 1, so a percentage p of it is 3.2 * p pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationStateTest {
    private View view;
    private LuaWidget widget;
    private LuaTable translation;
    /**
     * Holds the arguments of the last segment callback. It stays null while no callback has run.
     */
    private Object[] received;

    @Before
    public void setUp() {
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        view = new View(activity);
        page.addView(view, 100, 100);
        activity.setContentView(page);
        // Runs pending main-looper work, including layout, so the page has a width before any
        // percentage is turned into pixels.
        shadowOf(Looper.getMainLooper()).idle();
        // currentWidget is static, so it is reset here to keep one test from leaking into the
        // next.
        LuaWidget.currentWidget = null;
        // The parent is a FlowContainer over the page, which reports the page's width in dp.
        widget = new LuaWidget(view, new FlowContainer(page, null));
        translation = new LuaTable();
        // A range of -50..25 percent spans -160..80 px on the 320 dp page.
        translation.setTable(LuaWidget.RANGE_KEY, list(-50, 25));
        translation.setTable(LuaWidget.FLAG_KEY, true);
        // The value is given as text while the deltas elsewhere are Integers, so both number forms
        // are fed in.
        translation.setTable(LuaWidget.VALUE_KEY, "5");
        widget.setTable(LuaWidget.TRANSLATION_KEY, translation);
    }

    @Test
    public void dragIsClampedToTheRangeAndStaysPutInsideTheSnapDistance() {
        TranslationState state = new TranslationState(widget);
        // The start event's delta is null, which the event table stores as a null map value and
        // getTable reads back as LuaNil.nil.
        state.applyTranslation(widget, event(1, null));
        state.applyTranslation(widget, event(2, 10));
        // A 10 px move is expected to leave the view at its start, 0, and to set no lastTable.
        assertEquals(0f, view.getTranslationX(), 0f);
        assertNull(widget.lastTable);
        // A move of "200" would reach 200 px, but the top of the range, 25% of 320, clamps it to
        // 80.
        state.applyTranslation(widget, event(2, "200"));
        assertEquals(80f, view.getTranslationX(), 0f);
    }

    @Test
    public void releaseInsideNextSegmentMovesToItsTargetAndPostsItsCallback() {
        LuaTable rowData = new LuaTable();
        widget.dataProvider = new SegDataUtility() {
            public int findIndex(int section, int row) {
                return row;
            }

            public LuaTable lookupTable(View widget, RowCallback listener, boolean create) {
                return rowData;
            }
        };
        // One NEXT segment, with bounds 10..50% (32..160 px) and a target of 50%, which is 160 px.
        translation.setTable(LuaWidget.NEXT_KEY, list(segment(list(10, 50), "50")));
        TranslationState state = new TranslationState(widget);
        state.applyTranslation(widget, event(1, null));
        // A release at 64 px is 20% of the page and falls inside that segment, so the view jumps
        // to its 160 px target.
        state.applyTranslation(widget, event(3, 64));
        assertEquals(160f, view.getTranslationX(), 0f);
        // The callback has not run yet. Idling the main looper runs it with the widget and
        // rowData, in that order.
        assertNull(received);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Object[]{widget, rowData}, received);
    }

    @Test
    public void releaseMatchingNoSegmentGoesBackToTheStartSkippingSegmentsWithoutBounds() {
        // Starting at 20 px rather than 0 lets a return to the start be told apart from a reset to
        // zero.
        view.setTranslationX(20f);
        // The first segment has null bounds, read as LuaNil.nil, and is expected to be skipped.
        // The second covers 128..160 px.
        translation.setTable(LuaWidget.NEXT_KEY, list(segment(null, "50"), segment(list(40, 50), "50")));
        TranslationState state = new TranslationState(widget);
        state.applyTranslation(widget, event(1, null));
        // 20 + 60 = 80, which is also the top of the range.
        state.applyTranslation(widget, event(2, 60));
        assertEquals(80f, view.getTranslationX(), 0f);
        // A release at delta 10 matches neither segment, so the view returns to its 20 px start
        // and no callback fires.
        state.applyTranslation(widget, event(3, 10));
        assertEquals(20f, view.getTranslationX(), 0f);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received);
    }

    private LuaTable segment(LuaTable bounds, String target) {
        LuaTable segment = new LuaTable();
        segment.setTable(LuaWidget.BOUNDS_KEY, bounds);
        segment.setTable(LuaWidget.TARGET_KEY, target);
        segment.setTable(LuaWidget.CALLBACK_KEY, (LuaFunction) args -> received = args);
        return segment;
    }

    private static LuaTable list(Object... values) {
        LuaTable table = new LuaTable();
        for (Object value : values) {
            table.list.add(value);
        }
        return table;
    }

    /**
     * Action 1 starts, 2 moves and 3 releases. In these tests the delta is in pixels.
     */
    private static LuaTable event(int action, Object delta) {
        LuaTable event = new LuaTable();
        event.setTable(LuaWidget.ACTION_KEY, action);
        event.setTable(LuaWidget.DELTA_KEY, delta);
        return event;
    }
}
