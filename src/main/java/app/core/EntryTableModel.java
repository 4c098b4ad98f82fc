/*
 * Table model over ChannelInfo entries: names backs size3 and nameAt, and entries backs size2 and
 * each row's cells and text.
 */
package app.core;

import java.util.Date;

public final class EntryTableModel extends SlotGroup {
   public SocialWindow owner;
   public String[] names;
   public ChannelInfo[] entries;

   @Override
   public final int size3() {
      return this.names.length;
   }

   /**
    * Column 0 is the label, 1 the formatted date and 2 a button built anew on each call whose
    * listener carries the entry; any other column is empty.
    */
   @Override
   public final Object getCell(int row, int column) {
      ChannelInfo entry = this.entries[row];
      if (column != 0) {
         if (column != 1) {
            if (column != 2) {
               return "";
            }
            ActionButton button = new ActionButton(Strings2.get(1663));
            button.addListener(new FrameListener(this, 17, entry));
            return button;
         } else {
            // index counts seconds, so 60 becomes 60000 ms past the epoch.
            return DateFormats.newDefaultFont().format(new Date(entry.index * 1000L));
         }
      } else {
         return entry.label;
      }
   }

   @Override
   public final Object getCellAt(int row, int column) {
      ChannelInfo entry = this.entries[row];
      StringBuilder builder = new StringBuilder();
      DuelUtils.appendLocalized(1661, builder, "\n");
      builder.append(entry.text);
      return builder.toString();
   }

   @Override
   public final String nameAt(int index) {
      return this.names[index];
   }

   @Override
   public final int size2() {
      return this.entries.length;
   }
}
