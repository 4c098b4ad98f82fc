/*
 * Serves a read-only table in one of two layouts selected by kind. Kind 0 shows three columns per
 * row from a ListSource's names and values plus an optional button; kind 1 shows label and amount
 * strings built once in the constructor, ending in a total row. size2 gives the row count, size3
 * the column count, and getCell the value, with an empty string for unknown columns.
 */
package app.core;

import java.util.stream.IntStream;

import java.text.NumberFormat;
import java.util.ArrayList;

public final class InfoTableModel extends SlotGroup {
   public final int kind;
   public final Object source;
   public final Object[] items;

   public InfoTableModel(ListSource listSource, Button3[] buttons) {
      super();
      this.kind = 0;
      this.source = listSource;
      this.items = buttons;
   }

   @Override
   public final int size3() {
      switch (this.kind) {
         case 0:
            return 3;
         default:
            return 2;
      }
   }

   @Override
   public final Object getCell(int row, int column) {
      switch (this.kind) {
         case 0:
            switch (column) {
               case 0:
                  return ((ListSource)this.source).names.get(row);
               case 1:
                  return ((ListSource)this.source).values.get(row);
               case 2:
                  Button3[] buttons = (Button3[])this.items;
                  // Rows with no button show an empty string rather than null.
                  return buttons[row] == null ? "" : buttons[row];
               default:
                  return "";
            }
         default:
            switch (column) {
               case 0:
                  // In kind 1, items holds the labels and source holds the amounts, the reverse of
                  // their roles in kind 0.
                  return ((String[])this.items)[row];
               case 1:
                  return ((String[])this.source)[row];
               default:
                  return "";
            }
      }
   }

   @Override
   public final Object getCellAt(int row, int column) {
      return "";
   }

   @Override
   public final String nameAt(int column) {
      switch (this.kind) {
         case 0:
            switch (column) {
               case 0:
                  return "Name";
               case 1:
                  return "Value";
               default:
                  return "";
            }
         default:
            return "";
      }
   }

   @Override
   public final int size2() {
      switch (this.kind) {
         case 0:
            return ((ListSource)this.source).names.size();
         default:
            return ((String[])this.items).length;
      }
   }

   public InfoTableModel(int[] ids, int[] amounts, ItemDescriptor[] descriptors) {
      super();
      this.kind = 1;
      // Both arrays get one extra slot for the total row; amounts and descriptors must be at least
      // as long as ids.
      this.items = new String[ids.length + 1];
      this.source = new String[ids.length + 1];

      for(int index = 0; index < ids.length; ++index) {
         // Only positive amounts get a real label, and zero or negative ones show "???". The
         // amount text adds a plus sign only when positive, so 5 becomes "+5", -3 stays "-3" and 0
         // is "0"; a total over {5, -3} reads 2.
         if (amounts[index] > 0) {
            if (descriptors[index] != null) {
               ((String[])this.items)[index] = Strings2.format(ids[index], descriptors[index].describe()) + ":";
            } else {
               ((String[])this.items)[index] = ConversionUtils.appendIntAndText(ids[index], new StringBuilder(), ":");
            }
         } else {
            ((String[])this.items)[index] = "???";
         }

         ((String[])this.source)[index] = (amounts[index] > 0 ? "+" : "") + amounts[index];
      }

      // Last row holds the total of all amounts
      ((String[])this.items)[((String[])this.items).length - 1] = Strings2.get(1726);
      ((String[])this.source)[((String[])this.items).length - 1] = NumberFormat.getInstance().format(IntStream.of(amounts).sum());
   }
}
