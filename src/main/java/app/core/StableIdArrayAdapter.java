/*
 * ArrayAdapter over an object array whose item ids equal their positions.
 */
package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableIdArrayAdapter extends ArrayAdapter
{
    public StableIdArrayAdapter(Context context, int layout, int itemId, Object[] items)
    { super(context, layout, itemId, items); }
    
    @Override
    public final long getItemId(int position)
    { return position; }
    
    @Override
    public final boolean hasStableIds()
    { return true; }
}
