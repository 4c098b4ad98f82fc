/*
 * Two untyped slots, pending and host, are read as whatever each method needs. take and release
 * treat pending as an ArrayList pool and host as a ValueListener told of every item going out or
 * back. register and unregister treat pending as a BroadcastReceiver and host as an
 * AppCompatWindowDelegate whose context registers it. isCompatible and detach treat pending as an
 * AssetRequest. A method called on slots of another type fails with ClassCastException.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Shared base whose two slots are used differently by each subclass: as an object pool,
 * a broadcast receiver registration, or an asset request holder.
 */
public abstract class ReceiverHolder {

    public Object pending;

    public final Object host;

    public ReceiverHolder(int capacity, ValueListener valueListener) {
        this.pending = new ArrayList(capacity);
        this.host = valueListener;
    }

    public final String nameAt(int index) {
        return ((String[]) this.host)[index];
    }

    public final void unregister() {
        BroadcastReceiver broadcastReceiver = (BroadcastReceiver) pending;
        if (broadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is ignored, and pending is cleared either way.
            try {
                AppCompatWindowDelegate activity = (AppCompatWindowDelegate) host;
                activity.context.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException ignored) {}
            pending = null;
        }
    }

    public final boolean isCompatible() {
        AssetRequest assetRequest = (AssetRequest) pending;
        View visibility = assetRequest.fragment.mView;
        int effectiveVisibility = ViewUtils3.effectiveVisibility(visibility);
        int target = assetRequest.finalState;
        // Equal values are compatible; different values are compatible only if neither is 2, so 0
        // and 1 pass while 0 and 2 fail.
        if (effectiveVisibility != target) {
            return effectiveVisibility != 2 && target != 2;
        }
        return true;
    }

    public final void register() {
        // unregister leaves pending null, so each call creates a new CallbackReceiver; a null
        // filter or one with no actions leaves nothing registered.
        unregister();
        IntentFilter intentFilter = (IntentFilter)createFilter();
        if (intentFilter != null) {
            if (intentFilter.countActions() != 0) {
                if (pending == null) {
                    pending = new CallbackReceiver(this);
                }
                AppCompatWindowDelegate activity = (AppCompatWindowDelegate)host;
                activity.context.registerReceiver((BroadcastReceiver)pending, intentFilter);
            }
        }
    }

    /** Returns an item to the pool unless it is already there. */
    public final void release(Object item) {
        if (item == null) {
            return;
        }
        Object list = pending;
        // Duplicates, found by equals through contains, are not added twice, and the listener sees
        // an item before it joins the pool.
        if (!((ArrayList)list).contains(item)) {
            ValueListener valueListener = (ValueListener) this.host;
            if (valueListener != null) {
                valueListener.handleError(item);
            }
            ((ArrayList)list).add(item);
        }
    }

    public final String describeDefinition() {
        Theme theme = (Theme)this.host;
        if (theme != null) {
            return ", defined in " + theme.buildQualifiedName(0).toString();
        }
        return "";
    }

    public final void detach() {
        AssetRequest assetRequest = (AssetRequest) pending;
        Object waiter = this.host;
        HashSet hashSet = assetRequest.waiters;
        // finish runs only when this removal empties the waiters; if host was not a waiter,
        // nothing happens.
        if (hashSet.remove(waiter) && hashSet.isEmpty()) {
            assetRequest.finish();
        }
    }

    // Each subclass overrides only the members it serves; the rest keep these plain answers.
    public IntentFilter createFilter() {
        return null;
    }

    public BaseTween createItem() {
        return null;
    }

    public float getFloatValue(int index) {
        return 0f;
    }

    public String getLabel(int index) {
        return null;
    }

    public float[] getValues(int index) {
        return null;
    }

    public int indexOf(float[] values) {
        return -1;
    }

    public void reset() {
    }

    public int getCount() {
        return 0;
    }

    public float getScale(int index) {
        return 0f;
    }

    /** Takes an item from the pool, creating one if the pool is empty. */
    public final Object take() {
        Object item = null;
        // Items leave from the front of the list. Any exception here is swallowed, and a null item
        // leads to a second createItem call, whose result, even null, goes to the listener and the
        // caller.
        try {
            if (((ArrayList)pending).isEmpty()) {
                item = createItem();
            } else {
                item = ((ArrayList)pending).remove(0);
            }
        } catch (Exception ignored) {}
        if (item == null) {
            item = createItem();
        }
        ValueListener valueListener = (ValueListener)this.host;
        if (valueListener != null) {
            valueListener.handleItem(item);
        }
        return item;
    }

    public ReceiverHolder(Object pending, Object host) {
        this.pending = pending;
        this.host = host;
    }

    public ReceiverHolder(AppCompatWindowDelegate delegate) {
        // pending starts null here, so the first unregister does nothing.
        this.host = delegate;
    }

    public ReceiverHolder(Object mappedHost, HashMap map) {
        this.host = mappedHost;
        this.pending = map;
    }
}
