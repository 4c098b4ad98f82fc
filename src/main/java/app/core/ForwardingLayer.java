/*
 * A SpriteLabel of the given size that draws nothing itself. render and handleInput pass straight
 * to the wrapped MonsterSlot and return its input result. It starts with active set to false.
 */
package app.core;

public final class ForwardingLayer extends SpriteLabel {
   public final MonsterSlot delegate;

   @Override
   public final void render(DrawContext ctx, int mouseX, int mouseY, int partialTick) {
      this.delegate.render(ctx, mouseX, mouseY, partialTick);
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      return this.delegate.handleInput(event);
   }

   public ForwardingLayer(MonsterSlot delegate, int width, int height) {
      super(width, height);
      this.active = false;
      this.delegate = delegate;
   }
}
