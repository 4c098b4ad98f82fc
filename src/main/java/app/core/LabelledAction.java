/*
 * Two-argument function that ignores both arguments and, on each apply, builds a fresh FormDialog
 * from the stored title, labels, values and extra rows.
 */
package app.core;


import java.util.function.BiFunction;
import java.util.function.Function;

public final class LabelledAction implements BiFunction {
   public final ToggleView parent;
   public final String title;
   public final String[] labels;
   public final ItemLevel[] values;
   public final String[][] extra;
   public final Widget callback;

   public LabelledAction(ToggleView parent, String title, String[] labels, ItemLevel[] values, String[][] extra, Button3 callback) {
      this.parent = parent;
      this.title = title;
      this.labels = labels;
      this.values = values;
      this.extra = extra;
      this.callback = callback;
   }

   /**
    * Uses BiFunction's default composition.
    */
   public final BiFunction andThen(Function function) {
      return BiFunction.super.andThen(function);
   }

   @Override
   public final Object apply(Object first, Object second) {
      WidgetBase2 dialog;
      (dialog = new FormDialog(this.title, this.labels, this.values, this.extra)).setAction(new DispatchRunnable2(this.parent, this.callback, dialog, 17));
      return dialog;
   }

}
