package app.core;

/**
 * Mutable holder; enabled starts false and priority 0 until set.
 */
public final class ItemState2
{
	public boolean enabled;
	public int priority;

	public ItemState2() 
	{
	}
}
