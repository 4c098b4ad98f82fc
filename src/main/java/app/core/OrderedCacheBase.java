/*
 * Holds one insertion-ordered LinkedHashMap that subclasses use as their cache.
 */
package app.core;

import java.util.LinkedHashMap;

public abstract class OrderedCacheBase {

	public final LinkedHashMap cache = new LinkedHashMap();

}
