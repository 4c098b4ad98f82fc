/*
 * Holds one battle log record: a source class file, a flag, start and end times, turn count, an
 * optional seed, an elapsed value and an event list that starts empty.
 */
package app.core;

import java.util.ArrayList;

public final class BattleLogEntry
{
	public final long startTime;
	public final long endTime;
	public final int turnCount;
	public final long elapsed;
	public final Long seed;

	public final boolean flag;

	public final ClassFile source;
	public final ArrayList events;

	public BattleLogEntry(ClassFile c)
	{
		// Defaults are flag true, an empty comment, -1 for every numeric field and a null seed.
		this(c, true, "", -1L, -1L, -1, null, -1L);
	}

	public BattleLogEntry(ClassFile c, boolean a, String comment, long low, long high, int start, Long bb, long peak)
	{
		GameDataKt.checkNotNullParam(comment, "comment");

		source = c;
		flag = a;
		startTime = low;
		endTime = high;
		turnCount = start;
		seed = bb;
		elapsed = peak;
		events = new ArrayList<>();
	}
}
