/*
 * Eager singleton whose ShortKeyHashMap registry is created before instance is published.
 */
package app.core;

public final class ServiceHolder2 {
   public static final ServiceHolder2 instance;
   public ShortKeyHashMap registry;

   static {
      ServiceHolder2 holder = new ServiceHolder2();
      holder.registry = new ShortKeyHashMap();
      instance = holder;
   }
}
