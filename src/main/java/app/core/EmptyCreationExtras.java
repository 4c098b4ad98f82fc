package app.core;

public final class EmptyCreationExtras extends OrderedCacheBase {
	/**
	 * One shared instance; the class adds no members of its own.
	 */
	public static final EmptyCreationExtras INSTANCE
		= new EmptyCreationExtras();
}
