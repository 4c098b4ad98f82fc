/*
 * Lays out a row of slot labels and draws an avatar item preview into the shared icon atlas batch.
 * The item's category picks a face drawing or a body drawing.
 */
package app.core;

public final class AvatarSlotRenderer extends Button3 {
   public SpriteLabel[] slots;
   public ItemDef avatar;
   public Previewer sprite;

   @Override
   public final void layoutSlots() {
      for(int index = 0; index < this.slots.length; ++index) {
         // Slots sit 16 pixels apart starting at left + 4, 20 pixels above the top; slot 2 lands
         // at left + 36.
         this.slots[index].setPosition(index * 16 + (this.left + 4), this.getTop() - 20);
      }

   }

   @Override
   public final void draw(DrawContext context) {
      super.draw(context);
      SpriteAtlas atlas = AppState.downloader.iconRenderer;
      AvatarBatch batch = atlas.spriteBatch;
      // The atlas's primary pass is ended before the preview draws into its sprite batch, and
      // finishFrame closes it afterwards.
      atlas.endPrimary(context);
      Previewer renderer = this.sprite;
      renderer.offsetX = -32;
      renderer.offsetY = -32;
      AvatarPart part = this.avatar.category;
      // head parts are drawn as a face, everything else as a body
      if(part != AvatarPart.HAT && part != AvatarPart.HAIR && part != AvatarPart.FACIAL_HAIR && part != AvatarPart.EYES) {
         if(part == AvatarPart.BIKE) {
            renderer.drawBody(batch, (byte)18, -32, -32);
         } else if(part == AvatarPart.BACK) {
            // Back items use an x offset of -16 instead of -32.
            renderer.drawBody(batch, (byte)0, -16, -32);
         } else {
            renderer.drawBody(batch, (byte)0, -32, -32);
         }
      } else {
         renderer.drawFace(batch, -32, -32);
      }

      atlas.finishFrame(context);
   }
}
