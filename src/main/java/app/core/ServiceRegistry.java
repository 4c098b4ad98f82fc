/*
 * Declares lookups keyed by TypeKey or Class that return objects, sets, Supplier2 providers, new
 * instances or Marker34 descriptors.
 */
package app.core;

import java.util.Set;

public interface ServiceRegistry {
   Object lookup(TypeKey key);

   Set findAll(TypeKey key);

   Supplier2 getProvider(Class type);

   Supplier2 find(TypeKey key);

   Object createInstance(Class type);

   Marker34 getDescriptor(TypeKey key);
}
