/*
 * Ends a visibility animation on an ActionBarContextView. onStop makes the view visible for
 * animation and clears the cancelled flag, and onComplete sets that flag. Unless the flag is set,
 * onStart drops the view's animation reference and applies the stored final visibility.
 */
package app.core;

import androidx.appcompat.widget.ActionBarContextView;

public final class ContextBarAnimListener implements StateListener {
   public int visibility;
   public boolean cancelled;
   public Object target;

   @Override
   public final void onStart() {
      if(!this.cancelled) {
         ActionBarContextView view = (ActionBarContextView)this.target;
         view.mVisibilityAnim = null;
         ActionBarContextView.setFinalVisibility(view, this.visibility);
      }
   }

   @Override
   public final void onStop() {
      ActionBarContextView.setVisibleForAnimation((ActionBarContextView)this.target);
      this.cancelled = false;
   }

   @Override
   public final void onComplete() {
      this.cancelled = true;
   }
}
