/*
 * Stores the adjusted value in DateFormats.battleSize and refreshes the UI and game loop to match.
 */
package app.core;

public final class TabChangeHandler extends IntValueAdjuster {
   public TabChangeHandler(BoundedIntValue bounds) {
      super(bounds);
   }

   @Override
   public final void setValue(int newValue) {
      super.setValue(newValue);
      // Copies this.value as it stands after super.setValue rather than newValue.
      DateFormats.battleSize = this.value;
      if (App.instance.getActiveScreen() != null) {
         App.instance.getActiveScreen().rebuild();
         App.instance.getActiveScreen().refreshLayout();
      }

      Widget battleWindow = App.instance.battleWindow;
      if (battleWindow != null) {
         battleWindow.layout();
      }

      AppState.gameLoop.onSettingsChanged();
   }
}
