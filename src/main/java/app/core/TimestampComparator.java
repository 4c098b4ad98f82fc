/*
 * Orders EpisodeInfo entries ascending by timestamp divided by 1000.
 */
package app.core;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {

	public final static TimestampComparator INSTANCE = new TimestampComparator();

	@Override
	public final int compare(Object o1, Object o2) {

		final EpisodeInfo b1 = (EpisodeInfo) o1;
		final EpisodeInfo b2 = (EpisodeInfo) o2;

		// Truncating division makes timestamps 1000 and 1999 compare equal.
		return (int) (b1.timestamp / 1000) - (int) (b2.timestamp / 1000);
	}
}
