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
    * Kinds 0 and 1 add a packet to the target list. Other kinds take an AssetKey and remove every "_import" from
    * its absolute path, directories included; for example "/a/b_import.png" becomes "/a/b.png". If
    * the target has that path, the asset is moved there; otherwise the stray asset is deleted.
    */
   public final void accept(Object value) {
      int kind = this.kind;
      ArrayBase target = this.target;
      switch(kind) {
      case 0:
         target.add((Packet2)value);
         return;
      case 1:
         target.add((Packet2)value);
         return;
      default:
         AssetKey asset = (AssetKey)value;
         Logger2 log = PartyState.LOG;
         if (target.contains(asset.getFile().getAbsolutePath().replaceAll("_import", ""), false)) {
            asset.moveTo(new AssetKey(asset.getFile().getAbsolutePath().replaceAll("_import", "")));
         } else {
            asset.delete();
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
