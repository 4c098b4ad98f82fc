/*
 * Exposes the values array of a StringArrayOptions as an indexed list: a null array counts as zero
 * items, and replacing it calls closeAll.
 */
package app.core;

public final class ItemListModel extends LabeledValue {
   public StringArrayOptions items;

   public final void setItems(StringArrayOptions items) {
      this.items = items;
      this.closeAll();
   }

   @Override
   public final Object getValue2(int index) {
      return this.items.values[index];
   }

   @Override
   public final int count() {
      return this.items == null ? 0 : this.items.values.length;
   }
}
