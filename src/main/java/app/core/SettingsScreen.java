/*
 * Slot-button subclass configured at double scale with a preferred size of 100 by 100.
 */
package app.core;

public final class SettingsScreen extends CreatureSlotButton {
   public SettingsScreen() {
      AppState.initPlatform();
      this.preferredWidth = 100;
      this.preferredHeight = 100;
      this.itemEffect.setOffset(14, 4);
      this.itemEffect.scale = 2.0F;
      AppState.initPlatform();
      this.appMenu.model.scale = 2.0F;
      SpriteLabel button = this.titleLabel;
      button.model.scale = 2.0F;
      // The title and ad labels both get scale 2 and a size of 32 by 32.
      button.setSize(32, 32);
      button = this.adLabel;
      button.model.scale = 2.0F;
      button.setSize(32, 32);
   }

   @Override
   public final void onHide() {
      // Hiding disables the title label and the app menu; the ad label is left unchanged.
      this.titleLabel.setDisabled(true);
      this.appMenu.setDisabled(true);
   }
}
