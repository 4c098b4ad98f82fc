/*
 * Builds a locale-based object from a text record, but only if the record's text is among the
 * names loaded for this object's bundle; otherwise it returns null. instantiate casts this to both
 * BundleTag and IcuCollationLoader, so a subclass must be both. The variant then picks a boundary
 * iterator, an extractor or a NumberFormat.
 */
package app.core;

public abstract class VisibleBase {
   public final boolean visible = true;

   public VisibleBase() {
   }

   public final Cloneable instantiate(TextRecord record) {
      if (record != null) {
         String baseName = record.text;
         String bundle = ((BundleTag)this).bundle;
         ClassLoader classLoader = ((BundleTag)this).getClass().getClassLoader();
         ClassLoader loader = classLoader;
         // A null class loader falls back to the one CompatHelpers resolves.
         if (classLoader == null) {
            loader = CompatHelpers.resolveClassLoader();
         }

         ModuleRecord module = (ModuleRecord) DataResourceBundle.CACHE.get(bundle, loader);
         // Double-checked loading: the unlocked read skips the lock once names exist, and the
         // second check inside the lock stops two threads from both loading them.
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
            // A priority of -1 means the keys use the text alone. Otherwise the label's suffix
            // from index priority is joined to the text by concatStrings.
            if (priority == -1) {
               keys = new Keys(record.text);
            } else {
               keys = new Keys(DuelUtils.concatStrings(record.text, record.label.substring(priority)));
            }

            switch(((IcuCollationLoader)this).variant) {
            case 0:
               return BoundaryIteratorFactory.createIterator(count, keys);
            case 1:
               return (Cloneable) Extractors.extractorOf(keys);
            default:
               // count picks the style: 1 currency, 2 percent, 4 integer, any other plain numbers.
               return count == 1 ? java.text.NumberFormat.getCurrencyInstance(keys.toLocale())
                     : count == 2 ? java.text.NumberFormat.getPercentInstance(keys.toLocale())
                     : count == 4 ? java.text.NumberFormat.getIntegerInstance(keys.toLocale())
                     : java.text.NumberFormat.getInstance(keys.toLocale());
            }
         }
      }

      // Reached for a null record or for a text missing from the loaded names.
      return null;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(super.toString());
      // visible is fixed at true, so the suffix always reads ", visible: true".
      builder.append(", visible: ").append(this.visible);
      return builder.toString();
   }
}
