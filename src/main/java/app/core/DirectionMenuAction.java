/*
 * Runnable that applies the action code fixed at construction to a target Widget. It can save the
 * widget's position into DateFormats and mark the config dirty, move the widget back to that saved
 * position, center it in the game loop's viewport, or remove it through DialogRegistry.
 */
package app.core;

public final class DirectionMenuAction implements Runnable {
   public final int action;
   public final Widget target;

   public DirectionMenuAction(Widget target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      // 0 stores the position, 1 restores it, 2 centers the widget, anything else removes it
      switch(this.action) {
      case 0:
         DateFormats.directionMenuX = this.target.posX;
         DateFormats.directionMenuY = this.target.posY;
         DateFormats.configDirty = true;
         return;
      case 1:
         Widget restored = this.target;
         restored.setPosition(DateFormats.directionMenuX, DateFormats.directionMenuY);
         return;
      case 2:
         Widget centered = this.target;
         Viewport viewport = AppState.gameLoop.viewport;
         // The float view sizes are cast to int before halving, so with viewWidth 800 and width
         // 200 the x position is 400 - 100 = 300.
         centered.setPosition((int)viewport.viewWidth / 2 - centered.width / 2, (int)viewport.viewHeight / 2 - centered.height / 2);
         return;
      default:
         Widget removed = this.target;
         DialogRegistry.remove(removed);
      }
   }
}
