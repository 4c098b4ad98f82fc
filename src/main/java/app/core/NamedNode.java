package app.core;

public final class NamedNode extends DataResourceBundle {
   public String name;

   // Falls back to the shared name table when no explicit name is set
   @Override
   public final String getName() {
      String current = this.name;
      return current != null?current:((BundleNameFormatter)CurrentBundleReader.nameTable).lookupName(location);
   }

   @Override
   public final int getKind() {
      // Always reports kind 0, whatever name, key or parent it was built with.
      return 0;
   }

   public NamedNode(DataResourceBundle parent, String key, int id) {
      super(parent, key, id);
   }
}
