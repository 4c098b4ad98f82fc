package app.core;

public final class SettingsLabelPanel extends Panel2 {
   /**
    * Each widget gets a cleared, applied cell. From the second widget on, a 5-unit margin
    * separates it from the previous one.
    */
   public void styleItems(Widget... widgets) {
      if(widgets.length == 1) {
         Cell2 cell = this.model.cellFor(widgets[0]);
         cell.clear();
         cell.apply();
         FlexLayout grid = this.model;
         grid.columnIndex = grid.columnCount;
      } else {
         for(int i = 0; i < widgets.length; ++i) {
            Cell2 cell;
            if(i == 0) {
               cell = this.model.cellFor(widgets[i]);
               cell.clear();
               cell.apply();
            } else {
               cell = this.model.cellFor(widgets[i]);
               cell.clear();
               cell.apply();
               cell.setMargin(5.0F);
            }
         }
      }

      // The row gap is set in both branches.
      this.model.getRowLayout().setGap(5.0F);
   }

   public SettingsLabelPanel() {
      this.setName("settings-label-area");
   }
}
