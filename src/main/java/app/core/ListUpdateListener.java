/*
 * Callbacks for a change to the whole list and for inserted or removed item ranges.
 */
package app.core;

public interface ListUpdateListener {

   void onChanged();

   void onItemRangeInserted(int positionStart, int itemCount);

   void onItemRangeRemoved(int positionStart, int itemCount);
}
