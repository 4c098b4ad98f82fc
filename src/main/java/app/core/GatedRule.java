/*
 * Combo box that reports active only when its enabled flag is set and the superclass also reports
 * active.
 */
package app.core;

public final class GatedRule extends ComboBox {

   @Override
   public boolean isActive() {
      // When disabled, the superclass check is skipped entirely.
      return !this.enabled?false:super.isActive();
   }

   public GatedRule(ObservableList var1) {
      super(var1);
   }
}
