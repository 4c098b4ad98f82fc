/*
 * Runnable that applies one ItemShopPanel update picked by taskId: capping the quantity and
 * refreshing details (0), setting quantity from the item's capacity (1), or refreshing the buy
 * button (2 and any other id).
 */
package app.core;

public final class DeferredTask7 implements Runnable {
   public final int taskId;
   public final ItemShopPanel host;

   public DeferredTask7(ItemShopPanel host, int taskId) {
      this.taskId = taskId;
      this.host = host;
   }

   @Override
   public final void run() {
      int taskId = this.taskId;
      ItemShopPanel host = this.host;
      switch(taskId) {
      case 0:
         if (host.selectedItem != null) {
            IntValueAdjuster actionBar = host.actionBar;
            int value = actionBar.value;
            // The cap applies only while the quantity box's first entry is selected; for example,
            // value 12 with 5 affordable becomes 5.
            if (host.quantityBox.getSelectedIndex() == 0) {
               int maxAffordable = host.getMaxAffordable();
               if (value > maxAffordable) {
                  value = maxAffordable;
               }
            }

            // setValue runs only when the cap lowered the value, so an unchanged value causes no
            // setter call.
            if (value < actionBar.value) {
               actionBar.setValue(value);
            }
         }

         if (host.selectedItem != null) {
            host.refreshDetails();
         }
         break;
      case 1:
         ItemState selected = host.selectedItem;
         if (selected != null) {
            // For example, capacity 9 with 4 affordable sets 4, and a negative capacity sets 0.
            host.actionBar.setValue(MathUtils.clampInt(selected.getCapacity(), 0, host.getMaxAffordable()));
         }
         break;
      case 2:
         host.updateBuyButton();
         break;
      default:
         host.updateBuyButton();
      }

   }
}
