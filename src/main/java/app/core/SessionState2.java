package app.core;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.util.Collections;
/**
 * Each constructor gives the Object-typed fields a different content. The first stores a list and
 * a ByteIntMap, and the second stores slot arrays and CellState2 values, so casts must match the
 * constructor used.
 */
public final class SessionState2 {
   public final Serializable buckets;
   public final Object source;
   public final Object items;
   public boolean hasValue;
   public byte minValue;
   public Object itemCache;

   public SessionState2(ParticleKind kind, ArrayList items, ByteIntMap buckets) {
      this.source = kind;
      this.items = new ArrayList<>(items);
      // copy of the given map, keeping its fill values and load factor
      ByteIntMap copy = new ByteIntMap(buckets.size, 0);
      copy.fillValue = 0;
      copy.storedSize = 0;
      copy.loadFactor = buckets.loadFactor;
      byte emptyKey = buckets.fillValue;
      copy.fillValue = emptyKey;
      copy.storedSize = buckets.storedSize;
      // New Java arrays already hold 0, so the fill is needed only when the empty marker is
      // nonzero.
      if (emptyKey != 0) {
         Arrays.fill(copy.values, emptyKey);
      }

      int emptyValue = copy.storedSize;
      if (emptyValue != 0) {
         Arrays.fill(copy.intValues, emptyValue);
      }

      // Presizes for 10 entries at the copied load factor, e.g. 0.75 gives ceil(13.33) = 14,
      // before growing to the source size.
      copy.allocate((int)Math.ceil(10.0F / copy.loadFactor));
      copy.ensureCapacity(buckets.size);
      FilteredIterator entries = new FilteredIterator(buckets, buckets, 0);

      while(entries.hasNext()) {
         entries.advance();
         ByteIntMap entryOwner = (ByteIntMap)entries.owner;
         int entryIndex = entries.cursor;
         copy.put(entryOwner.values[entryIndex], entryOwner.intValues[entryIndex]);
      }

      this.buckets = copy;
      this.itemCache = Collections.unmodifiableList((List)this.items);
      int min = kind.level;
      // -128 means no key was found, and hasValue is derived from it.
      byte levelTarget = -128;
      // An empty item list leaves minValue at -128 even when the map has entries.
      if (!((List)this.items).isEmpty()) {
         FilteredIterator it = new FilteredIterator((Container)this.buckets, (Container)this.buckets, 0);

         while(it.hasNext()) {
            it.advance();

            ByteIntMap owner = (ByteIntMap)it.owner;
            int idx = it.cursor;
            // Takes the first entry the iterator yields whose value reaches kind.level, not the
            // smallest such key.
            if (owner.intValues[idx] >= min) {
               levelTarget = owner.values[idx];
               break;
            }
         }
      }

      this.minValue = levelTarget;
      this.hasValue = levelTarget != -128;
   }

   /**
    * Slot states and the colour cache are indexed by slot.id, so every id must be below
    * AvatarPart.VALUES.length.
    */
   public SessionState2(byte value, CellState2 cell) {
      AvatarPart[] allSlots = AvatarPart.VALUES;
      this.itemCache = new ColorSet[allSlots.length];
      SpriteBucket[] states = new SpriteBucket[allSlots.length];
      AvatarPart[] slots = AvatarPart.VALUES;
      int count = slots.length;

      for(int i = 0; i < count; ++i) {
         AvatarPart slot = slots[i];
         states[slot.id] = new SpriteBucket(slot);
      }

      this.buckets = states;
      this.minValue = value;
      this.source = cell;
      this.items = new CellState2(cell);
   }

   public final short getLevel(AvatarPart slot) {
      CellState2 cell = (CellState2)this.source;
      short level = cell.values[slot.id];
      byte rank = cell.ranks[slot.id];
      // The offset table replaces the stored level only when the rank is positive and the table
      // has an entry for this slot and level.
      if (rank > 0 && TableUtil.hasOffset(rank, slot, level)) {
         return TableUtil.offsetFor(rank, slot, level);
      }

      return level;
   }

   /**
    * Each slot's ColorSet is built on first request and then reused.
    */
   public final ColorSet getOrCreate(AvatarPart slot) {
      ColorSet[] cache = (ColorSet[])this.itemCache;
      if (cache[slot.id] != null) {
         return cache[slot.id];
      } else {
         CellState2 cell = (CellState2)this.source;
         ColorSet created = ColorSet.of(cell.kinds[slot.id]);
         cache[slot.id] = created;
         return created;
      }
   }
}
