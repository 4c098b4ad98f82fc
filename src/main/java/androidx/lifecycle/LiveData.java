package androidx.lifecycle;

import android.os.Looper;

import app.core.ObserverWrapper;

/**
 * A value holder with a version (the fragment's view lifecycle owner lives in one). setValue
 * stores a new value on the main thread and bumps the version; dispatchingValue brings an
 * observer wrapper up to the current version when it is active. activeCount and
 * changingActiveState are kept by the wrappers as they turn active and inactive.
 */
public class LiveData {
    private static final Object NOT_SET = new Object();

    public int activeCount;
    public boolean changingActiveState;
    private Object data = NOT_SET;
    private int version = -1;

    public void setValue(Object value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        this.version++;
        this.data = value;
        dispatchingValue(null);
    }

    /**
     * Marks the given wrapper as having seen the current value, when it is active, wants to be
     * and has not seen it yet. With no wrapper (a new value) there is no one to bring up to date:
     * nothing here registers observers.
     */
    public void dispatchingValue(ObserverWrapper initiator) {
        if (initiator == null || !initiator.active || data == NOT_SET) {
            return;
        }
        if (!initiator.shouldBeActive()) {
            initiator.setActive(false);
            return;
        }
        if (initiator.lastVersion < this.version) {
            initiator.lastVersion = this.version;
        }
    }
}
