/*
 * Holds RateWindow objects by int key; getOrCreateEntry creates and stores one on the first
 * request, so later calls for that key share it.
 */
package app.core;

import android.util.SparseArray;

public final class SparseCache {
    public int hitCount;
    public SparseArray entries;

    public final RateWindow getOrCreateEntry(int i) {
        SparseArray entries = this.entries;
        RateWindow rateWindow = (RateWindow) entries.get(i);
        if (rateWindow == null) {
            rateWindow = new RateWindow();
            entries.put(i, rateWindow);
        }
        return rateWindow;
    }
}
