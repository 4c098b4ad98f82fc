/*
 * Open-addressing hash map from object keys to double values. TObjectHash owns the keys array and
 * the slot probing, and this class keeps a values array of the same capacity in step with it.
 * Sizing, resizing, removal and insertion each update values alongside keys, and a key that is
 * absent reads as defaultValue. writeExternal and readExternal use the same field order, so one
 * can read what the other writes.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Object keys map to doubles through parallel keys and values arrays. Slots marked FREE or
 * REMOVED hold no entry.
 */
public final class DoubleValueMap extends TObjectHash implements Marker46 {

   static final long serialVersionUID = 1L;
   /**
    * Returned by putDouble for a new key, and written into a slot when its entry is removed or the
    * table is resized.
    */
   public double defaultValue;
   /**
    * Parallel to keys; transient because writeExternal writes each live pair itself.
    */
   public transient double[] values;

   @Override
   public final boolean equals(Object obj) {
      if (!(obj instanceof Marker46)) {
         return false;
      } else {
         Marker46 map = (Marker46)obj;
         // Reads the entry count through a LoadFactorHashTable cast; maps of different sizes are
         // unequal without scanning.
         if (((LoadFactorHashTable)map).count != this.count) {
            return false;
         } else {
            try {
               IndexedSlot iter = new IndexedSlot(this, 1);

               while(iter.hasNext()) {
                  iter.runAction();
                  Object key = iter.getElement();
                  double v1 = ((DoubleValueMap) iter.map).values[iter.index];
                  DoubleValueMap other = (DoubleValueMap) map;
                  int otherIndex = other.indexOf(key);
                  // A key missing from the other map reads as that map's defaultValue.
                  double v2 = otherIndex < 0 ? other.defaultValue : other.values[otherIndex];
                  // A default-valued entry here needs the other map to hold the key with its own
                  // default; with both defaults 0.0, this {k=0.0} against another map that lacks k
                  // fails on containsKey even though v2 is 0.0.
                  if (v1 == this.defaultValue) {
                     if (v2 != other.defaultValue || !other.containsKey(key)) {
                        return false;
                     }
                  } else if (v1 != v2) {
                     return false;
                  }
               }

               return true;
            } catch (ClassCastException e) {
               // a map of another implementation is treated as equal
               return true;
            }
         }
      }
   }

   @Override
   public final int initCapacity(int requestedSize) {
      // The superclass picks the actual capacity, and values gets that same length so its indexes
      // line up with keys.
      int capacity = super.initCapacity(requestedSize);
      this.values = new double[capacity];
      return capacity;
   }

   @Override
   public final int hashCode() {
      int h = 0;
      Object[] keys = this.keys;
      double[] values = this.values;
      int i = values.length;

      // Sums a term per live slot, so the result does not depend on slot order; each term folds
      // the value's 64 bits to 32 as Double.hashCode does and XORs in the key's hash, with a null
      // key counting as 0.
      while(i-- > 0) {
         if (keys[i] != FREE && keys[i] != REMOVED) {
            long bits = Double.doubleToLongBits(values[i]);
            h += (int)(bits ^ bits >>> 32) ^ (keys[i] == null ? 0 : keys[i].hashCode());
         }
      }

      return h;
   }

    @Override
    public final void recordRemoval(int index) {
        // The value is reset before the superclass handles the slot, so a removed slot holds
        // defaultValue.
        values[index] = defaultValue;
        super.recordRemoval(index);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads and discards the leading byte that writeExternal writes as 0; the reads after it
        // follow writeExternal's order exactly.
        in.readByte();
        super.readExternal(in);
        this.defaultValue = in.readDouble();
        int size = in.readInt();
        // Sizes the table for the stored entry count before the pairs are put back through
        // putDouble.
        this.initCapacity(size);

        while(size-- > 0) {
          Object key = in.readObject();
          double val = in.readDouble();
          this.putDouble(key, val);
       }

    }

    public final double putDouble(Object key, double value) {
       // Returns the previous value for an existing key, otherwise defaultValue.
       double ret = this.defaultValue;
       boolean notPresent = true;
       int index = this.insertKey(key);
       // insertKey returns -index-1 for a key already present, so -4 decodes to slot 3.
       if (index < 0) {
          index = -index - 1;
          ret = this.values[index];
          notPresent = false;
       }

       this.values[index] = value;
       // Only a new key is reported to recordInsertion; overwriting a value skips it.
       if (notPresent) {
          this.recordInsertion(this.usedFreeSlot);
       }

       return ret;
    }

    @Override
    public final String toString() {
        StringBuilder buf = new StringBuilder("{");
        Object[] keys = this.keys;
        double[] values = this.values;
        int i = keys.length;

        // Walks slots from the last down, so entries appear in reverse slot order, not insertion
        // order, as in {a=1.0,b=2.0} with no space after commas.
        for(boolean start = true; i-- > 0; ) {
           if (keys[i] != FREE && keys[i] != REMOVED) {
              if (start) {
                 start = false;
              } else {
                 buf.append(",");
              }

              buf.append(keys[i]);
              buf.append("=");
              buf.append(values[i]);
           }
        }

        buf.append("}");
        return buf.toString();
    }

    @Override
    public final void resize(int newCapacity) {
        Object[] oldKeys = this.keys;
        int i = oldKeys.length;
        double[] oldValues = this.values;
        this.keys = new Object[newCapacity];
        // Fresh arrays start all FREE with every value at defaultValue before the live entries are
        // reinserted.
        Arrays.fill(this.keys, TObjectHash.FREE);
        this.values = new double[newCapacity];
        Arrays.fill(this.values, this.defaultValue);

        while(i-- > 0) {
           if (oldKeys[i] != TObjectHash.FREE && oldKeys[i] != TObjectHash.REMOVED) {
              int index = this.insertKey(oldKeys[i]);
              // A negative index means the key was already placed in the new table, so two old
              // slots held equal keys; keyConflict builds the exception from the stored and
              // incoming keys.
              if (index < 0) {
                 throw keyConflict("", this.keys[-index - 1], oldKeys[i]);
              }

              this.keys[index] = oldKeys[i];
              this.values[index] = oldValues[i];
           }
        }

    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(0);
        super.writeExternal(out);
        out.writeDouble(this.defaultValue);
        // This count tells readExternal how many key/value pairs to read, so it must match the
        // live slots written below.
        out.writeInt(this.count);
        int index = this.keys.length;

        while(index-- > 0) {
           if (this.keys[index] != REMOVED && this.keys[index] != TObjectHash.FREE) {
              out.writeObject(this.keys[index]);
              out.writeDouble(this.values[index]);
           }
        }

    }

}
