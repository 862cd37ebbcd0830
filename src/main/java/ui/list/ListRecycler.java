/*
 * Holds RecyclerItem, the RecyclerView.ViewHolder that the list's item holders take. ListTypesTest
 * expects other holders to be rejected.
 */
package ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListRecycler {

	/**
	 * The list's own view holder.
	 */
	public static class RecyclerItem extends RecyclerView.ViewHolder {
		public RecyclerItem(View itemView) {
			super(itemView);
		}
	}
}
