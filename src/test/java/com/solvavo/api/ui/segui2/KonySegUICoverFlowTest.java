/*
 * Checks a KonySegUICoverFlow, fed a three-row ArrayAdapter and placed in a LinearLayout set as
 * the activity's content. The tests cover its layout params, focused and selected indices, row
 * clicks, spacing, preferred size, touch forwarding and background skin. Several tests assert both
 * on the segment's own index and on the view's state, such as the selected position, the layout
 * params or the background.
 */
package com.solvavo.api.ui.segui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import ui.list.RowCallback;
import ui.list.RowTag;
import ui.list.SegDataUtility;
import ui.list.Skin;

/**
 * At xhdpi one dp is two pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class KonySegUICoverFlowTest {
    private KonyMain activity;
    private LinearLayout segment;
    private KonySegUICoverFlow coverFlow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        coverFlow = new KonySegUICoverFlow(activity, false);
        // There are three rows, so positions 0..2 can be selected below.
        coverFlow.setSegUIAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"Row 0", "Row 1", "Row 2"}));
        segment = new LinearLayout(activity);
        // A LinearLayout parent makes getLayoutParams return LinearLayout.LayoutParams, which the
        // cast in the first test relies on.
        segment.addView(coverFlow);
        activity.setContentView(segment);
    }

    @Test
    public void layoutParamsFillTheWidthWithMarginsAndAPostedHeight() {
        // Margins go in as left, top, right, bottom. The 1 ends up as leftMargin and the 4 as
        // bottomMargin, both unscaled by density.
        coverFlow.setMargins(new int[]{1, 2, 3, 4});
        coverFlow.applyLayout();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverFlow.getLayoutParams();
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, params.width);
        // 320 px is 160 dp at two pixels per dp, and 160 is the preferred height asserted in
        // spacingAndPreferredSize.
        assertEquals(320, params.height);
        assertEquals(1, params.leftMargin);
        assertEquals(4, params.bottomMargin);

        // With true as the second argument, setHeight first leaves WRAP_CONTENT. The 50 px height
        // lands only after the main looper is idled.
        KonySegUICoverFlow flex = new KonySegUICoverFlow(activity, true);
        segment.addView(flex);
        flex.setHeight(50);
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, flex.getLayoutParams().height);
        shadowOf(Looper.getMainLooper()).idle();
        // The width and the height both arrive with the posted change, and 50 is not scaled by
        // density.
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, flex.getLayoutParams().width);
        assertEquals(50, flex.getLayoutParams().height);
    }

    @Test
    public void focusedIndexComesFromTheDataUtilityAndIsClearedWithoutOne() {
        coverFlow.setSegUI2DataUtililty(new SegDataUtility() {
            public int findIndex(int section, int row) {
                // This returns section + row, so (1, 1) maps to 2.
                return section + row;
            }

            public LuaTable lookupTable(View widget, RowCallback listener, boolean create) {
                return null;
            }
        });
        coverFlow.setFocusedIndex(1, 1);
        assertEquals(2, coverFlow.getSelectedItemIndex());
        // The selected position follows the index, so item 2 of the three is selected.
        assertEquals(2, coverFlow.getSelectedItemPosition());

        coverFlow.setSegUI2DataUtililty(null);
        coverFlow.setSelectedRowIndex(0, 1);
        // Without a data utility the index becomes -1, but the earlier position 2 stays selected.
        assertEquals(-1, coverFlow.getSelectedItemIndex());
        assertEquals(2, coverFlow.getSelectedItemPosition());
    }

    @Test
    public void clickedAndTaggedRowsBecomeTheSelection() {
        List<Object> clicks = new ArrayList<Object>();
        coverFlow.setRowOnClickHandler((section, row, isSelected) ->
                clicks.add(section + "," + row + "," + isSelected + "," + coverFlow.getSelectedItemIndex()));
        coverFlow.onAdapterItemClicked(1, 0, 2, true);
        // The record 1,0,true,2 shows the handler got section 1, row 0 and selected true, and that
        // the index was already 2 when it ran.
        assertEquals("[1,0,true,2]", clicks.toString());

        View row = new View(activity);
        RowTag tag = new RowTag();
        tag.rowIndex = 1;
        row.setTag(tag);
        // The row's RowTag index, 1, becomes the selected index.
        coverFlow.setAsSelectedRow(row);
        assertEquals(1, coverFlow.getSelectedItemIndex());
    }

    @Test
    public void spacingAndPreferredSize() {
        coverFlow.setSpacing(10);
        // A spacing of 10 dp is stored as 20 px at density 2. The mSpacing field is read by
        // reflection.
        assertEquals(20, (int) ReflectionHelpers.getField(coverFlow, "mSpacing"));
        assertEquals(320, coverFlow.getPreferredWidth());
        assertEquals(160, coverFlow.getPreferredHeight());
    }

    @Test
    public void interceptedTouchesReachTheListenerUntilCleanup() {
        List<MotionEvent> raised = new ArrayList<MotionEvent>();
        // raised::add adapts the list into a RaiseMotionEventListener.
        coverFlow.setRaiseMotionEventListener(raised::add);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        coverFlow.dispatchTouchEvent(down);
        assertEquals(1, raised.size());
        // The listener gets the very MotionEvent that was dispatched.
        assertSame(down, raised.get(0));
        coverFlow.cleanup();
        // After cleanup the listener gets nothing more, so the count stays at 1.
        coverFlow.dispatchTouchEvent(down);
        assertEquals(1, raised.size());
    }

    @Test
    public void widgetSkinSetsTheBackgroundColour() {
        coverFlow.setWidgetSkin(new Skin(Color.RED));
        // The Skin's colour becomes the background as a ColorDrawable.
        assertEquals(Color.RED, ((ColorDrawable) coverFlow.getBackground()).getColor());
        coverFlow.setWidgetSkin(null);
        // A null skin clears the background.
        assertNull(coverFlow.getBackground());
    }
}
