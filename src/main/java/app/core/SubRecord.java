package app.core;

public final class SubRecord extends DataResourceBundle {
   @Override
   public final int kindCode() {
      return 14;
   }

   @Override
   public final int[] computeIds() {
      // Ids are resolved from location through the shared CurrentBundleReader formatter, cast to
      // BundleNameFormatter.
      return ((BundleNameFormatter)CurrentBundleReader.formatter).resolveIds(this.location);
   }

   public SubRecord(DataResourceBundle parent, String name, int kind) {
      super(parent, name, kind);
   }
}
