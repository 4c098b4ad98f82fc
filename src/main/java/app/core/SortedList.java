/*
 * Table widget that lists LevelInfo entries taken from the shared registry. Selecting a column
 * picks the SortOrder5 at that index. Reselecting the same column flips direction between 1 and 2,
 * while a new column keeps the current direction. refreshList then sorts, reverses for direction 2
 * and swaps the new array into the list adapter.
 */
package app.core;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class SortedList extends TableWidget {

    public LevelAdapter listView;
    public SortOrder5 sortOrder;
    public int direction;

    @Override
    public final void onColumnSelected(int i)
    {
        super.onColumnSelected(i);
        // Columns at or past the end of SortOrder5.ALL are ignored after the base handler has run.
        if(SortOrder5.ALL.length <= i)
            return;
        SortOrder5 thisSortOrder = SortOrder5.ALL[i];
        if(sortOrder == thisSortOrder)
        {
            int k;
            // Direction 1 becomes 2, and any other value, including the initial 0, becomes 1, so k
            // always differs from direction and the branch below always runs.
            if(direction == 1)
                k = 2;
            else
                k = 1;
            if(direction != k)
            {
                direction = k;
                setSortIndicator(sortOrder.code, k);
                refreshList();
            }
        } else
        if(sortOrder != thisSortOrder)
        {
            // A new sort order keeps the current direction; on the very first selection that is
            // the default 0, which is handed to setSortIndicator as is.
            sortOrder = thisSortOrder;
            setSortIndicator(sortOrder.code, direction);
            refreshList();
        }
    }

    @Override
    public final void dispose()
    {
        detach();
        super.dispose();
    }

    public SortedList()
    {
    }

    public final void refreshList()
    {
        ByteObjectMap registry = InstanceHolder2.INSTANCE.registry;
        ArrayList arraylist = new ArrayList((Collection)ViewUtils3.filterStream(5, (new KeySetView(registry)).stream()).collect(Collectors.toList()));
        // sortOrder must already be set before this runs; a null sortOrder makes this line throw
        // NullPointerException.
        Collections.sort(arraylist, sortOrder.comparator);
        // Only direction 2 reverses the list; 0 and 1 both keep the comparator's ascending order.
        if(direction == 2)
            Collections.reverse(arraylist);
        LevelInfo aleveldata[] = (LevelInfo[])arraylist.toArray(new LevelInfo[0]);
        LevelAdapter adapter = listView;
        LevelInfo aleveldata1[] = adapter.items;
        // The adapter's old slots are resized over the old length before the items are swapped,
        // and only then is the new length laid out.
        if(aleveldata1.length > 0)
            adapter.resizeSlots(0, aleveldata1.length);
        adapter.items = aleveldata;
        adapter.relayoutSlots(0, aleveldata.length);
    }
}
