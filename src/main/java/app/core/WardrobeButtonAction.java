package app.core;

import java.util.Arrays;

/**
 * The wardrobe's "Copy Appearance" button: puts the preview's item id per avatar part (indexed by
 * AvatarPart.id, -1 for none) on the clipboard.
 */
public final class WardrobeButtonAction implements Runnable {
   public final VehicleView view;
   public final int code;

   public WardrobeButtonAction(VehicleView view, int code) {
      this.view = view;
      this.code = code;
   }

   @Override
   public final void run() {
      GameUtils.copyToClipboard(Arrays.toString(this.view.labelDrawer.slotIds));
   }
}
