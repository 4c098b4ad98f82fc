/*
 * Supplies accessibility details for three kinds of Material widgets, chosen by the kind code
 * given at construction: a button inside a toggle group, a checkable image button, or a navigation
 * menu item. Each override first runs the default handling and then adds state read from the
 * stored view, so the added values replace whatever the default step wrote. For kind 0 the stored
 * view is the toggle group and the host is the child button being described; for the other kinds
 * the stored view is the widget whose state is read.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class AccessibilityDelegateAdapter extends AccessibilityDelegateCompat {
   // 0: toggle group button, 1: checkable image button, otherwise navigation menu item
   public final int kind;
   public final View view;

   public AccessibilityDelegateAdapter(View view, int kind) {
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
      switch(this.kind) {
      // Only kind 1 adds to the event: the base setup runs first, then the image button's checked
      // state is copied onto the event.
      case 1:
         super.onInitializeAccessibilityEvent(host, event);
         boolean checked = ((CheckableImageButton)this.view).isChecked();
         event.setChecked(checked);
         return;
      default:
         super.onInitializeAccessibilityEvent(host, event);
      }
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat wrapper) {
      AccessibilityNodeInfo info = wrapper.info;
      switch(this.kind) {
      case 0:
         MaterialButtonToggleGroup group = (MaterialButtonToggleGroup)this.view;
         // The default delegate fills the node first so that the collection info set below is
         // applied on top of it.
         defaultDelegate.onInitializeAccessibilityNodeInfo(host, info);
         int groupDefault = MaterialButtonToggleGroup.kc0;
         // Stays -1 when the host is not a MaterialButton or is not found among the group's
         // children.
         int buttonIndex = -1;
         if (host instanceof MaterialButton) {
            int visibleIndex = 0;

            // Counts only earlier MaterialButton children that pass group.xv(child); for children
            // [button, text view, host] the host gets index 1.
            for(int child = 0; child < group.getChildCount(); ++child) {
               if (group.getChildAt(child) == host) {
                  buttonIndex = visibleIndex;
                  break;
               }

               if (group.getChildAt(child) instanceof MaterialButton && group.xv(child)) {
                  ++visibleIndex;
               }
            }
         }

         // Places the host at row 0 and column buttonIndex, spanning one cell, not a heading, and
         // selected when the host button is checked.
         wrapper.setCollectionInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, buttonIndex, 1, false, ((MaterialButton)host).isChecked()));
         break;
      case 1:
         defaultDelegate.onInitializeAccessibilityNodeInfo(host, info);
         CheckableImageButton button = (CheckableImageButton)this.view;
         info.setCheckable(button.yx);
         boolean checked = button.isChecked();
         info.setChecked(checked);
         break;
      default:
         defaultDelegate.onInitializeAccessibilityNodeInfo(host, info);
         // A navigation menu item reports only its checkable flag; its checked state is left to
         // the default handling.
         info.setCheckable(((NavigationMenuItemView)this.view).checkable);
      }
   }
}
