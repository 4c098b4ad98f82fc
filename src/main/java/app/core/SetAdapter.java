/*
 * A Set view whose behaviour depends on mode. In mode 0 every call reads or changes the keys of
 * the ArrayMap2 held in source. In other modes calls are forwarded to source as a Collection,
 * except equals and hashCode, which fall back to Object's identity versions. In mode 0, removals
 * write through to the map, while add and addAll throw UnsupportedOperationException.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

// Mode 0 exposes the keys of an ArrayMap2 as a read-only set; other modes delegate to a collection.
public final class SetAdapter implements Set
{
    public final Object source;
    public final int mode;

    public SetAdapter(int mode, Object source)
    {
        this.mode = mode;
        this.source = source;
    }

    /**
     * Mode 0 follows the Set contract: the same instance is equal and a non-Set is not. Otherwise
     * the sizes must match and every element of o must be a key. A NullPointerException or
     * ClassCastException from that check counts as unequal.
     */
    @Override
    public boolean equals(Object o)
    {
        switch (mode)
        {
            case 0:
            {
                boolean eq = true;

                if (this != o)
                {
                    if (!(o instanceof Set))
                    {
                        eq = false;
                    } else
                    {
                        Set other = (Set) o;

                        try
                        {
                            eq = size() == other.size() && containsAll(other);
                        } catch (NullPointerException | ClassCastException e)
                        {
                            eq = false;
                        }
                    }
                }

                return eq;
            }

            // For other modes this is Object.equals, so only the same adapter instance is equal,
            // even when the delegate collections match.
            default: return super.equals(o);
        }
    }

    @Override
    public boolean remove(Object value)
    {
        Object self = source;

        switch (mode)
        {
            case 0:
            {
                // indexOf is negative when the value is not a key, and only then does the call
                // return false without touching the map.
                SimpleArrayMap map = (ArrayMap2) self;
                int index = map.indexOf(value);

                if (index >= 0)
                {
                    map.removeAt(index);
                    return true;
                } else
                {
                    return false;
                }
            }

            default: return ((Collection) self).remove(value);
        }
    }

    @Override
    public boolean removeAll(Collection coll)
    {
        Object self = source;

        switch (mode)
        {
            // Bulk removal and retention are handed to the map's own key helpers, and their result
            // is returned as is.
            case 0: return ((ArrayMap2) self).removeAllKeys(coll);

            default: return ((Collection) self).removeAll(coll);
        }
    }

    @Override
    public boolean retainAll(Collection coll)
    {
        Object self = source;

        switch (mode)
        {
            case 0: return ((ArrayMap2) self).retainKeys(coll);

            default: return ((Collection) self).retainAll(coll);
        }
    }

    @Override
    public void clear()
    {
        Object self = source;

        switch (mode)
        {
            case 0: ((ArrayMap2) self).clear(); return;

            default: ((Collection) self).clear();
        }
    }

    @Override
    public Object[] toArray()
    {
        Object self = source;

        switch (mode)
        {
            case 0:
            {
                // Keys are copied in index order, from keyAt(0) to keyAt(size - 1).
                SimpleArrayMap map = (ArrayMap2) self;
                int size = map.size;
                Object[] result = new Object[size];

                for (int i = 0; i < size; ++i)
                {
                    result[i] = map.keyAt(i);
                }

                return result;
            }

            default: return ((Collection) self).toArray();
        }
    }

    @Override
    public Object[] toArray(Object[] dest)
    {
        Object self = source;

        switch (mode)
        {
            case 0:
            {
                int size = size();
                // A dest that is too short is replaced by a new array of the same component type
                // and exact size; otherwise dest is filled in place. For example, three keys
                // written into a length-5 array fill slots 0 to 2, set slot 3 to null and leave
                // slot 4 unchanged.
                Object[] result = dest.length < size ? (Object[]) Array.newInstance(dest.getClass().getComponentType(), size) : dest;

                for (int i = 0; i < size; ++i)
                {
                    result[i] = ((ArrayMap2) self).keyAt(i);
                }

                if (result.length > size)
                {
                    result[size] = null;
                }

                return result;
            }

            default: return ((Collection) self).toArray(dest);
        }
    }

    @Override
    public boolean containsAll(Collection coll)
    {
        Object self = source;

        switch (mode)
        {
            case 0: return ((ArrayMap2) self).containsAllKeys(coll);

            default: return ((Collection) self).containsAll(coll);
        }
    }

    @Override
    public int hashCode()
    {
        Object self = source;

        switch (mode)
        {
            case 0:
            {
                // Sum of key hash codes, with null counted as 0, so two mode-0 views with equal
                // key sets hash alike, in line with equals.
                int total = 0;

                for (int index = ((ArrayMap2) self).size - 1; index >= 0; --index)
                {
                    Object elem = ((ArrayMap2) self).keyAt(index);
                    total += elem == null ? 0 : elem.hashCode();
                }

                return total;
            }

            // Identity hash for other modes, consistent with the identity equals above.
            default: return super.hashCode();
        }
    }

    @Override
    public boolean isEmpty()
    {
        Object self = source;

        switch (mode)
        {
            case 0: return ((ArrayMap2) self).isEmpty();

            default: return ((Collection) self).isEmpty();
        }
    }

    @Override
    public boolean add(Object value)
    {
        Object self = source;

        switch (mode)
        {
            // Mode 0 rejects insertion outright, unlike removal, which reaches the map.
            case 0: throw new UnsupportedOperationException();

            default: return ((Collection) self).add(value);
        }
    }

    @Override
    public boolean addAll(Collection coll)
    {
        Object self = source;

        switch (mode)
        {
            case 0: throw new UnsupportedOperationException();

            default: return ((Collection) self).addAll(coll);
        }
    }

    @Override
    public int size()
    {
        Object self = source;

        switch (mode)
        {
            // Reads the map's size field directly rather than calling a method.
            case 0: return ((ArrayMap2) self).size;

            default: return ((Collection) self).size();
        }
    }

    @Override
    public boolean contains(Object value)
    {
        Object self = source;

        switch (mode)
        {
            case 0: return ((ArrayMap2) self).containsKey(value);

            default: return ((Collection) self).contains(value);
        }
    }

    @Override
    public Iterator iterator()
    {
        Object self = source;

        switch (mode)
        {
            // Mode 0 iterates through a WeakRefIteratorImpl built over the map with argument 0.
            case 0: return new WeakRefIteratorImpl((ArrayMap2) self, 0);

            default: return ((Collection) self).iterator();
        }
    }
}
