/*
 * Maps long keys to arbitrary objects in an open-addressing table inherited from LongKeyHashSet,
 * which owns keys, states, size and the empty-key marker. A parallel values array holds each
 * slot's object, and a slot counts as occupied only when its state is 1. allocate, rehash,
 * removeAt and put keep values aligned with keys. Externalization writes a version byte, the
 * superclass state, stamp, the size and then every occupied key/value pair, which readExternal
 * reads back in the same order.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class LongObjectMap extends LongKeyHashSet {
   /**
    * Parallel to keys and states; it is transient because writeExternal writes each entry itself.
    */
   public transient Object[] values;
   static final long serialVersionUID = 1L;
   /**
    * Within this class it is only written and read during externalization.
    */
   public long stamp;

   /**
    * New long arrays already hold zero, so keys are filled only for a nonzero empty key; the fill
    * assumes the superclass constructor has already allocated keys.
    */
   public LongObjectMap() {
      long emptyKey = NoEntryValues.DEFAULT_EMPTY_KEY;
      this.emptyKey = emptyKey;
      if (emptyKey != 0L) {
         Arrays.fill(this.keys, emptyKey);
      }

   }

   /**
    * Returns null both for an absent key and for a key mapped to null; equals uses findKeyIndex to
    * tell them apart.
    */
   public final Object getValue(long key) {
      int index = this.findKeyIndex(key);
      return index < 0 ? null : this.values[index];
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof LongObjectMap)) {
         return false;
      } else {
         LongObjectMap that = (LongObjectMap)other;
         // With equal sizes, finding every entry of this map in the other is enough to prove
         // equality.
         if (that.size != this.size) {
            return false;
         } else {
            try {
               IndexedElementView view = new IndexedElementView(this, 2);
               while (view.hasNext()) {
                  view.refreshView();
                  long key = ((LongObjectMap)view.owner).keys[view.cursor];
                  Object value = view.getElement();
                  if (value == null) {
                     // a null value only matches a present key mapped to null
                     if (that.getValue(key) != null || that.findKeyIndex(key) < 0) {
                        return false;
                     }
                  } else if (!value.equals(that.getValue(key))) {
                     return false;
                  }
               }
            } catch (ClassCastException e) {
               return false;
            }

            return true;
         }
      }
   }

   @Override
   public final int allocate(int initialCapacity) {
      int capacity = super.allocate(initialCapacity);
      // values is sized to the capacity super returns rather than the requested one, so it stays
      // the same length as keys.
      this.values = new Object[capacity];
      return capacity;
   }

   @Override
   public final int hashCode() {
      // Sums keyHash XOR valueHash over occupied slots, so two equal maps with different slot
      // layouts still hash alike. For example, a key hash of 5 and a value hash of 3 add 6. A null
      // value contributes 0.
      Object[] values = this.values;
      byte[] states = this.states;
      int hash = 0;
      int i = values.length;

      while(true) {
         int index = i - 1;
         if (i <= 0) {
            return hash;
         }

         if (states[index] == 1) {
            int keyHash = Clock2.hash(this.keys[index]);
            Object value = values[index];
            int valueHash;
            if (value == null) {
               valueHash = 0;
            } else {
               valueHash = value.hashCode();
            }

            hash += keyHash ^ valueHash;
         }

         i = index;
      }
   }

   @Override
   public final void removeAt(int index) {
      // The value is cleared so the freed slot no longer references its object.
      this.values[index] = null;
      super.removeAt(index);
   }

   @Override
   public final void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
      // version byte
      input.readByte();
      // Reads must follow writeExternal's order: super, stamp, count, then pairs.
      super.readExternal(input);
      this.stamp = input.readLong();
      int remaining = input.readInt();
      // Storage is sized for the entry count before any put. With a count of 0 the loop returns at
      // once.
      this.allocate(remaining);

      while(true) {
         int next = remaining - 1;
         if (remaining <= 0) {
            return;
         }

         this.put(input.readLong(), input.readObject());
         remaining = next;
      }
   }

   @Override
   public final String toString() {
      // Produces the form {k=v,k=v} in descending slot order, not insertion order. Null values
      // print as "null".
      StringBuilder builder = new StringBuilder("{");
      byte[] states = this.states;
      long[] keys = this.keys;
      Object[] values = this.values;
      int i = keys.length;
      boolean first = true;

      while(true) {
         int index = i - 1;
         if (i <= 0) {
            return builder.append("}").toString();
         }

         if (states[index] == 1) {
            long key = keys[index];
            Object value = values[index];
            if (first) {
               first = false;
            } else {
               builder.append(",");
            }

            builder.append(key);
            builder.append("=");
            builder.append(value);
         }

         i = index;
      }
   }

   @Override
   public final void rehash(int newCapacity) {
      // Old arrays are kept while fresh ones of newCapacity replace them. Each occupied key is
      // then reinserted through insertKey, and its value is copied to the slot returned. Old keys
      // are distinct, so each insert lands in a new slot.
      long[] oldKeys = this.keys;
      int i = oldKeys.length;
      Object[] oldValues = this.values;
      byte[] oldStates = this.states;
      this.keys = new long[newCapacity];
      this.values = new Object[newCapacity];
      this.states = new byte[newCapacity];

      while(true) {
         int index = i - 1;
         if (i <= 0) {
            return;
         }

         if (oldStates[index] == 1) {
            int newIndex = this.insertKey(oldKeys[index]);
            this.values[newIndex] = oldValues[index];
         }

         i = index;
      }
   }

   public final void put(long key, Object value) {
      int index = this.insertKey(key);
      boolean isNew;
      // a negative index means the key was already present
      if (index < 0) {
         // insertKey encodes an existing slot as -(slot+1); for example, -4 decodes to slot 3.
         index = -index - 1;
         Object previous = this.values[index];
         isNew = false;
      } else {
         isNew = true;
      }

      this.values[index] = value;
      // Only a new key triggers afterInsert; overwriting an existing key just replaces its value.
      if (isNew) {
         this.afterInsert(this.lastInsertFresh);
      }

   }

   @Override
   public final void writeExternal(ObjectOutput output) throws IOException {
      // version byte
      output.writeByte(0);
      super.writeExternal(output);
      output.writeLong(this.stamp);
      // Slot positions aren't stored. readExternal rebuilds them with put, so the layout after
      // reading can differ.
      output.writeInt(this.size);
      int i = this.states.length;

      while(true) {
         int index = i - 1;
         if (i <= 0) {
            return;
         }

         if (this.states[index] == 1) {
            output.writeLong(this.keys[index]);
            output.writeObject(this.values[index]);
         }

         i = index;
      }
   }
}
