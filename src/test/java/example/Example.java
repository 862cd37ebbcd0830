/*
 * Shows an app using the library end to end. A cover flow segment picks its focused row through a
 * data utility and reports its preferred size. Then a view is dragged, snaps to a segment's
 * target, and has its callback run through the main looper. The results are printed rather than
 * asserted.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.ui.TranslationState;
import com.solvavo.api.ui.segui2.KonySegUICoverFlow;
import com.solvavo.vm.LuaFunction;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.list.FlowContainer;
import ui.list.RowCallback;
import ui.list.SegDataUtility;

/**
 * What an app does with the library, under Robolectric as its host: run with
 * mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so views can be attached to
        // it.
        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();

        KonySegUICoverFlow coverFlow = new KonySegUICoverFlow(activity, false);
        coverFlow.setSegUIAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"Row 0", "Row 1", "Row 2"}));
        coverFlow.setSegUI2DataUtililty(new SegDataUtility() {
            public int findIndex(int section, int row) {
                // findIndex returns the row, so setFocusedIndex(0, 2) gives a selected index of 2.
                return row;
            }

            public LuaTable lookupTable(View widget, RowCallback listener, boolean create) {
                return null;
            }
        });
        coverFlow.setFocusedIndex(0, 2);
        System.out.println("selected item index: " + coverFlow.getSelectedItemIndex());
        System.out.println("preferred width: " + coverFlow.getPreferredWidth());
        System.out.println("preferred height: " + coverFlow.getPreferredHeight());

        // A page holding one view that can be dragged between -50% and 50% of the page width,
        // snapping onto the NEXT segment from 10% to 50%, whose target is 50%.
        FrameLayout page = new FrameLayout(activity);
        View view = new View(activity);
        page.addView(view, 100, 100);
        activity.setContentView(page);
        // Lets layout run so the page has a width before any drag position is worked out.
        shadowOf(Looper.getMainLooper()).idle();
        FlowContainer container = new FlowContainer(page, null);
        LuaWidget widget = new LuaWidget(view, container);
        LuaTable translation = new LuaTable();
        // Under the same setup as TranslationStateTest, with a 320 dp page at density 1, a range
        // of -50..50% is -160..160 px.
        translation.setTable(LuaWidget.RANGE_KEY, list(-50, 50));
        translation.setTable(LuaWidget.FLAG_KEY, true);
        // The value is given as an Integer here, while TranslationStateTest passes it as text.
        translation.setTable(LuaWidget.VALUE_KEY, 5);
        LuaTable segment = new LuaTable();
        segment.setTable(LuaWidget.BOUNDS_KEY, list(10, 50));
        // A target of "50" is 160 px on that page, and bounds of 10..50 cover 32..160 px.
        segment.setTable(LuaWidget.TARGET_KEY, "50");
        // The callback checks identity with the widget rather than printing the widget's table.
        segment.setTable(LuaWidget.CALLBACK_KEY, (LuaFunction) args ->
                System.out.println("callback: owner " + (args[0] == widget ? "is the widget" : args[0])
                        + ", row data " + args[1]));
        translation.setTable(LuaWidget.NEXT_KEY, list(segment));
        widget.setTable(LuaWidget.TRANSLATION_KEY, translation);

        TranslationState state = new TranslationState(widget);
        state.applyTranslation(widget, event(1, null));
        System.out.println("after start: translationX " + view.getTranslationX());
        // 64 px is 20% of the page, which lies inside the -160..160 range.
        state.applyTranslation(widget, event(2, 64));
        System.out.println("after move by 64: translationX " + view.getTranslationX());
        // A release at 64 px falls inside the 32..160 px segment, so the view is expected at the
        // 160 px target.
        state.applyTranslation(widget, event(3, 64));
        System.out.println("after release at 64: translationX " + view.getTranslationX());
        // The callback is posted to the main looper, so it prints only once the looper is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills the array part in order, making a Lua list.
     */
    private static LuaTable list(Object... values) {
        LuaTable table = new LuaTable();
        for (Object value : values) {
            table.list.add(value);
        }
        return table;
    }

    /**
     * A null delta is stored as a null map value, which getTable reads back as LuaNil.nil.
     */
    private static LuaTable event(int action, Object delta) {
        LuaTable event = new LuaTable();
        event.setTable(LuaWidget.ACTION_KEY, action);
        event.setTable(LuaWidget.DELTA_KEY, delta);
        return event;
    }
}
