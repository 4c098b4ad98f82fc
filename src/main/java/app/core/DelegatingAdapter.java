/*
 * Serves list and spinner adapter calls by forwarding them to two separately assigned delegates,
 * with fixed defaults whenever the relevant delegate is null. Enabled-state queries go to
 * listDelegate, while count, items, ids, views and observer registration go to spinnerDelegate.
 * getView reuses the drop-down view, so list rows and drop-down rows are built the same way, and
 * every position reports one view type.
 */
package app.core;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public final class DelegatingAdapter implements ListAdapter, SpinnerAdapter
{
    /**
     * Consulted only for enabled-state queries; while null, every item counts as enabled.
     */
    public ListAdapter listDelegate;
    /**
     * While null, the adapter has zero items, returns null items and views, and reports ids of -1.
     */
    public SpinnerAdapter spinnerDelegate;
    
    @Override
    public final boolean areAllItemsEnabled()
    {
        ListAdapter adapter = this.listDelegate;
        return adapter != null ? adapter.areAllItemsEnabled() : true;
    }
    
    @Override
    public final int getCount()
    {
        SpinnerAdapter adapter = this.spinnerDelegate;
        return adapter == null ? 0 : adapter.getCount();
    }
    
    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        SpinnerAdapter adapter = this.spinnerDelegate;
        return adapter == null ? null : adapter.getDropDownView(position, convertView, parent);
    }
    
    @Override
    public final Object getItem(int position)
    {
        SpinnerAdapter adapter = this.spinnerDelegate;
        return adapter == null ? null : adapter.getItem(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        SpinnerAdapter adapter = this.spinnerDelegate;
        return adapter == null ? -1L : adapter.getItemId(position);
    }
    
    @Override
    public final int getItemViewType(int position)
    { return 0; }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    { return this.getDropDownView(position, convertView, parent); }
    
    @Override
    public final int getViewTypeCount()
    { return 1; }
    
    @Override
    public final boolean hasStableIds()
    {
        SpinnerAdapter adapter = this.spinnerDelegate;
        return adapter == null ? false : adapter.hasStableIds();
    }
    
    @Override
    public final boolean isEmpty()
    { return this.getCount() == 0; }
    
    @Override
    public final boolean isEnabled(int position)
    {
        ListAdapter adapter = this.listDelegate;
        return adapter != null ? adapter.isEnabled(position) : true;
    }
    
    @Override
    public final void registerDataSetObserver(DataSetObserver observer)
    {
        SpinnerAdapter adapter = this.spinnerDelegate;
        // Without a spinner delegate the observer is dropped and is not re-registered if a
        // delegate is assigned later.
        if (adapter != null)
            adapter.registerDataSetObserver(observer);
    }
    
    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer)
    {
        SpinnerAdapter adapter = this.spinnerDelegate;
        if (adapter != null)
            adapter.unregisterDataSetObserver(observer);
    }
}
