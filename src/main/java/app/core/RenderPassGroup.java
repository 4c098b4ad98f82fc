/*
 * Groups a set of Playable children that share one owner format and one reverse flag. The children
 * are either created from asset keys through TextureFactory, or taken from an array that is stored
 * as given. isReady reports whether every child is prepared.
 */
package app.core;

public final class RenderPassGroup implements Marker12 {
   /**
    * count is fixed from the input length at construction and equals children.length.
    */
   public final int count;
   public final PixelFormat owner;
   public final boolean reverse;
   public final Playable[] children;
   /**
    * dirty is not read or written inside this class.
    */
   public boolean dirty;

   public RenderPassGroup(PixelFormat owner, boolean reverse, AssetKey[] keys) {
      super();
      this.owner = owner;
      this.reverse = reverse;
      this.count = keys.length;
      this.children = new Playable[keys.length];

      for(int i = 0; i < keys.length; ++i) {
         this.children[i] = TextureFactory.create(keys[i], owner, reverse);
      }

   }

   public RenderPassGroup(PixelFormat owner, boolean reverse, Playable[] children) {
      super();
      this.owner = owner;
      this.reverse = reverse;
      this.count = children.length;
      this.children = children;
   }

   /**
    * The loop stops at the first child that is not prepared and returns false; if it reaches the
    * end it returns true, so an empty group counts as ready.
    */
   public final boolean isReady() {
      Playable[] children = this.children;
      int length = children.length;
      int i = 0;

      while(true) {
         if(i >= length) {
            return true;
         }

         if(!children[i].isPrepared()) {
            break;
         }

         ++i;
      }

      return false;
   }
}
