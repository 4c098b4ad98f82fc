/*
 * Supplies combo-box list items as the list boxes this factory creates, under the
 * "comboboxlistbox" style.
 */
package app.core;

public final class ComboListBoxFactory extends ListBoxFactory {
   public final Tag3 createListBox() {
      return new ComboBoxListItem();
   }

   public final String getStyleName() {
      return "comboboxlistbox";
   }
}
