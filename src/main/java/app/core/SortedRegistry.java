/*
 * Holds two raw TreeMaps, byName and byKey, each kept in key order.
 */
package app.core;

import java.util.TreeMap;

public final class SortedRegistry {
	public final TreeMap byName = new TreeMap();
	public final TreeMap byKey = new TreeMap();
}
