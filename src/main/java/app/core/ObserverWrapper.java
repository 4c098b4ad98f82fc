/*
 * Tracks one observer of a LiveData. lastVersion starts at -1. setActive keeps the LiveData's
 * shared activeCount in step with this wrapper's active flag, then dispatches the current value
 * when the wrapper becomes active.
 */
package app.core;

public abstract class ObserverWrapper {
    public final androidx.lifecycle.LiveData liveData;
    public final CompatWrapper observer;
    public int lastVersion;
    public boolean active;

    public ObserverWrapper(androidx.lifecycle.LiveData liveData, CompatWrapper observer) {
        this.liveData = liveData;
        this.lastVersion = -1;
        this.observer = observer;
    }

    public abstract boolean shouldBeActive();

    public void onActive() {
        // default no-op
    }

    public final void setActive(boolean newState) {
        // Repeated calls with an unchanged state return without touching the shared count.
        if (newState != this.active) {
            this.active = newState;
            androidx.lifecycle.LiveData ld = this.liveData;
            int delta = newState ? 1 : -1;
            int prevVersion = ld.activeCount;
            ld.activeCount = prevVersion + delta;
            // The flag stays set while the count is re-read and is cleared in finally, so a nested
            // call made meanwhile skips this block.
            if (!ld.changingActiveState) {
                ld.changingActiveState = true;
                int cur = prevVersion;
                // Re-read the active count until it settles.
                try {
                    while (true) {
                        int res = ld.activeCount;
                        if (cur == res) {
                            break;
                        }
                        cur = res;
                    }
                } finally {
                    ld.changingActiveState = false;
                }
            }
            if (this.active) {
                this.liveData.dispatchingValue(this);
            }
        }
    }
}
