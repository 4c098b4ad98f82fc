/*
 * Holds one inventory entry, backed by exactly one of three sources: a `GameItem`, a `Unit3`
 * reference or a `MobTemplate`. Each constructor sets one source and nulls the other two. The
 * getters check the sources in that order, so the id, capacity, name and quantity all derive from
 * whichever source is present. `count` and `cooldown` are the only fields that can change after
 * construction, together with the two lists' contents.
 */
package app.core;

import java.util.ArrayList;

public class ItemState {
   public final ArrayList effects = new ArrayList();
   public final ArrayList pending = new ArrayList();
   public final GameItem itemType;
   public final Unit3 itemRef;
   public final MobTemplate source;
   public final Category owner;
   public int count;
   public final short divisor;
   public int cooldown;
   public final short limit;

   /**
    * Returns the id of whichever source is set, or 0 when none is.
    */
   public final short getTier() {
      if (this.itemType != null) {
         return this.itemType.itemId;
      } else if (this.itemRef != null) {
         return this.itemRef.unitId;
      } else {
         return (short)(this.source != null ? this.source.id : 0);
      }
   }

   /**
    * Always throws, so callers must not reach it on this class.
    */
   public TimeSpan unsupportedCreate() {
      throw new RuntimeException("Not supported");
   }

   /**
    * Example with an item: limit 5 and timerLimit 10 give 5. Limit 20, timerLimit 10 and divisor 2
    * give 10 / 2 = 5. A divisor of 0 or less falls back to timerLimit. Entries without a
    * `GameItem` always report 1.
    */
   public short getCapacity() {
      if (this.itemType != null) {
         return (short)(this.limit < this.itemType.timerLimit ? this.limit : (this.divisor > 0 ? this.itemType.timerLimit / this.divisor : this.itemType.timerLimit));
      } else {
         return (short)1;
      }
   }

   public final String getDisplayName() {
      if (this.itemType != null) {
         // Non-tradeable items get the 1425 string appended in parentheses, other hidden ones 1447.
         if (!this.itemType.isTradeable() || this.itemType.hidden) {
            // Platform setup runs only on this suffix path, before the string lookups.
            AppState.initPlatform();
            StringBuilder builder = new StringBuilder();
            builder.append(Strings2.get(this.itemType.nameId));
            int suffixId;
            if (!this.itemType.isTradeable()) {
               builder.append(" (");
               suffixId = 1425;
               builder.append(Strings2.get(suffixId));
               builder.append(")");
            } else if (this.itemType.hidden) {
               builder.append(" (");
               suffixId = 1447;
               builder.append(Strings2.get(suffixId));
               builder.append(")");
            }

            return builder.toString();
         } else {
            return Strings2.get(this.itemType.nameId);
         }
      } else {
         // Entries backed only by a `Unit3` have no name source here and yield an empty string.
         return this.source != null ? this.source.getDisplayName() : "";
      }
   }

   public int getQuantity() {
      // With a `GameItem`, a count of 0 or below reports the item's `maxHp` instead. Otherwise the
      // stored count is returned as is.
      return this.itemType != null && this.count < 1 ? this.itemType.maxHp : this.count;
   }

   public ItemState(GameItem itemType, Category owner, int count, short divisor, int cooldown, short limit) {
      this.itemType = itemType;
      this.itemRef = null;
      this.source = null;
      this.owner = owner;
      this.count = count;
      this.divisor = divisor;
      this.cooldown = cooldown;
      this.limit = limit;
   }

   public ItemState(Unit3 itemRef, Category owner, int count, int cooldown) {
      this.itemType = null;
      this.itemRef = itemRef;
      this.source = null;
      this.owner = owner;
      this.count = count;
      this.divisor = (short)1;
      this.cooldown = cooldown;
      // Unit-backed entries get divisor 1 and the largest short as limit.
      this.limit = (short)32767;
   }

   public ItemState(MobTemplate source, Category owner, short divisor, int cooldown, short limit) {
      this.itemType = null;
      this.itemRef = null;
      this.source = source;
      this.owner = owner;
      // Template-backed entries start with count 0 and take no count argument.
      this.count = 0;
      this.divisor = divisor;
      this.cooldown = cooldown;
      this.limit = limit;
   }
}
