package app.core;


import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import java.util.Collections;
/** Cache for objects with lifetime controlled
 * by garbage collector.
 */


public final class SoftCache2
{
    /** Soft reference to the backing map. */
    public volatile SoftReference cacheRef = null;

    /** Retrieve a cached object.
     *
     * @return value for the key in the cached map or <code>null</code>
     *        if not exists
     */
    public final Object getCached( final Object key )
    {
      final Reference ref;
      final Map map;
      // Returns null when there is no map yet, when the map was collected, or when the key is
      // absent. A stored null looks the same.
      return ( ref = this.cacheRef ) != null
                && ( map = (Map) ref.get() ) != null
                     ? map.get(key)
                     : null;
    }


    /** Put a pair of objects to the cache; a new map is created
     * if there is none or it has been collected. */
    @SuppressWarnings({ "unchecked" })
    public final void putCached( final Object key, final Object val )
    {
      final Reference ref;
      Map map;
      if( ( ref = this.cacheRef ) != null ) {
        map = (Map) ref.get();
      }
      else {
        map = null;
      }
      // A collected map is replaced by an empty one, so all earlier entries are lost together.
      if( map == null ) {
        map = Collections.synchronizedMap( new HashMap( 0x10 ) );
        // Volatile, so other threads see the new reference.
        cacheRef = new SoftReference( map );
      }
      map.put(key, val);
    }
}
