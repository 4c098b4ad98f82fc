/*
 * A fixed set of three sort orders, each a code paired with a comparator; VALUES holds them in
 * code order 0, 1, 2, and only the last is exposed by name as RECENT.
 */
package app.core;


import java.util.Comparator;

public final class SortOrder6
{
	public static final SortOrder6 RECENT;
	public static final SortOrder6[] VALUES;
	public final int code;
	public final Comparator comparator;

	public SortOrder6(int code, Comparator comparator) 
	{
		this.code = code;
		this.comparator = comparator;
	}

	static 
	{
		SortOrder6 first = new SortOrder6(0,
				Comparator.comparing(
						new ProjectionFunction(1), 
						Extractors.extractorOf(
								Keys.defaultKey())));
		SortOrder6 second = new SortOrder6(1, PriorityComparator2.INSTANCE);
		RECENT = new SortOrder6(2, ByTimestampComparator.INSTANCE);
		VALUES = (SortOrder6[])(new SortOrder6[]{first, second, RECENT}).clone();
	}
}
