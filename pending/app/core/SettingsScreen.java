package app.core;

public final class SettingsScreen extends BaseScreen2 {
   public SettingsScreen() {
      AppState.initPlatform();
      this.preferredWidth = 100;
      this.preferredHeight = 100;
      ItemUseEffect2.configure(14, 4);
      // Effects, menu and both buttons are drawn at scale 2, and the buttons are sized to 32 by
      // 32.
      ItemUseEffect2.scale = 2.0F;
      AppState.initPlatform();
      AppMenu.style.scale = 2.0F;
      SpriteLabel button = this.primaryButton;
      button.style.scale = 2.0F;
      button.setSize(32, 32);
      button = this.secondaryButton;
      button.style.scale = 2.0F;
      button.setSize(32, 32);
   }

   @Override
   public final void onHide() {
      // The secondary button is left enabled.
      this.primaryButton.setDisabled(true);
      this.extraButton.setDisabled(true);
   }
}
