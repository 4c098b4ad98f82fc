package app.core;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Saved state by key: providers registered under a key give their state when the owner saves, and
 * what was restored for a key can be taken once.
 */
public final class StateRegistry {
    public final LinkedHashMap providers = new LinkedHashMap();
    /** The registered providers, as key and provider entries. */
    public final Set components = this.providers.entrySet();
    public Bundle restoredState;
    public boolean restored;

    /** A key can hold only one provider. */
    public final void registerProvider(String key, StateProvider provider) {
        if (this.providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        this.providers.put(key, provider);
    }

    /**
     * The state restored for the key, or null; it is handed out once. Only allowed after the owner
     * has restored its state.
     */
    public final Bundle consumeState(String key) {
        if (!this.restored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        }
        if (this.restoredState == null) {
            return null;
        }
        Bundle state = this.restoredState.getBundle(key);
        this.restoredState.remove(key);
        if (this.restoredState.isEmpty()) {
            this.restoredState = null;
        }
        return state;
    }

    public final void performRestore(Bundle savedState) {
        if (this.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        this.restoredState = savedState == null ? null : savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        this.restored = true;
    }

    /** Saves what is still unconsumed together with every provider's current state. */
    public final void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        if (this.restoredState != null) {
            components.putAll(this.restoredState);
        }
        for (Object entry : this.components) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            components.putBundle((String) e.getKey(), ((StateProvider) e.getValue()).saveState());
        }
        if (!components.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        }
    }
}
