/*
 * Open-addressing hash map from object keys to int values, built on TObjectHash's keys array. A
 * parallel values array is sized in initCapacity and rebuilt in resize, and each slot index from
 * insertKey or indexOf addresses both arrays. Missing keys read as defaultValue. Serialization
 * writes a marker byte, the parent state, the default, the count and then every live key/value
 * pair.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class IntValueMap extends TObjectHash implements Tagged7 {public transient int []values;public int defaultValue=NoEntryValues.NO_ENTRY_VALUE;public IntValueMap(){}
/**
 * recordRemoval resets the slot's value to defaultValue before calling the parent, so a reused
 * slot does not carry a stale value.
 */
@Override public final int initCapacity(int size){int newCapacity = super.initCapacity(size);values = new int [newCapacity];return newCapacity;}@Override public final void recordRemoval(int index){values[index]=defaultValue;super.recordRemoval(index);}
public final void putValue(int value, Object key){int index = insertKey(key);
// insertKey returns -(i+1) for an existing key, so -4 means slot 3, whose value is overwritten
// without recording an insertion. A new key records one through usedFreeSlot.
boolean newMapping = true;int previousValue = defaultValue;if(index < 0){index = -index -1;previousValue = values[index];newMapping = false;}values[index]=value;if(newMapping){recordInsertion(usedFreeSlot);}}
/**
 * increment adds one to an existing key's value, while a new key starts at 1 whatever defaultValue
 * is.
 */
public final int getValue(Object key){int index = indexOf(key);return index<0?defaultValue:values[index];}public final void increment(Comparable key){final int index = insertKey(key);if(index < 0){values[(-index -1)]++;}else{values[index]=1;recordInsertion(usedFreeSlot);}}
/**
 * hashCode sums each key's hash XOR its value, so the result does not depend on slot order. resize
 * fills the new arrays with FREE and defaultValue and reinserts every live key; a negative
 * insertKey result there means a duplicate key and throws.
 */
@Override public final String toString(){StringBuilder buf = new StringBuilder("{");Object[] slots = keys;int[] vals = values;boolean first = true;for(int i = slots.length;i-- > 0;){Object k = slots[i];if((k != FREE) && (k != REMOVED)){int v = vals[i];if(first){first = false;}else{buf.append(",");}buf.append(k);buf.append("=");buf.append(v);}}buf.append("}");return buf.toString();}@Override public final int hashCode(){int hashcode = 0;Object[] slots = keys;int[] vals = values;for(int i = vals.length;i-- > 0;){Object k = slots[i];if((k != FREE) && (k != REMOVED)){hashcode += ((k == null ? 0 : k.hashCode()) ^ vals[i]);}}return hashcode;}@Override public final boolean equals(Object other){if(!(other instanceof Tagged7)){return false;}Tagged7 that = (Tagged7)other;if(((LoadFactorHashTable)that).count != count){return false;}try{IndexedSlot i = new IndexedSlot(this, 2);while(i.hasMoreIndices()){i.runAction();Object k = i.getElement();int v1 = ((IntValueMap)i.source).values[(i.index)];if(v1 == defaultValue){if(!((((IntValueMap)that).getValue(k) == ((IntValueMap)that).defaultValue) && ((IntValueMap)that).containsKey(k))){return false;}}else{int v2 = ((IntValueMap)that).getValue(k);if(v1 != v2){return false;}}}}catch(ClassCastException cce){}return true;}@Override public final void resize(int newCapacity){int oldCapacity = keys.length;Object []
oldKeys =keys ;int []oldVals =values ;Object []newKeys=keys = new Object [newCapacity];int []
newVals =values = new int [newCapacity];Arrays.fill(newKeys, FREE);Arrays.fill(newVals, defaultValue);for(int i = oldCapacity;i-- > 0;){if((oldKeys[i] != FREE) && (oldKeys[i] != REMOVED)){Object o = oldKeys[i];int index = insertKey(o);if(index < 0){throw TObjectHash.keyConflict("", keys[((-index) - 1)], o);}keys[index]=o;values[index]=oldVals[i];}}}@Override public final void writeExternal(ObjectOutput out) throws IOException{
// readExternal reads this leading marker byte and discards it.
out.writeByte(0);
super.writeExternal(out);
out.writeInt(defaultValue);
// The count lets readExternal size the table before it reads that many pairs.
out.writeInt(count);
// Pairs are written in reverse slot order, which is harmless because reading reinserts each pair
// with putValue.
for(int i = keys.length;i-- > 0;){if((keys[i] != REMOVED) && (keys[i] != FREE)){out.writeObject((keys[i]));
out.writeInt(values[i]);}}}@Override public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{
in.readByte();
super.readExternal(in);
// Fields must be read in exactly the order writeExternal wrote them.
defaultValue=in.readInt();int size =in.readInt();
initCapacity(size);
while(size-- > 0){Object key =in.readObject();int val =in.readInt();
putValue(val, key);}
}private static final long serialVersionUID = 1;
}
