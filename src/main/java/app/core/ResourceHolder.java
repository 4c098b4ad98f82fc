/*
 * Owns a resource cache and a resource table; dispose does nothing, so neither is released here.
 */
package app.core;

public class ResourceHolder
	implements Disposable2 {

	public final ResourceCache cache = new ResourceCache();

	public final ResourceTable resources = new ResourceTable();

	@Override
	public void dispose() {
	}
}
