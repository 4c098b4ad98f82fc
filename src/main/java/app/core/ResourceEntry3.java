/*
 * Immutable holder for a resource's URL, its name and the class loader given with it.
 */
package app.core;

import java.net.URL;

public final class ResourceEntry3 {
	public final ClassLoader loader;
	public final String name;
	public final URL url;

	public ResourceEntry3(URL url, ClassLoader loader, String name) {
		this.url = url;
		this.loader = loader;
		this.name = name;
	}
}
