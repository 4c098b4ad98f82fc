package app.core;

/**
 * Both calls receive the parent MenuModel; notifyChanged adds a force flag.
 */
public interface StateCallback
{
	boolean canHandle(MenuModel parent);

	void notifyChanged(MenuModel parent, boolean force);
}
