/*
 * Sortable tag built from an ItemDef or from a plain label. Item tags take the item's code as id
 * and its label, possibly replaced by a level-specific variant's label. Label-only tags get id -1.
 * indexBits and firstIndex record the non-negative indices passed to markIndex, and children,
 * selected and owner are held for the owning customizer.
 */
package app.core;

import java.util.ArrayList;
import java.util.BitSet;

public final class Tag5 implements Comparable {
   public final short id;
   public final BitSet indexBits;
   public final ArrayList children;
   public final AvatarCustomizer owner;
   public String label;
   public boolean selected;
   public boolean visible;
   public byte firstIndex;
   public byte level;

   public Tag5(AvatarCustomizer owner, ItemDef item) {
      this(owner, item, (byte) -1, (byte) 0);
   }

   @Override
   public final int compareTo(Object other) {
      Tag5 tag = (Tag5) other;
      // Whenever this tag's id is -1 the result is -1, otherwise a tag with id -1 sorts first, and
      // remaining ties are ordered by label.
      return id == -1 ? -1 : (tag.id == -1 ? 1 : label.compareTo(tag.label));
   }

   public final void markIndex(byte index) {
      // Negative indices are ignored, so a tag made with index -1 keeps firstIndex -1 and an empty
      // BitSet.
      if (index >= 0) {
         if (firstIndex == -1) {
            firstIndex = index;
         }

         indexBits.set(index);
      }
   }

   @Override
   public final String toString() {
      return label;
   }

   public Tag5(AvatarCustomizer owner, ItemDef item, byte index, byte level) {
      this.owner = owner;
      this.firstIndex = -1;
      this.level = 0;
      this.selected = false;
      this.visible = false;
      this.indexBits = new BitSet();
      this.children = new ArrayList();
      short code = item.code;
      this.id = code;
      this.label = item.getLabel();
      this.firstIndex = index;
      this.level = level;
      // For level above 0, the label switches to the variant's only when the table has an offset
      // and touchItem returns a non-null item.
      if (level > 0) {
         AvatarPart slot = item.category;
         if (TableUtil.hasOffset(level, slot, code)) {
            ItemDef variant = slot.touchItem(TableUtil.offsetFor(level, slot, code));
            if (variant != null) {
               this.label = variant.getLabel();
            }
         }
      }

      this.visible = item.hasExtraFlag();
      // firstIndex already equals index here, so this mainly sets its bit. Index 3 gives
      // firstIndex 3 and bit 3 set.
      this.markIndex(index);
   }

   public Tag5(AvatarCustomizer owner, String label) {
      this.owner = owner;
      this.firstIndex = -1;
      this.level = 0;
      this.selected = false;
      this.visible = false;
      this.indexBits = new BitSet();
      this.children = new ArrayList();
      this.label = label;
      this.id = -1;
   }
}
