package app.core;

public final class EmptyState2 extends OrderedCacheBase {
	/**
	 * One shared instance; the class adds no members of its own.
	 */
	public static final EmptyState2 INSTANCE
		= new EmptyState2();
}
