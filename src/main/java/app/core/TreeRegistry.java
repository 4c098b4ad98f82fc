/*
 * Process-wide singleton holding three TreeMaps, sorted tables keyed by name, by id and by key.
 */
package app.core;

import java.util.TreeMap;

public final class TreeRegistry {

	public static final TreeRegistry INSTANCE;
	public final TreeMap byName;
	public final TreeMap byId;
	public final TreeMap byKey;

	public TreeRegistry() {
		byName = new TreeMap();
		byId = new TreeMap();
		byKey = new TreeMap();
	}

	static {
		INSTANCE = new TreeRegistry();
	}
}
