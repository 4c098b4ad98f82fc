package app.core;

public final class ChildGroup extends Widget {

   @Override
   public final void validateChildren(DrawContext context) {
      super.validateChildren(context);
      ArrayBase children = this.children;
      if (children != null) {
         Iterator2 it = children.iterator();

         // Invalidate the group when any child is not valid
         boolean changed = false;
         // There is no early exit, so every child is iterated.
         while(it.hasNext()) {
            if (!((Widget)it.next()).isValid()) {
               changed = true;
            }
         }

         // The group is invalidated at most once, however many children are invalid.
         if (changed) {
            this.invalidate();
         }

      }
   }
}
