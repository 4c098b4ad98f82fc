/*
 * Reads a current value from a widget or model, chosen by kind, and mostly returns it as a string
 * for settings or labels. Most kinds convert a single field. Kind 5 joins mapped edit fields with
 * commas. Kind 7 picks a button by dialog state. Kinds 8 and 9 format item text. Kind 10 returns
 * the source itself, and the default returns the selected card's store.
 */
package app.core;

import java.util.stream.Collectors;

import java.util.function.Supplier;

import java.util.Arrays;
public final class LazySupplier2 implements Supplier {
   public final int kind;
   public final Object source;

   public LazySupplier2(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      Object source = this.source;
      switch(kind) {
      case 0:
         return (String)((ComboBox)source).getSelectedItem();
      case 1:
         return String.valueOf(((ToggleButtonWidget)source).state.isChecked());
      case 2:
         return ((SettingsPage)source).getCurrentValue().toString();
      case 3:
         return String.valueOf(((NumericValueField)source).value);
      case 4:
         return String.valueOf(((IntValueAdjuster)source).value);
      case 5:
         // Each edit field is mapped by IndexedMapper(16) before joining, so empty fields still
         // produce their own comma-separated slot.
         return (String)Arrays.stream((EditField[])source).map(new IndexedMapper(16)).collect(Collectors.joining(","));
      case 6:
         return ((GameScreen3)source).label;
      case 7:
         ConfirmDialog8 dialog = (ConfirmDialog8)source;
         // A dismissed dialog yields its cancel button; otherwise its confirm button is returned.
         if (dialog.dismissed) {
            source = dialog.cancelButton;
         } else {
            source = dialog.confirmButton;
         }

         return source;
      case 8:
         ItemModel item = (ItemModel)source;
         Logger2 itemLogger = ItemRecord.LOG;
         String[] itemArgs = new String[2];
         int itemFormat = MessageKeys.ITEM_FORMAT;
         itemArgs[0] = item.definition.getName();
         // The item name is formatted with a fixed count of 1; the list case below uses 7.
         itemArgs[1] = String.valueOf(1);
         return Strings2.format(itemFormat, itemArgs);
      case 9:
         ItemListState listState = (ItemListState)source;
         Logger2 listLogger = ItemRecord.LOG;
         String[] listArgs = new String[2];
         int listFormat = MessageKeys.ITEM_LIST_FORMAT;
         listArgs[0] = listState.source.getName();
         listArgs[1] = String.valueOf(7);
         return Strings2.format(listFormat, listArgs);
      case 10:
         return (Widget)source;
      default:
         return ((CardPanel)source).selected.store;
      }
   }
}
