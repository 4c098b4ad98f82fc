/*
 * A controller listener that turns the next button press or strong axis move into a new input
 * binding for the held selection item. It replaces the item's previous binding and then posts a
 * BindingTask, with 1 for a button and 0 for an axis.
 */
package app.core;

public final class SwipeHandler extends EmptyControllerListener {

   public final SelectionItem bind;

   public SwipeHandler(SelectionItem item) {
      this.bind = item;
   }

   @Override
   public final void buttonDown(AndroidControllerDevice device, int button) {
      SelectionItem item = this.bind;
      InputBinding binding = new InputBinding(item.key);
      item.pan = binding;
      binding.bindButton(button);
      ServiceRegistry2.soundPool.post(new BindingTask(this, 1));
   }

   @Override
   public final void axisMoved(AndroidControllerDevice device, int axis, float value) {
      // Values within ±0.5 are ignored: 0.3 binds nothing, while -0.8 binds the axis in its
      // negative direction.
      if(Math.abs(value) > 0.5F) {
         SelectionItem item = this.bind;
         InputBinding binding = new InputBinding(item.key);
         item.pan = binding;
         boolean positive;
         if(value > 0.0F) {
            positive = true;
         } else {
            positive = false;
         }

         binding.bindAxis(axis, positive);
         ServiceRegistry2.soundPool.post(new BindingTask(this, 0));
      }

   }
}
