package app.core;

import java.io.File;

/**
 * Produces a value from its target when asked, picked by kind: 0 is the path of the file the
 * target supplies (a store's file), 1 is the saved-state handles holder kept in the target's
 * view-model store (made there on first use).
 */
public final class ValueProducer implements ValueSource3, Resettable2 {
    /** The key the saved-state handles holder is kept under. */
    public static final String SAVED_STATE_HANDLES_KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";

    public final int kind;
    public final Object target;

    public ValueProducer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object getPayload() {
        switch (this.kind) {
            case 0: {
                File file = (File) ((ValueSource3) this.target).getPayload();
                return IslamicCalendar.openSourceFromString(file.getAbsolutePath(), false);
            }
            default: {
                CacheRegistry store = ((ViewModelStoreOwner) this.target).createSource();
                synchronized (store.entries) {
                    Object holder = store.entries.get(SAVED_STATE_HANDLES_KEY);
                    if (!(holder instanceof LinkedCache)) {
                        holder = new LinkedCache();
                        store.entries.put(SAVED_STATE_HANDLES_KEY, holder);
                    }
                    return holder;
                }
            }
        }
    }
}
