package app.core;

import j$.util.function.BiFunction$_CC;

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
    * Delegates to the desugared default so this also composes where java.util.function defaults
    * are unavailable.
    */
   public final BiFunction andThen(Function function) {
      return BiFunction$_CC.$default$andThen(this, function);
   }

   @Override
   public final Object apply(Object first, Object second) {
      WidgetBase2 dialog;
      (dialog = new FormDialog(this.title, this.labels, this.values, this.extra)).setAction(new DispatchRunnable2(this.parent, this.callback, dialog, 17));
      return dialog;
   }

}
