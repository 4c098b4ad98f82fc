/*
 * Supplies a process-wide registry instance through lazy double-checked initialisation.
 * getGlobalInstance reflectively calls a static getEmptyRegistry method on the class held by
 * ExtensionRegistryLoader. It falls back to the shared EMPTY_INSTANCE when that class is null,
 * when the call or the cast throws, or when the call returns null. The result is cached in the
 * volatile field, so later calls return it without taking the lock.
 */
package app.core;

import java.util.Collections;

public final class ExtensionRegistryHolder {
   public static final ExtensionRegistryHolder EMPTY_INSTANCE = new ExtensionRegistryHolder();
   public static volatile ExtensionRegistryHolder instance;

   public ExtensionRegistryHolder() {
      Collections.emptyMap();
   }

   public static ExtensionRegistryHolder getGlobalInstance() {
      FieldSchemaType schemaType = FieldSchemaType.DEFAULT;
      ExtensionRegistryHolder registry = instance;
      if (registry == null) {
         synchronized(ExtensionRegistryHolder.class) {
            // The field is read again under the lock so that threads racing past the first null
            // check all end up with one instance.
            registry = instance;
            if (registry == null) {
               Class registryClass = ExtensionRegistryLoader.extensionRegistryClass;
               if (registryClass == null) {
                  registry = null;
               } else {
                  try {
                     registry = (ExtensionRegistryHolder)registryClass.getDeclaredMethod("getEmptyRegistry").invoke((Object)null);
                  } catch (Exception e) {
                     registry = null;
                  }
               }

               ExtensionRegistryHolder resolved;
               if (registry != null) {
                  resolved = registry;
               } else {
                  resolved = EMPTY_INSTANCE;
               }

               instance = resolved;
               registry = resolved;
            }
         }
      }

      return registry;
   }
}
