/*
 * Holds an int kind and a value. For kinds other than 1 and 2, the first constructor fills value
 * with a provider chosen by Android API level. The hook methods return null or false here, and
 * toString prints the value only for kind 1.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;

public class TypedHolder {
   public final int kind;
   public Object value;

   public TypedHolder(int kind) {
      this.kind = kind;

      if(kind != 1) {
         value = kind != 2 ? (Build.VERSION.SDK_INT >= 26 ? new ProviderApi26(this) : new ProviderLegacy(this))  : null;
      }
   }

   public AccessibilityNodeInfoCompat getProvider(int virtualViewId) {
      return null;
   }

   public boolean performAction(int virtualViewId, int action, Bundle args) {
      return false;
   }

   public AccessibilityNodeInfoCompat getProviderAt(int index) {
      return null;
   }
   
   @Override
   public final String toString() {
      switch(this.kind) {
      case 0:
      default:
         return super.toString();
      case 1:
         Object current = this.value;
         return current == null?"null":current.toString();
      }
   }

   /**
    * Stores the value as given and creates no provider.
    */
   public TypedHolder(int tag, Object object) {
      this.kind = tag;
      this.value = object;
   }
}
