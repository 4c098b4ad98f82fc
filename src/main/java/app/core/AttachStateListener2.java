/*
 * Routes view attach and detach callbacks to one of three owners chosen by kind: 0 an
 * ExpandableMenu, 1 a StandardMenuPopup, any other value an EndIconLayout, with target cast to
 * that type. For the two menu kinds, detaching unhooks the owner's global layout listener and then
 * this listener. For the end-icon kind, attaching registers a touch-exploration listener wrapping
 * the layout's delegate with its AccessibilityManager, and detaching unregisters one.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
   /**
    * Selects the owner type; any value other than 0 or 1 means EndIconLayout.
    */
   public final int kind;
   public final Object target;

   public AttachStateListener2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      // The menu kinds have nothing to do on attach; only the end-icon kind reacts.
      switch (this.kind) {
         case 0:
         case 1:
            break;
         default:
            EndIconLayout endIconLayout = (EndIconLayout)this.target;
            int defaultMode = EndIconLayout.DEFAULT_MODE;
            if (endIconLayout.touchExplorationListener != null) {
               AccessibilityManager accessibilityManager = endIconLayout.accessibilityManager;
               if (accessibilityManager != null) {
                  WeakHashMap viewCache = ViewHelper.sViewPropertyCache;
                  // Registers only while the layout itself is attached, and only when both the
                  // delegate and the manager are non-null.
                  if (endIconLayout.isAttachedToWindow()) {
                     EndIconDelegate job = endIconLayout.touchExplorationListener;
                     accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListener(job));
                  }
               }
            }
      }

   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      switch (this.kind) {
         case 0:
            ExpandableMenu expandableMenu = (ExpandableMenu)this.target;
            ViewTreeObserver viewTreeObserver = expandableMenu.treeObserver;
            if (viewTreeObserver != null) {
               // A ViewTreeObserver that is no longer alive cannot remove listeners, so the view's
               // current observer is fetched and stored before removal.
               if (!viewTreeObserver.isAlive()) {
                  expandableMenu.treeObserver = view.getViewTreeObserver();
               }

               expandableMenu.treeObserver.removeGlobalOnLayoutListener(expandableMenu.globalLayoutListener);
            }

            // Removing itself means a later reattach of the view does not call back here.
            view.removeOnAttachStateChangeListener(this);
            break;
         case 1:
            StandardMenuPopup standardMenuPopup = (StandardMenuPopup)this.target;
            viewTreeObserver = standardMenuPopup.treeObserver;
            if (viewTreeObserver != null) {
               if (!viewTreeObserver.isAlive()) {
                  standardMenuPopup.treeObserver = view.getViewTreeObserver();
               }

               standardMenuPopup.treeObserver.removeGlobalOnLayoutListener(standardMenuPopup.globalLayoutListener);
            }

            view.removeOnAttachStateChangeListener(this);
            break;
         default:
            EndIconLayout endIconLayout = (EndIconLayout)this.target;
            int defaultMode = EndIconLayout.DEFAULT_MODE;
            EndIconDelegate job = endIconLayout.touchExplorationListener;
            if (job != null) {
               AccessibilityManager accessibilityManager = endIconLayout.accessibilityManager;
               if (accessibilityManager != null) {
                  // Unregisters with a fresh wrapper around the same delegate rather than the
                  // instance added on attach.
                  accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(job));
               }
            }
      }

   }
}
