package app.core;

/**
 * Both calls receive the parent MenuBuilder; notifyChanged adds a force flag.
 */
public interface StateCallback
{
	boolean canHandle(MenuBuilder parent);

	void notifyChanged(MenuBuilder parent, boolean force);
}
