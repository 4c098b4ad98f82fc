/*
 * Sorted map of Comparable keys that keeps up to 16 entries as HybridEntry objects in a
 * key-ordered list, searched by binary search, and stores larger keys in a TreeMap. insert and
 * removeAt move entries across that boundary so the list holds the smallest keys: inserting into a
 * full list evicts its last entry to the overflow, and removing from the list pulls the overflow's
 * first entry back. insert, removeAt, remove, clear and sortedOverflow call checkMutable first.
 * Empty placeholder collections in smallList and overflowMap are replaced by an ArrayList and a
 * TreeMap when insert first needs them.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Сортированная карта: первые 16 записей хранятся в отсортированном списке, остальные - в TreeMap.
 */
public abstract class HybridMap extends AbstractMap
{
    public static final int ZERO = 0;

    /**
     * Обратнонаправленный вид карты переполнения
     */
    public Map                      descendingView;
    /**
     * Created by entrySet on first call and returned on every later call.
     */
    public volatile HybridEntrySet  entryView;
    /**
     * Записи сверх первых 16.
     */
    public Map                      overflowMap;
    /**
     * Отсортированный по ключам список первых записей.
     */
    public List                     smallList;
    /**
     * Read by checkMutable, which makes the mutators throw UnsupportedOperationException while it
     * is true.
     */
    public boolean                  immutable;


    /**
     * Returns an empty set while the overflow map has no entries, so callers can iterate whichever
     * map is currently stored.
     */
    public final Set overflowEntrySet()
    {
        return overflowMap.isEmpty() ? Collections.emptySet() : overflowMap.entrySet();
    }
    
    /**
     * Put записи
     */
    @SuppressWarnings("unchecked")
    public final Object insert(Comparable key, Object value)
    {
        checkMutable();
        // Example: with a full list holding keys 10 to 160 in steps of 10, key 155 gives index -16
        // and so newIndex 15; 160 moves to the overflow and 155 takes slot 15. Key 170 gives -17,
        // so newIndex is 16 and the entry goes straight to the overflow.
        final int index = indexOfKey(key);
        // Если ключ найден, заменяется значение по index
        if( index >= 0 )
            return (Object)((HybridEntry)smallList.get(index)).setValue(value);
        
        checkMutable();
        // An empty list that is not an ArrayList is swapped for an ArrayList with capacity 16
        // before the positional add below.
        if( smallList.isEmpty() && !(smallList instanceof ArrayList) )
            smallList = (List)new ArrayList(16);

        final int newIndex = -(index + 1);

        // newIndex cannot exceed the list size, so it reaches 16 only when the list is full and
        // key is greater than every key in it.
        if( newIndex >= 16 )
            return sortedOverflow().put(key, value);
        
        if( smallList.size() == 16 )
        {
            // Evicting the largest list entry keeps the list at 16 and moves that key into the
            // overflow, whose keys are larger than any left in the list.
            final HybridEntry last = (HybridEntry)smallList.remove(15);
            sortedOverflow().put(last.key, last.value);
        }
        
        smallList.add(newIndex, new HybridEntry(this, key, value));
        return null;
    }
    
    public final Map.Entry entryAt(int index)
    {
        return (Map.Entry)smallList.get(index);
    }
    
    public final SortedMap sortedOverflow()
    {
        checkMutable();
        // An empty placeholder that is not a TreeMap is replaced, and its descending view is
        // recorded; once overflowMap is a TreeMap it is kept.
        if( overflowMap.isEmpty() && !(overflowMap instanceof TreeMap) )
        {
            overflowMap = (Map)new TreeMap();
            descendingView = ((TreeMap)overflowMap).descendingMap();
        }
        return (SortedMap)overflowMap;
    }

    /**
     * Удаление записи по индексу
     */
    public final Object removeAt(int index)
    {
        checkMutable();
        
        final Object removed = ((HybridEntry)smallList.remove(index)).value;
        final Map map = overflowMap;
        // The overflow's smallest key, the TreeMap's first entry, is appended to the end of the
        // list, which refills the freed slot and keeps the list sorted.
        if( !map.isEmpty() )
        {
            final Set<Map.Entry> entries = sortedOverflow().entrySet();
            final Iterator<Map.Entry> eIter = entries.iterator();
            final Map.Entry e = eIter.next();
            smallList.add(new HybridEntry(this, (Comparable)e.getKey(), e.getValue()));
            eIter.remove();
        }
        
        return removed;
    }
    
    /**
     * Получение значения по ключу
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object get(Object key)
    {
        final Comparable<?> ckey = (Comparable<?>)key;
        final int index = indexOfKey(ckey);
        // A key that is not Comparable fails the cast with ClassCastException; keys missing from
        // the list fall through to overflowMap.get.
        return ( index >= 0 ) ? ((HybridEntry)smallList.get(index)).value : (Object)overflowMap.get(ckey);
    }
    
    /**
     * Поиск индекса записи в списке по ключу. Если ключа нет в списке, возвращает значение -(indexForInsert+1),
     * чтобы запись можно было вставить в нужный индекс.
     */
    public final int indexOfKey(Comparable key)
    {
        final int lastIndex;
        int size = smallList.size();
        // Comparing with the last entry first settles keys at or past the end without a search;
        // for example, size 5 and a larger key gives -6, an insert at position 5.
        if( (lastIndex = size - 1) >= 0 )
        {
            final int cmp = key.compareTo(((HybridEntry)smallList.get(lastIndex)).key);
            if( cmp > 0 )
                return -(size + 1);

            if( cmp == 0 )
                return lastIndex;
        }
        // On an empty list lastIndex is -1, the loop is skipped and the result is -1, meaning an
        // insert at position 0.
        int low = 0, high = lastIndex;
        while( low <= high )
        {
            final int pos = (low + high) / 2;
            final int cmp = key.compareTo(((HybridEntry)smallList.get(pos)).key);
            if( cmp < 0 )
                high = pos - 1;

            else if( cmp > 0 )
                low = pos + 1;

            else
                return pos; // ключ найден
        }
        return -(low + 1); // ключ не найден.
    }

    @Override
    public final Set entrySet()
    {
        return entryView == null ? (entryView = new HybridEntrySet(this)) : entryView;
    }
    
    @Override
    public final void clear()
    {
        checkMutable();
        // clear runs only on non-empty collections, so empty placeholders stay in place until
        // insert replaces them.
        if( !smallList.isEmpty() )
            smallList.clear();
        if( !overflowMap.isEmpty() )
            overflowMap.clear();
    }
    
    @Override
    public final boolean equals(Object obj)
    {
        if( this == obj )
            return true;

        // Maps of other types fall back to AbstractMap's entry-by-entry comparison.
        if( !(obj instanceof HybridMap) )
            return super.equals(obj);

        final HybridMap that = (HybridMap)obj;
        final int size = that.size();
        if( this.size() != size )
            return false;

        final int thisSize = smallList.size();
        final int thatSize = that.smallList.size();
        // При разных размерах списков сравниваются наборы записей
        if( thisSize != thatSize )
            return entrySet().equals(that.entrySet());
        
        // With equal list sizes both lists are ordered by key, so entries are compared by
        // position; the overflow maps are compared only when some entries live there.
        for( int i = 0; i < thisSize; i++ )
        {
            if( !entryAt(i).equals(that.entryAt(i)) )
                return false;
        }
        return ( thisSize != size ) ? overflowMap.equals(that.overflowMap) : true;
    }
    
    @Override
    public final boolean containsKey(Object key)
    {
        final Comparable ckey = (Comparable)key;
        return indexOfKey(ckey) >= 0 || overflowMap.containsKey(ckey);
    }
    
    @Override
    public final int hashCode()
    {
        int hash = 0;
        final int smallMapSize = smallList.size();
        for( int f = 0; f < smallMapSize; f++ )
        {
            hash += smallList.get(f).hashCode();
        }
        // Sums the entry hashes, as the Map contract requires, and adds the overflow map's hash
        // only when it has entries.
        return overflowMap.size() > 0 ? hash + overflowMap.hashCode() : hash;
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public final Object remove(Object key)
    {
        checkMutable();
        final Comparable ckey = (Comparable)key;
        final int smallMapIndex = indexOfKey((Comparable)ckey);
        // A hit in the list goes through removeAt, so the overflow's first entry refills the list.
        if( smallMapIndex >= 0 ) return removeAt(smallMapIndex);
        if( overflowMap.isEmpty() )
            return null;
        else
            return overflowMap.remove(ckey);
    }
    
    @Override
    public final int size()
    {
        return smallList.size() + overflowMap.size();
    }
    
    /**
     * Выбрасывает исключение UnsupportedOperationException, если эта карта неизменяема
     */
    public final void checkMutable()
    {
        if( immutable )
            throw new UnsupportedOperationException();
    }
}
