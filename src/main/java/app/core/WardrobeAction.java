package app.core;

/**
 * One of the wardrobe view's own actions, chosen by code: 0 closes the view, 1 closes the colour
 * dialog and shows the shop again, 2 toggles the preview's hat, 3 and 4 turn the preview to the
 * previous or next pose.
 */
public final class WardrobeAction implements Runnable {
   /** The poses VehicleView.draw knows: nine table rows, two body variants and the face. */
   public static final int POSE_COUNT = 12;
   public final VehicleView view;
   public final int code;

   public WardrobeAction(VehicleView view, int code) {
      this.view = view;
      this.code = code;
   }

   @Override
   public final void run() {
      VehicleView view = this.view;
      switch(this.code) {
      case 0:
         if(view.parent != null) {
            view.parent.removeChild(view);
         }
         return;
      case 1:
         // The reverse of picking a purchase row (ItemActionRunnable), which swaps the two panes.
         view.background.setActive(false);
         view.background.setVisible(false);
         view.hudSprite.setActive(true);
         view.hudSprite.setVisible(true);
         return;
      case 2:
         view.labelDrawer.hideHair = !view.labelDrawer.hideHair;
         return;
      case 3:
         view.state = (byte)((view.state + POSE_COUNT - 1) % POSE_COUNT);
         return;
      default:
         view.state = (byte)((view.state + 1) % POSE_COUNT);
      }
   }
}
