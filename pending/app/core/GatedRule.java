package app.core;

public final class GatedRule extends ComboBox {

   @Override
   public boolean isActive() {
      // Inactive whenever enabled is false, whatever the base rule says.
      return !this.enabled?false:super.isActive();
   }

   public GatedRule(ElementBase var1) {
      super(var1);
   }
}
