/*
 * Pairs a comparator with a priority and builds two orders. Priority 0 compares by a projection
 * under the default key extractor, and priority 1 uses SortByIndex.
 */
package app.core;


import java.util.Comparator;

public final class SortOrder {
	public static final SortOrder[] ALL_ORDERS;
	public static final SortOrder DEFAULT_ORDER;

	public final Comparator comparator;
	public final int priority;

	static {
		final SortOrder defaultOrder = new SortOrder(0, Comparator.comparing(new ProjectionFunction(0), Extractors.extractorOf(Keys.getDefault())));
		DEFAULT_ORDER = defaultOrder;
		final SortOrder sortByIndex = new SortOrder(1, SortByIndex.INSTANCE);
		// ALL_ORDERS lists each order at the index equal to its priority, so index 0 holds
		// DEFAULT_ORDER.
		final SortOrder[] result = { DEFAULT_ORDER, sortByIndex };

		ALL_ORDERS = ((SortOrder[]) (result.clone()));
	}

	public SortOrder(int priority, Comparator comparator) {
		this.priority = priority;
		this.comparator = comparator;
	}
}
