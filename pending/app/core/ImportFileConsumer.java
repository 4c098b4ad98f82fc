package app.core;


import java.util.function.Consumer;

public final class ImportFileConsumer implements Consumer {
   public final int kind;
   public final ArrayBase target;

   public ImportFileConsumer(int kind, ArrayBase target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kinds 0 and 1 forward a packet. Other kinds take an AssetKey and remove every "_import" from
    * its absolute path, directories included; for example "/a/b_import.png" becomes "/a/b.png". If
    * the target has that path, it is chained next; otherwise the asset is skipped.
    */
   public final void accept(Object value) {
      int kind = this.kind;
      ArrayBase target = this.target;
      switch(kind) {
      case 0:
         target.handle((Packet2)value);
         return;
      case 1:
         target.handle((Packet2)value);
         return;
      default:
         AssetKey asset = (AssetKey)value;
         Logger2 log = PartyState.LOG;
         if (target.containsPath(asset.getFile().getAbsolutePath().replaceAll("_import", ""), false)) {
            asset.setNext(new AssetKey(asset.getFile().getAbsolutePath().replaceAll("_import", "")));
         } else {
            asset.skip();
         }

      }
   }

   /**
    * This consumer runs first, then the given one.
    */
   public final Consumer andThen(Consumer consumer) {
      int kind = this.kind;
      return Consumer.super.andThen(consumer);
   }
}
