package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pokejia.client.R;

/** Keeps a saved overlay view in the parent's overlay while an animation runs and removes it afterwards. */
public final class OverlayAnimatorListener extends AnimatorListenerAdapter implements SceneListener {
   /** The parent view whose group overlay receives the saved view. */
   public final ViewGroup parent;
   /** The saved overlay view being promoted to the group overlay. */
   public final View overlay;
   /** The view that owns the tagged saved overlay. */
   public final View anchor;
   /** Whether the saved overlay is currently in the group overlay. */
   public boolean overlayShown = true;
   /** Owner that is cancelled when the overlay view already has a parent on resume. */
   public final ActionVisitor owner;

   public OverlayAnimatorListener(ActionVisitor owner, ViewGroup parent, View startView, View endView) {
      this.owner = owner;
      this.parent = parent;
      this.overlay = startView;
      this.anchor = endView;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      // This form removes the overlay whichever direction the animation ran.
      this.removeOverlay();
   }

   @Override
   public void onAnimationPause(Animator animator) {
      // The overlay leaves the group overlay while paused. On resume it is re-added only if
      // nothing else has taken it as a child; otherwise the owner is cancelled.
      this.parent.getOverlay().remove(this.overlay);
   }

   @Override
   public void onAnimationResume(Animator animator) {
      if (this.overlay.getParent() == null) {
         this.parent.getOverlay().add(this.overlay);
      } else {
         this.owner.cancel();
      }
   }

   @Override
   public void onExit(ActionVisitor visitor) {
      visitor.removeListener(this);
   }

   @Override
   public void onAnimationStart(Animator animator, boolean isReverse) {
      // Only a reverse start re-tags the anchor and re-adds the overlay. A forward start relies on
      // overlayShown starting as true.
      if (isReverse) {
         this.anchor.setTag(R.id.save_overlay_view, this.overlay);
         this.parent.getOverlay().add(this.overlay);
         this.overlayShown = true;
      }
   }

   @Override
   public void onSelect(ActionVisitor visitor) {
   }

   @Override
   public void onUpdate(ActionVisitor visitor) {
      visitor.removeListener(this);
   }

   @Override
   public void onAttach(ActionVisitor visitor) {
      // Removes the overlay only while it is shown, so repeated calls do nothing.
      if (this.overlayShown) {
         this.removeOverlay();
      }
   }

   @Override
   public void onAnimationEnd(Animator animator, boolean isReverse) {
      // A reverse run keeps the overlay in place; only a forward end removes it.
      if (!isReverse) {
         this.removeOverlay();
      }
   }

   @Override
   public void onEnter(ActionVisitor visitor) {
      throw null;
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onReset() {
   }

   public final void removeOverlay() {
      // Clearing the tag first means the anchor stops pointing at the overlay.
      this.anchor.setTag(R.id.save_overlay_view, null);
      this.parent.getOverlay().remove(this.overlay);
      this.overlayShown = false;
   }
}
