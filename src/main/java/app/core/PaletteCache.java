/*
 * Process-wide cache of `Palette` objects keyed by bank and id, with entries held through
 * references that `WeakIdentityMap` manages. A lock serializes lookups, so two threads asking for
 * the same key build at most one palette at a time.
 */
package app.core;

import java.lang.ref.Reference;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class PaletteCache {
   public static final PaletteCache INSTANCE;
   public WeakIdentityMap map;
   public ReentrantLock lock;

   public final Palette getOrCreate(ComponentFactory5 factory, int id, ByteBuffer buffer, byte bank) {
      ReentrantLock lock = this.lock;
      lock.lock();

      Palette result;
      try {
         WeakIdentityMap map = this.map;
         // Key example: bank 1 and id 5 give 268435456 + 5 = 268435461, so ids below 2^28 from
         // different banks do not collide.
         int key = bank * 268435456 + id;
         // Stale entries are purged first, so a lookup is less likely to find a reference whose
         // palette was already cleared.
         map.expungeStale();
         Reference reference = (Reference)((Map)map.entries).get(key);
         Palette cached;
         if (reference == null) {
            cached = null;
         } else {
            cached = (Palette)reference.get();
         }

         result = cached;
         if (cached == null) {
            result = new Palette(factory, id, buffer);
            ((Map)map.entries).remove(key);
            map.put(key, result);
         }
      } finally {
         lock.unlock();
      }

      return result;
   }

   static {
      PaletteCache cache = new PaletteCache();
      cache.map = new WeakIdentityMap(WeakIdentityMap.logger);
      cache.lock = new ReentrantLock();
      INSTANCE = cache;
   }
}
