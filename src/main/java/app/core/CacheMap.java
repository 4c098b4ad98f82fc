package app.core;

import java.util.concurrent.ConcurrentHashMap;

/** A shared cache of built formatters by key; map is the cache itself. */
public class CacheMap extends ConcurrentHashMap {

    public final CacheMap map = this;
}
