/*
 * Table model whose columns and cells depend on kind. Kind 0 lists ChunkState rows as
 * Type/Primary/Secondary. Kind 1 reads the static SharedPoolAsset.sPool as Player
 * Name/Action/Date. Kind 2 reads a DetachableHolder's observers as Player Name/Status/Inspect. Any
 * other kind reads an ItemListPanel's items as Staff/Date/Note/Delete. size2 gives the row count
 * and size3 the column count, and getCell, getCellAt and nameAt take (row, column) or a column
 * index.
 */
package app.core;

import java.util.ArrayList;
import java.util.Date;

public final class RecordTableModel extends SlotGroup {
   /**
    * Fixed at construction; it decides how data is cast in every accessor.
    */
   public final int kind;
   /**
    * An ArrayList of ChunkState for kind 0, a DetachableHolder for kind 2 and an ItemListPanel for
    * kind 3. Kind 1 ignores it and reads the static pool.
    */
   public final Object data;

   public RecordTableModel() {
      this.kind = 0;
      this.data = new ArrayList();
   }

   /**
    * Valid only for kind 0, since data is cast to ArrayList.
    */
   public void insertItem(int var1, ChunkState var2) {
      ((ArrayList)this.data).add(var1, var2);
      // Only the slots from the insertion index onward are laid out again, one row's worth.
      this.relayoutSlots(var1, 1);
   }

   @Override
   public int size3() {
      // Kinds 0 to 2 have three columns; every other kind has four, matching nameAt.
      int var1;
      switch(this.kind) {
      case 0:
      case 1:
      case 2:
         var1 = 3;
         break;
      default:
         var1 = 4;
      }

      return var1;
   }

   @Override
   public Object getCell(int var1, int var2) {
      int var6 = this.kind;
      // Columns that no branch handles return this empty string.
      Object var8 = "";
      Object var29 = var8;
      switch(var6) {
      case 0:
         ChunkState var28 = (ChunkState)((ArrayList)this.data).get(var1);
         if(var2 != 0) {
            if(var2 != 1) {
               if(var2 != 2) {
                  // Kind 0 has exactly three columns, and any other index throws.
                  throw new IllegalArgumentException();
               }

               var29 = Integer.valueOf(var28.end);
            } else {
               var29 = Integer.valueOf(var28.start);
            }
         } else {
            var29 = var28.chunk;
         }
         break;
      case 1:
         if(var2 != 0) {
            if(var2 != 1) {
               if(var2 == 2) {
                  Date var14 = new Date();
                  // count is taken as seconds since the epoch. The long literal keeps the
                  // multiplication in long arithmetic; for example, 60 becomes 60000 ms.
                  var14.setTime(((EntryInfo)SharedPoolAsset.sPool.get(var1)).count * 1000L);
                  var29 = DateFormats.getChatFont().format(var14);
               }
            } else {
               var29 = ((EntryInfo)SharedPoolAsset.sPool.get(var1)).label;
            }
         } else {
            var29 = ((EntryInfo)SharedPoolAsset.sPool.get(var1)).title;
         }
         break;
      case 2:
         if(var2 != 0) {
            if(var2 != 1) {
               if(var2 == 2) {
                  var29 = ((DetachableHolder)this.data).handlers[var1];
               }
            } else if(((DetachableHolder)this.data).observers[var1].isFirst) {
               var29 = "Online";
            } else {
               var29 = "Offline";
            }
         } else {
            var29 = ((DetachableHolder)this.data).observers[var1].key;
         }
         break;
      default:
         // Reached by kind 3 and by any other kind above 2.
         switch(var2) {
         case 0:
            var29 = ((ProfileData2)((ItemListPanel)this.data).items.get(var1)).subtitle;
            break;
         case 1:
            Date var3 = new Date();
            var3.setTime(((ProfileData2)((ItemListPanel)this.data).items.get(var1)).count * 1000L);
            var29 = DateFormats.getChatFont().format(var3);
            break;
         case 2:
            // A line break is inserted before each "REASON:", so the reason starts on its own
            // line.
            var29 = ((ProfileData2)((ItemListPanel)this.data).items.get(var1)).title.replace("REASON:", "\nREASON:");
            break;
         case 3:
            // The Delete column returns the row's button object itself rather than text.
            var29 = ((ItemListPanel)this.data).deleteButtons[var1];
         }
      }

      return var29;
   }

   @Override
   public Object getCellAt(int var1, int var2) {
      String var5;
      // Only kind 3 has secondary text, for the Staff and Note columns. Kinds 1 and 2 give "", and
      // kind 0 and kinds above 3 give null.
      switch(this.kind) {
      case 1:
      case 2:
         var5 = "";
         break;
      case 3:
         if(var2 == 0) {
            var5 = ((ProfileData2)((ItemListPanel)this.data).items.get(var1)).subtitle;
         } else if(var2 != 2) {
            var5 = "";
         } else {
            var5 = ((ProfileData2)((ItemListPanel)this.data).items.get(var1)).title.replace("REASON:", "\nREASON:");
         }
         break;
      default:
         var5 = null;
      }

      return var5;
   }

   @Override
   public String nameAt(int var1) {
      String var3;
      switch(this.kind) {
      case 0:
         if(var1 != 0) {
            if(var1 != 1) {
               if(var1 != 2) {
                  // As in getCell, kind 0 rejects any column past 2.
                  throw new IllegalArgumentException();
               }

               var3 = "Secondary";
            } else {
               var3 = "Primary";
            }
         } else {
            var3 = "Type";
         }
         break;
      case 1:
         if(var1 != 0) {
            if(var1 != 1) {
               if(var1 != 2) {
                  var3 = "";
               } else {
                  var3 = "Date";
               }
            } else {
               var3 = "Action";
            }
         } else {
            var3 = "Player Name";
         }
         break;
      case 2:
         if(var1 != 0) {
            if(var1 != 1) {
               if(var1 != 2) {
                  var3 = "";
               } else {
                  var3 = "Inspect";
               }
            } else {
               var3 = "Status";
            }
         } else {
            var3 = "Player Name";
         }
         break;
      default:
         if(var1 != 0) {
            if(var1 != 1) {
               if(var1 == 2) {
                  var3 = "Note";
               } else if(var1 == 3) {
                  var3 = "Delete";
               } else {
                  var3 = "";
               }
            } else {
               var3 = "Date";
            }
         } else {
            var3 = "Staff";
         }
      }

      return var3;
   }

   @Override
   public int size2() {
      int var1;
      // Row counts come from the same source that getCell reads for each kind.
      switch(this.kind) {
      case 0:
         var1 = ((ArrayList)this.data).size();
         break;
      case 1:
         var1 = SharedPoolAsset.sPool.size();
         break;
      case 2:
         var1 = ((DetachableHolder)this.data).observers.length;
         break;
      default:
         var1 = ((ItemListPanel)this.data).items.size();
      }

      return var1;
   }

   /**
    * Valid only for kind 0; any other kind fails the ArrayList cast.
    */
   public void forEachItem(QueueConsumer var1) {
      for(ChunkState var2 : (ArrayList<ChunkState>)this.data) {
         var1.accept(var2);
      }

   }

    /**
     * The caller must pass a data object that matches the kind, because the accessors cast it
     * without checking.
     */
    public RecordTableModel(Background var1, int var2) {
      this.kind = var2;
      this.data = var1;
   }
}
