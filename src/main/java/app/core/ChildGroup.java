/*
 * Keeps a group's layout in step with its children: after the base update, the group invalidates
 * itself when any child reports an invalid layout.
 */
package app.core;

public final class ChildGroup extends Widget {

   @Override
   public final void update(DrawContext context) {
      super.update(context);
      java.util.ArrayList<Widget> children = this.children;
      // A null child list skips the scan entirely.
      if (children != null) {
         java.util.Iterator<Widget> it = children.iterator();

         // Invalidate the group when any child is not valid
         boolean changed = false;
         while(it.hasNext()) {
            if (((Widget)it.next()).layoutInvalid) {
               changed = true;
            }
         }

         if (changed) {
            this.invalidate();
         }

      }
   }
}
