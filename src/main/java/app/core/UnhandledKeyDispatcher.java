/*
 * Searches a view tree for a view that handles an unhandled key. Only views recorded in viewMap
 * are visited. Children are tried before the view itself, and a view's own listeners come from its
 * tag_unhandled_key_listeners tag.
 */
package app.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.pokejia.client.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList unhandledKeyListeners = new ArrayList();
    public WeakHashMap viewMap;
    public WeakReference rootRef;
    public SparseArray tagMap;

    public final View dispatchUnhandledKey(View view) {
        WeakHashMap map = this.viewMap;
        // A null map, or a view missing from it, ends the search for that branch with null.
        if (map == null || !map.containsKey(view)) {
            return null;
        }
        ArrayList arrayList;
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            // Children are tried from the last one to the first, so the child drawn on top is
            // asked first.
            for (int i = vg.getChildCount() - 1; i >= 0; --i) {
                View handled = dispatchUnhandledKey(vg.getChildAt(i));
                if (handled != null) return handled;
            }
        }
        arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (arrayList != null) {
            for (int i = arrayList.size() - 1; i >= 0; --i) {
                DuelUtils.requireNull(arrayList.get(i));
                throw null;
            }
        }
        return null;
    }
}
