/*
 * Dialog option page whose default index is 1 when its dialog's options are KIND_32, and 0
 * otherwise.
 */
package app.core;

public final class TrackedController extends DialogOptionPage {
   public ButtonWidget tracker;

   @Override
   public final int defaultIndex() {
      return game.options == MaterialType.KIND_32 ? 1 : 0;
   }

   public TrackedController(DialogView dialogView, LookupTable table) {
      super(dialogView, table);
   }
}
