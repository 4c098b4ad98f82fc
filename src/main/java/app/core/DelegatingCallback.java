/*
 * ProgressBar whose dispatch forwards the draw context and all three ints unchanged to the wrapped
 * MonsterSlot's render.
 */
package app.core;

public final class DelegatingCallback extends ProgressBar {
   public final MonsterSlot delegate;

   public DelegatingCallback(MonsterSlot delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void dispatch(DrawContext context, int first, int second, int third) {
      this.delegate.render(context, first, second, third);
   }
}
