/*
 * Adapts the CoverFlow2 carousel to the segment-widget interfaces, so a list-style widget can
 * drive it through one set of calls. Sizing is held in a LinearLayout.LayoutParams object built at
 * construction and handed to the view by applyLayout on its first call or by setHeight. Selection
 * is tracked as a flat item index: setFocusedIndex maps section and row through the data utility,
 * while clicks and setAsSelectedRow record the index directly. onAttachedToWindow restores the
 * selection when retention is on. Row skins are only stored for other code to read, and many
 * interface methods do nothing here.
 */
package com.solvavo.api.ui.segui2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.CoverFlow2;

import java.util.LinkedHashMap;

import ui.list.ConfigUtils;
import ui.list.ContextMenuItem;
import ui.list.RaiseMotionEventListener;
import ui.list.RowClickHandler;
import ui.list.RowTag;
import ui.list.SegDataUtility;
import ui.list.SegUIContextMenu;
import ui.list.SegUIMenu;
import ui.list.SegUIRows;
import ui.list.SegUIWidget;
import ui.list.Skin;

public class KonySegUICoverFlow extends CoverFlow2 implements SegUIWidget, SegUIRows, SegUIMenu, SegUIContextMenu {
    /**
     * Single-attribute Android drawable state sets, filled in the static block below.
     */
    public static final int[] ENABLED_STATE;
    public static final int[] FOCUSED_STATE;
    public static final String TAG = "KonySegUICoverFlow";
    public static final int[] PRESSED_STATE;
    public static final int[] SELECTED_STATE;
    private Skin alternateSkin;
    /**
     * One params object for the view's lifetime; setMargins and setHeight edit it in place.
     */
    private LinearLayout.LayoutParams layoutParams;
    private boolean layoutApplied = false;
    public int mFrameHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    public int mFrameWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
    private SegDataUtility dataUtility;
    private RowClickHandler rowClickListener;
    /**
     * Filled by setPadding and holds at most four values.
     */
    private int[] padding = new int[4];
    /**
     * Flat item index of the selection; -1 means none, and onAttachedToWindow restores only values
     * above -1.
     */
    private int selectedItemIndex = -1;
    /**
     * When true, the selection is reapplied each time the view is attached to a window.
     */
    private boolean retainSelection = true;
    private Skin rowSkin;
    private Skin rowFocusSkin;
    private Skin onPressedSkin;
    /**
     * Sees every touch event that reaches onInterceptTouchEvent until cleanup clears it.
     */
    public RaiseMotionEventListener raiseMotionListener;

    static {
        SELECTED_STATE = new int[]{android.R.attr.state_selected};
        ENABLED_STATE = new int[]{android.R.attr.state_enabled};
        PRESSED_STATE = new int[]{android.R.attr.state_pressed};
        FOCUSED_STATE = new int[]{android.R.attr.state_focused};
    }

    /**
     * Flex layouts fill the parent in both directions; others fill the width with a fixed height
     * of Skin.toDp(160).
     */
    public KonySegUICoverFlow(Context context, boolean isFlex) {
        super(context);
        if (isFlex) {
            this.layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Skin.toDp(160));

        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getViewObject() {
        return this;
    }

    public void setSegUIAdapter(BaseAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void applyLayout() {
        // Guarded so the params are set only once here; setHeight is the other shown path that
        // sets them again.
        if (this.layoutApplied) {
            return;
        }
        setLayoutParams(this.layoutParams);
        this.layoutApplied = true;
    }

    @Override
    public void cleanup() {
        this.raiseMotionListener = null;
        clearDisappearingChildren();
    }

    @Override
    public void setVisibility(boolean visible) {
        // A false value maps to GONE, not INVISIBLE, so the hidden view takes no space.
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWidgetVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void applySkin() {
    }

    @Override
    public void setFocus() {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public void setMargins(int[] margins) {
        // Every entry is logged, but only the first four are read, in left, top, right, bottom
        // order, and fewer than four throws ArrayIndexOutOfBoundsException. The margins are
        // written to the params without calling setLayoutParams.
        for (int i = 0; i < margins.length; i++) {
            KonyApplication.getKonyLoggerInstance().log(0, TAG, "PageView margin = " + margins[i]);
        }
        this.layoutParams.leftMargin = margins[0];
        this.layoutParams.topMargin = margins[1];
        this.layoutParams.rightMargin = margins[2];
        this.layoutParams.bottomMargin = margins[3];
    }

    @Override
    public void setPadding(int[] paddings) {
        // Copies entry by entry into the four-slot array; more than four entries throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < paddings.length; i++) {
            this.padding[i] = paddings[i];
        }
    }

    @Override
    public void setHeight(int height) {
        this.layoutParams.height = height;
        // Posted to the view's queue, so the new height is applied on a later pass of the UI
        // thread rather than during this call.
        post(new Runnable() {
            @Override
            public void run() {
                KonySegUICoverFlow.this.setLayoutParams(KonySegUICoverFlow.this.layoutParams);
            }
        });
    }

    @Override
    public void setRowSkin(Skin skin) {
        this.rowSkin = skin;
    }

    public Skin getRowSkin() {
        return this.rowSkin;
    }

    @Override
    public void setRowFocusSkin(Skin skin) {
        this.rowFocusSkin = skin;
    }

    public Skin getRowFocusSkin() {
        return this.rowFocusSkin;
    }

    @Override
    public void setAlternateRowSkin(Skin skin) {
        this.alternateSkin = skin;
    }

    public Skin getAlternateSkin() {
        return this.alternateSkin;
    }

    @Override
    public void setRowPressedSkin(Skin skin) {
        this.onPressedSkin = skin;
    }

    @Override
    public void setSectionHeaderSkin(Skin skin) {
    }

    public Skin getSectionHeaderSkin() {
        return null;
    }

    @Override
    public void setSeperator(int seperatorDrawable, int seperatorHeight) {
    }

    public void setOnPressedSkin(Skin skin) {
        this.onPressedSkin = skin;
    }

    public Skin getOnPressedSkin() {
        return this.onPressedSkin;
    }

    @Override
    public void setAsSelectedRow(View row) {
        // The row's tag must be a RowTag; its rowIndex becomes the selection.
        this.selectedItemIndex = ((RowTag) row.getTag()).rowIndex;
    }

    public void refreshLayout() {
    }

    public void setSpacing(int spacing) {
        final DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
        final float scale = metrics.density;
        // Converts dp to pixels and rounds to the nearest integer: spacing 3 at density 1.5 gives
        // 4.5 + 0.5 = 5.
        this.setChildSpacing((int) ((float) spacing * scale + 0.5f));
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void setCheckedImage(String checkedImageSource) {
    }

    @Override
    public void setUncheckedImage(String uncheckedImageSource) {
    }

    public void setSegUI2DataUtililty(SegDataUtility dataUtility) {
        this.dataUtility = dataUtility;
    }

    @Override
    public void setSelectedRowIndices(LinkedHashMap<Integer, Object> indices) {
    }

    @Override
    public void unselectAllRows() {
    }

    @Override
    public void setSelectedRowIndex(int section, int row) {
        // Delegates to setFocusedIndex, so the index is mapped through the data utility.
        setFocusedIndex(section, row);
    }

    @Override
    public void retainSelectionState(boolean retain) {
        this.retainSelection = retain;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the recorded selection after reattachment only when retention is on and
        // something was selected.
        if (this.retainSelection && this.selectedItemIndex > -1) {
            setSelForFocusedIndex(this.selectedItemIndex);
        }
    }

    public void setSelForFocusedIndex(int ind) {
        requestFocusFromTouch();
        setSelection(ind, false);
    }

    @Override
    public void setRowOnClickHandler(RowClickHandler listener) {
        this.rowClickListener = listener;
    }

    public void onAdapterItemClicked(int sectionIndex, int rowIndex, int clickedItemIndex, boolean isSelected) {
        // The flat index is recorded before the listener runs; the listener receives section and
        // row, not the flat index.
        this.selectedItemIndex = clickedItemIndex;
        if (this.rowClickListener != null) {
            this.rowClickListener.onRowClicked(sectionIndex, rowIndex, isSelected);
        }
    }

    @Override
    public void setWidgetSkin(Skin skin) {
        // A null skin clears the background.
        if (skin != null) {
            setBackgroundDrawable(skin.getDrawable());
        } else {
            setBackgroundDrawable(null);
        }
    }

    @Override
    public void setFocusedIndex(int section, int row) {
        // Without a data utility the selection resets to -1 and no selection call is made;
        // otherwise section and row are mapped to a flat index by findIndex.
        if (this.dataUtility == null) {
            this.selectedItemIndex = -1;
        } else {
            this.selectedItemIndex = this.dataUtility.findIndex(section, row);
            setSelection(this.selectedItemIndex, true);
        }
    }

    @Override
    public int getSelectedItemIndex() {
        return this.selectedItemIndex;
    }

    @Override
    public void handleOrientationChange() {
    }

    @Override
    public void setSegUIContextMenuItemClickListener(SegUIContextMenu.ItemClickListener listener) {
    }

    @Override
    public void addContextMenuItem(ContextMenuItem menuItem) {
    }

    @Override
    public void clearContextMenuItems() {
    }

    @Override
    public int getSegmentHeight() {
        // Returns the measured height, so it is 0 before the first measure pass.
        return getMeasuredHeight();
    }

    @Override
    public void widgetInRowDataChange(View widget) {
    }

    public long getPreferredWidth() {
        // Read from configuration under "SegUIWidth"; the height counterpart below uses
        // "SegUIHeight".
        return ConfigUtils.getLongConfig("SegUIWidth");
    }

    public long getPreferredHeight() {
        return ConfigUtils.getLongConfig("SegUIHeight");
    }

    @Override
    public void setRaiseMotionEventListener(RaiseMotionEventListener listener) {
        this.raiseMotionListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener sees each intercepted event first, but CoverFlow2 still makes the intercept
        // decision.
        if (this.raiseMotionListener != null) {
            this.raiseMotionListener.onRaiseMotion(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public String getKonyWidgetType() {
        return TAG;
    }

}
