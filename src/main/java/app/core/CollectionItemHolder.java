/*
 * Wraps Android's accessibility CollectionItemInfo as an Updatable whose get returns the stored
 * object. create builds one from row and column indices and spans, always passing false for the
 * heading flag.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemHolder implements Updatable {
   public final Object info;

   public CollectionItemHolder(Object info) {
      this.info = info;
   }

   public static CollectionItemHolder create(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
      return new CollectionItemHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
   }

   @Override
   public Object get() {
      return this.info;
   }
}
