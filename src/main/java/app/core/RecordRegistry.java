/*
 * Process-wide table of MobTemplate records, keyed and ordered by short id; register replaces any
 * record already stored under the same id.
 */
package app.core;

import java.util.TreeMap;

public final class RecordRegistry {
	public static final RecordRegistry INSTANCE;
	public TreeMap entries;

	static {
		RecordRegistry registry = new RecordRegistry();
		registry.entries = new TreeMap();
		INSTANCE = registry;
	}

	public static RecordRegistry getInstance() {
		return INSTANCE;
	}

	public final MobTemplate getOrCreate(short id) {
		TreeMap map = entries;
		if (map == null) {
			return null;
		}
		// The short id is boxed to a Short, the same key type that register stores, so lookups and
		// inserts compare alike.
		MobTemplate record = (MobTemplate) map.get(id);
		// a missing record gets a fresh one that is not stored
		return record == null ? new MobTemplate(id, false) : record;
	}

	public final void register(MobTemplate record) {
		entries.put(Short.valueOf(record.id), record);
	}
}
