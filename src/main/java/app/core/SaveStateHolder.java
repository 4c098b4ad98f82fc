/*
 * Supplies saved state for the handles: it merges the registry's stored bundle into its own state
 * once, and returns a copy of that state on save. consumed blocks repeated restores until a save
 * clears it. The store is built lazily from the ViewModelStoreOwner.
 */
package app.core;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

public final class SaveStateHolder implements StateProvider {
	public final StateRegistry registry;
	public final LazyValue store;
	public Bundle restored;
	public boolean consumed;

	public SaveStateHolder(StateRegistry savedStateRegistry, ViewModelStoreOwner viewModelStoreOwner) {
		GameDataKt.checkNotNullParam(savedStateRegistry, "savedStateRegistry");
		GameDataKt.checkNotNullParam(viewModelStoreOwner, "viewModelStoreOwner");
		registry = savedStateRegistry;
		// Wrapping the producer in LazyValue defers building the store until saveState first reads
		// it.
		ValueProducer wrapper = new ValueProducer(1, viewModelStoreOwner);
		store = new LazyValue(wrapper);
	}

	/**
	 * Takes the state saved for the handles back from the registry, once, keeping what an earlier
	 * restore held.
	 */
	public final void performRestore() {
		if (!consumed) {
			// The registry hands back state under this key only once, so later restores here would
			// see null without the consumed guard.
			Bundle newState = registry.consumeState("androidx.lifecycle.internal.SavedStateHandlesProvider");
			Bundle bundle = new Bundle();
			if (restored != null) {
				bundle.putAll(restored);
			}
			if (newState != null) {
				// Keys from the newly consumed state overwrite the same keys kept from an earlier
				// restore.
				bundle.putAll(newState);
			}
			restored = bundle;
			consumed = true;
		}
	}

	@Override
	public final Bundle saveState() {
		// Returns a fresh Bundle, so callers cannot change the restored state through it.
		Bundle bundle = new Bundle();
		Bundle restored = this.restored;
		if (restored != null) {
			bundle.putAll(restored);
		}

		LinkedCache linkedCache = (LinkedCache)store.getValue();
		Iterator iterator = linkedCache.entries.entrySet().iterator();
		if (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			String key = (String)entry.getKey();
			DuelUtils.requireNull(entry.getValue());
			throw null;
		}
		else {
			// Clearing consumed lets the next performRestore pull state from the registry again.
			consumed = false;
			return bundle;
		}
	}
}
