/*
 * A tag object set on a row view to carry that row's flat index.
 */
package ui.list;

public class RowTag {
	public int rowIndex;
}
