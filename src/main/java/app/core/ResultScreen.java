/*
 * Untitled screen panel that refreshes its layout on request and can add a view centered on the
 * display.
 */
package app.core;

public final class ResultScreen extends ScreenPanel {
   @Override
   public final String getTitle() {
      return "";
   }

   @Override
   public final void onLayout() {
      this.refreshLayout();
   }

   public final void drawCentered(ViewBase2 view) {
      this.addChild(view);
      view.pack();
      DisplayArea area = AppState.gameLoop.displayArea;
      // pack runs first so that width and height are current. An 800 by 600 area and a 200 by 100
      // view give the position 300, 250.
      view.setPosition((int)area.viewWidth / 2 - view.width / 2, (int)area.viewHeight / 2 - view.height / 2);
   }
}
