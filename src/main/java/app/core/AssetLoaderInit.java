/*
 * Loading this class calls ExtensionRegistryHolder.getGlobalInstance() once, from its static
 * initializer.
 */
package app.core;

public final class AssetLoaderInit implements Marker20 {

	static {
		ExtensionRegistryHolder.getGlobalInstance();
	}
}
