/*
 * Keeps status entries keyed by short id. addEntry creates or refreshes an entry under the map's
 * monitor and notifies every EffectsPanel and the HUD, and a duration of 0 removes the entry
 * instead. accept stores raw key/value pairs and always passes.
 */
package app.core;

import java.util.ArrayList;

public final class StatusRegistry implements ValueFilter {
	public final ShortKeyHashMap entries;

	@Override
	public final boolean accept(short key, Object value) {
		entries.put(key, value);
		return true;
	}

	public StatusRegistry(int variant) {
		if (variant != 2) {
			entries = new ShortKeyHashMap();
			return;
		}
		entries = new ShortKeyHashMap();
	}

	public final void addEntry(int duration, String label, short id) {
		EffectInfo config = (EffectInfo) InstanceHolder.INSTANCE.config.get(id);
		// Ids with no config entry are ignored, and the map is left unchanged.
		if (config == null) {
			return;
		}

		ShortKeyHashMap map = entries;
		synchronized (map) {
			if (duration != 0) {
				TextSpan2 entry = (TextSpan2) map.get(id);
				if (entry == null) {
					entry = new TextSpan2();
					entry.owner = config;
					entry.label = label;
					map.put(id, entry);
				}
				// An existing entry keeps its original owner and label, and only start and end are
				// refreshed. For example, at 1000 s since the epoch with duration 30, end becomes
				// 1030.
				entry.start = duration;
				entry.end = (int) (System.currentTimeMillis() / 1000) + duration;
				notifyListeners();
			} else {
				// removeEntry locks the same map again, which Java monitors allow because they are
				// reentrant.
				removeEntry(id);
			}
		}
	}

	public final void notifyListeners() {
		ArrayList<EffectsPanel> listeners = ListenerRegistry2.getListeners(EffectsPanel.class);

		for (EffectsPanel listener : listeners) {
			listener.refreshEffects(this);
		}

		MainHud instance = MainHud.instance;
		if (instance != null) {
			instance.refreshHud();
		}
	}

	public final void removeEntry(short id) {
		ShortKeyHashMap map = entries;
		synchronized (map) {
			int i = map.findIndex(id);
			Object object;
			if (i >= 0) {
				object = map.values[i];
				map.removeAt(i);
			} else {
				object = null;
			}
			// Listeners are notified only when the removed slot held a non-null value, so removing
			// an absent id is silent.
			if (object != null) {
				notifyListeners();
			}
		}
	}
}
