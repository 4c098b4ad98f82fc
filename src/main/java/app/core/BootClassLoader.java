package app.core;

/**
 * Class loader whose parent is the loader of {@link Object}.
 */
public final class BootClassLoader extends ClassLoader
{
	public BootClassLoader()
	{
		// Object is loaded by the bootstrap loader, which getClassLoader reports as null, so the
		// parent here is the bootstrap loader.
		super(Object.class.getClassLoader());
	}
}
