package app.core;

public abstract class VisibleBase {
   public final boolean visible = true;

   public VisibleBase() {
   }

   /**
    * Casts this to BundleTag and IcuCollationLoader, so only a subclass of both can call it.
    * Returns null for a null record or a baseName the bundle does not list.
    */
   public final Cloneable instantiate(TextRecord record) {
      if (record != null) {
         String baseName = record.baseName;
         String bundle = ((BundleTag)this).bundle;
         ClassLoader classLoader = ((BundleTag)this).getClass().getClassLoader();
         ClassLoader loader = classLoader;
         // A null class loader falls back to the one from CompatHelpers.
         if (classLoader == null) {
            loader = CompatHelpers.resolveClassLoader();
         }

         ModuleRecord module = (ModuleRecord) DataResourceBundle.CACHE.get(bundle, loader);
         // The name list is loaded lazily, once per module, under the module's lock.
         if (module.loadedClasses == null) {
            synchronized(module) {
               if (module.loadedClasses == null) {
                  String name = module.name;
                  module.loadedClasses = DataResourceBundle.loadNames(module.parentLoader, name);
               }
            }
         }

         if (module.loadedClasses.contains(baseName)) {
            int count = record.count;
            int priority = record.priority;
            Keys keys;
            // A priority of -1 means baseName alone. Otherwise the label from index priority on is
            // appended: label "abc" with priority 1 appends "bc".
            if (priority == -1) {
               keys = new Keys(record.baseName);
            } else {
               keys = new Keys(DuelUtils.concatStrings(record.baseName, record.label.substring(priority)));
            }

            // Variant 1 ignores count; variant 0 and every other variant pass it.
            switch(((IcuCollationLoader)this).variant) {
            case 0:
               return CountedKeyFactory.create(count, keys);
            case 1:
               return KeyFactory.create(keys);
            default:
               return DefaultKeyFactory.create(count, keys);
            }
         }
      }

      return null;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(super.toString());
      builder.append(", visible: ").append(this.visible);
      return builder.toString();
   }
}
