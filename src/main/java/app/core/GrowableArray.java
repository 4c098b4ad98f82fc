/*
 * Keeps an index-addressed object store that grows on demand. Writes go through a synchronized
 * put, while get and capacity read the volatile array without locking and get returns null past
 * the end. Growing copies everything into a new array and publishes it through the volatile field.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray
{
 private volatile AtomicReferenceArray<Object> array;

 public GrowableArray(int capacity)
 {  array = new AtomicReferenceArray(capacity);
 }

 public final synchronized void put(int index, Object value)
 {  AtomicReferenceArray<Object> oldArr = array;
    int oldLength = oldArr.length();
    if (index < oldLength)
    {    oldArr.set(index, value);
    }
    else
    {  int newLength;
       int needed;
       // The new length is the larger of index + 1 and twice the old length: with capacity 4,
       // index 10 gives 11 and index 5 gives 8.
       if ((newLength = index + 1) < (needed = oldLength * 2))
       {    newLength = needed;
       }

       AtomicReferenceArray newArr = new AtomicReferenceArray(newLength);
       int idx = 0;

       while (idx < oldLength)
       {    newArr.set(idx, oldArr.get(idx));
            idx++;
       }

       newArr.set(index, value);
       array = newArr;
    }
 }

 public final int capacity()
 {  return array.length();
 }

 public final Object get(int index)
 {  AtomicReferenceArray current;
    return index < (current = array).length() ? current.get(index) : null;
 }
}
