/*
 * Holds an owner, a key and fixed counts, flags and options, plus a mutable flagged mark and
 * state. Records sort by timestamp alone.
 */
package app.core;

import java.time.Instant;

public final class TimedRecord implements Comparable {
	public static final TimeSpan MINUS_ONE = TimeSpan.of(-1L);

	public final Code owner;
	public final TimeSpan key;
	public final int count;
	public final short flags;
	public final byte kind;
	public final byte level;
	public final boolean enabled;
	public final boolean visible;
	public final int priority;
	public final Instant timestamp;
	public boolean flagged;
	/**
	 * state starts at TimeSpan.ZERO for every new record.
	 */
	public TimeSpan state = TimeSpan.ZERO;

	public TimedRecord(Code owner, TimeSpan key, int count, short flags, byte kind, byte level, boolean enabled, boolean visible, int priority, Instant timestamp) {
		this.owner = owner;
		this.key = key;
		this.count = count;
		this.flags = flags;
		this.kind = kind;
		this.level = level;
		this.enabled = enabled;
		this.visible = visible;
		this.priority = priority;
		this.timestamp = timestamp;
	}

	/**
	 * Returns the stored flags normalised together with kind by IconFactory, not the raw field
	 * value.
	 */
	public final short getFlags() {
		return IconFactory.normalizeStyleId(kind, flags);
	}

	@Override
	public final int compareTo(Object o) {
		TimedRecord r = (TimedRecord)o;
		// Sorts earliest first. A null timestamp on either record throws, and two records with the
		// same instant compare as 0 even if every other field differs, so sorted sets keep only
		// one of them.
		return timestamp.compareTo(r.timestamp);
	}
}
