/*
 * A ZoneRule holding a sorted copy of start times and a time type. toDate returns the first start
 * strictly after a given instant, or null if there is none. Each stored start is first shifted
 * back by the raw offset unless the type is 2, and also by the DST savings when the type is 0. The
 * constructor rejects an empty array, and toString appends the type and the times to the
 * superclass text.
 */
package app.core;

import java.util.Arrays;
import java.util.Date;

public final class StartTimeSchedule extends ZoneRule {
	private static final long serialVersionUID = -1117109130077415245L;
	public final long[] startTimes;
	public final int timeType;

	@Override
	public final Date toDate(int rawOffset, int dstSavings, long time) { // first start time after the given time, shifted by the offsets the time type needs
		// The backwards scan stops at the last start at or before time; index -1 means every start
		// is later.
		int index = startTimes.length - 1;

		long start;
		while (true) {
			if (index >= 0) {
				start = startTimes[index];
				if (timeType != 2) {
					start -= (long) rawOffset;
				}

				if (timeType == 0) {
					start -= (long) dstSavings;
				}

				if (start < time || start == time) {
					break;
				}
				--index;
				continue;
			}
			break;
		}

		Date result;
		// Starts {100, 200, 300} with type 2: time 250 stops at index 1 and gives Date(300), time
		// 300 gives null, and time 50 gives Date(100).
		if (index == startTimes.length - 1) {
			result = null;
		} else {
			start = startTimes[index + 1];
			int type = timeType;
			if (type != 2) {
				start -= (long) rawOffset;
			}

			if (type == 0) {
				start -= (long) dstSavings;
			}

			result = new Date(start);
		}

		return result;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(super.toString());
		builder.append(", timeType=");
		builder.append(timeType);
		builder.append(", startTimes=[");

		for (int i = 0; i < startTimes.length; ++i) {
			if (i != 0) {
				builder.append(", ");
			}

			builder.append(Long.toString(this.startTimes[i]));
		}

		builder.append("]");
		return builder.toString();
	}

	public StartTimeSchedule(String name, int rawOffset, int dstSavings, long[] times, int timeType) {
		super(name, rawOffset, dstSavings);
		if (times.length == 0) {
			throw new IllegalArgumentException("No start times are specified.");
		} else {
			// Cloning keeps the caller's array unchanged, and the ascending sort is what the
			// backwards scan in toDate depends on.
			startTimes = (long[]) times.clone();
			Arrays.sort(this.startTimes);
			this.timeType = timeType;
		}
	}
}
