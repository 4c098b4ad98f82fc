package app.core;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Read-mostly set view over a THashMap. add and addAll always throw, while clear, isEmpty and
 * size go straight to the backing map.
 */
public abstract class MapCollectionView extends AbstractSet implements Set, Iterable {
   public final THashMap backingMap;

   public MapCollectionView(THashMap map) {
      this.backingMap = map;
   }

   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException();
   }

   public final void clear() {
      this.backingMap.clear();
   }

   /**
    * This only works when the view is a THashMapView. Kind 0 checks entries, kind 1 keys, and
    * any other kind values. In kind 0 a non-entry argument throws ClassCastException, which
    * contains does not catch.
    */
   public final boolean contains(Object element) {
      THashMapView view = (THashMapView)this;
      int kind = view.viewKind;
      THashMap map = view.map;
      boolean found;
      switch(kind) {
      case 0: {
         // Entry view: the key must map to an equal value
         Map.Entry entry = (Map.Entry)element;
         Object current = map.get(entry.getKey());
         Object value = entry.getValue();
         // The identity test covers a null value matching a null lookup for a present key, so isEqual
         // is only called with a non-null current value.
         found = value == current && (current != null || map.hasKey(entry.getKey()))
               || current != null && ObjectUtils.areEqual(current, value);
         break;
      }
      case 1:
         found = map.hasKey(element);
         break;
      default:
         found = map.containsValue(element);
      }

      return found;
   }

   public final boolean isEmpty() {
      return this.backingMap.isEmpty();
   }

   /**
    * A ClassCastException from removeElement is reported as false instead of being thrown.
    */
   public final boolean remove(Object element) {
      try {
         boolean removed = this.removeElement(element);
         return removed;
      } catch (ClassCastException e) {
         return false;
      }
   }

   public abstract boolean removeElement(Object element);

   /**
    * Removal goes through the iterator's removeCurrent so its index stays in step with the
    * shrinking map. Returns true once anything was removed.
    */
   public final boolean retainAll(Collection keep) {
      Iterator iterator = this.iterator();

      boolean changed;
      boolean next;
      for(changed = false; ((TObjectHashIterator)iterator).hasMoreIndices(); changed = next) {
         Object element = ((TObjectHashIterator)iterator).nextElement();
         next = changed;
         if(!keep.contains(element)) {
            ((TObjectHashIterator)iterator).removeCurrent();
            next = true;
         }
      }

      return changed;
   }

   public final int size() {
      return this.backingMap.count;
   }

   public final Object[] toArray() {
      Object[] result = new Object[this.backingMap.count];
      Iterator iterator = this.iterator();

      int index;
      for(index = 0; ((TObjectHashIterator)iterator).hasMoreIndices(); ++index) {
         result[index] = ((TObjectHashIterator)iterator).nextElement();
      }

      return result;
   }

   public final Object[] toArray(Object[] target) {
      int size = this.backingMap.count;
      Object[] result = target;
      // A short array is replaced by a new one of the same component type, and the caller's array
      // is left untouched.
      if(target.length < size) {
         result = (Object[])Array.newInstance(target.getClass().getComponentType(), size);
      }

      Iterator iterator = this.iterator();

      int index;
      // Pulls exactly count elements, so the iterator must yield at least that many.
      for(index = 0; index < size; ++index) {
         result[index] = ((TObjectHashIterator)iterator).nextElement();
      }

      int resultLength = result.length;
      target = result;
      // When the array is larger, the slot after the last element is set to null, as the
      // Collection contract asks.
      if(resultLength > size) {
         result[size] = null;
         target = result;
      }

      return target;
   }

   public final String toString() {
      TObjectHashIterator iterator = (TObjectHashIterator)this.iterator();
      if(!iterator.hasMoreIndices()) {
         return "{}";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append('{');

         while(true) {
            Object element = iterator.nextElement();
            Object shown = element;
            // An element that is this view itself is printed as a placeholder instead of recursing
            // into toString.
            if(element == this) {
               shown = "(this Collection)";
            }

            builder.append(shown);
            if(!iterator.hasMoreIndices()) {
               builder.append('}');
               return builder.toString();
            }

            builder.append(", ");
         }
      }
   }
}
