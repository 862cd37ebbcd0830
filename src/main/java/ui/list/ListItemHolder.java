/*
 * Abstract base wrapping a RecyclerView view holder. Its three nested abstract variants only
 * forward the holder to the shared constructor. Subclasses supply binding to a row view and
 * cleanup in recycle.
 */
package ui.list;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemHolder {
	
	public static abstract class TypeOneHolder extends ListItemHolder {
		public TypeOneHolder(RecyclerView.ViewHolder holder) {
			super(holder);
		}
	}

	public static abstract class TypeTwoHolder extends ListItemHolder {
		public TypeTwoHolder(RecyclerView.ViewHolder holder) {
			super(holder);
		}
	}
  
	public static abstract class TypeThreeHolder extends ListItemHolder {
		public TypeThreeHolder(RecyclerView.ViewHolder holder) {
			super(holder);
		}		
	}

	public ListRecycler.RecyclerItem recyclerItem;
	
	/**
	 * Starts null on every holder until assigned.
	 */
	public Object payload = null;
	
	/**
	 * The cast throws ClassCastException for any other RecyclerView.ViewHolder, so construction
	 * fails rather than storing a mismatched holder.
	 */
	public ListItemHolder(RecyclerView.ViewHolder holder) {
		// The holder is expected to be the list's own view holder type.
		recyclerItem = (ListRecycler.RecyclerItem) holder;
	}
	
	abstract public void bind(RowViews.RowItemView view);
	abstract public void recycle();
	
}
