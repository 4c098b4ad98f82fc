/*
 * Lays out widgets in rows of the panel's model. A single widget gets a row of its own. Several
 * widgets share one row, with a 5-unit margin on each widget after the first.
 */
package app.core;

public final class SettingsLabelPanel extends TableWidget2 {
   public void styleItems(Widget... widgets) {
      if(widgets.length == 1) {
         Cell2 cell = this.model.add(widgets[0]);
         cell.reset();
         cell.apply();
         FlexLayout grid = this.model;
         grid.row();
      } else {
         for(int i = 0; i < widgets.length; ++i) {
            Cell2 cell;
            if(i == 0) {
               cell = this.model.add(widgets[i]);
               cell.reset();
               cell.apply();
            } else {
               cell = this.model.add(widgets[i]);
               cell.reset();
               cell.apply();
               cell.setMargin(5.0F);
            }
         }
         // The pair (or header and its columns) is one row: the next call starts a new one.
         this.model.row();
      }

      // The 5-unit gap is set again on every call, after the row has been closed.
      this.model.setGap(5.0F);
   }

   public SettingsLabelPanel() {
      this.setName("settings-label-area");
   }
}
