/*
 * Checks that AnimationType.fromString matches names exactly. Also checks that a
 * ListItemHolder.TypeOneHolder keeps the list's own RecyclerItem but throws ClassCastException for
 * any other view holder.
 */
package ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.api.ui.AnimationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListTypesTest {

	/**
	 * A minimal subclass with empty bind and recycle, so the base constructor can be tested on its
	 * own.
	 */
	static class Holder extends ListItemHolder.TypeOneHolder {
		Holder(RecyclerView.ViewHolder holder) {
			super(holder);
		}

		public void bind(RowViews.RowItemView view) {
		}

		public void recycle() {
		}
	}

	@Test
	public void animationTypeFromString() {
		assertEquals(AnimationType.ANIM_12, AnimationType.fromString("ANIM_12"));
		// Matching is case-sensitive, and a null name gives null rather than an exception.
		assertNull(AnimationType.fromString("anim_12"));
		assertNull(AnimationType.fromString(null));
	}

	@Test(expected = ClassCastException.class)
	public void holderKeepsTheListsOwnViewHolderAndRejectsAnother() {
		View view = new View(RuntimeEnvironment.getApplication());
		ListRecycler.RecyclerItem item = new ListRecycler.RecyclerItem(view);
		// This assertion runs before the ClassCastException, so a failure here would not pass as
		// the expected exception.
		assertSame(item, new Holder(item).recyclerItem);
		// An anonymous ViewHolder is not a RecyclerItem, so the holder's constructor throws the
		// ClassCastException that the test expects.
		new Holder(new RecyclerView.ViewHolder(view) {
		});
	}
}
