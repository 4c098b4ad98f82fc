/*
 * A plain mutable holder for two flags, a mode byte, a level and a sorted map of entries.
 */
package app.core;

import java.util.TreeMap;

public final class ConfigData {
	public boolean enabled;
	public boolean visible;
	public byte mode;
	public TreeMap entries;
	public short level;
}
