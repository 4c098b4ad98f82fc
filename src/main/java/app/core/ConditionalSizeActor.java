/*
 * Flex layout that reports zero minimum width and height while visible is false, and otherwise its
 * inherited minimums.
 */
package app.core;

public final class ConditionalSizeActor extends FlexLayout {
   public boolean visible;

   @Override
   public final float getMinWidth() {
      return !this.visible ? 0.0F : super.getMinWidth();
   }

   @Override
   public final float getMinHeight() {
      return !this.visible ? 0.0F : super.getMinHeight();
   }
}
