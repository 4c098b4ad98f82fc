/*
 * Hash map from byte keys to object values, built on ByteKeyHashSet. Each slot has three entries
 * at the same index: its key in values, its state in states, and its value in objects. Lookups go
 * through indexOfKey and inserts through insertKey. allocate and rehash keep objects the same
 * length as the key table. The walks in hashCode, rehash, addEntry and writeExternal count a slot
 * as occupied only when its state is 1. writeExternal writes a version byte, the base set, the
 * empty key, the entry count and the pairs, and readExternal reads them back in that same order.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Collection;

/**
 * Hash map using byte primitives as keys and objects as values.
 *
 * WARNING: This class is not synchronized.
 */
public final class ByteObjectMap extends ByteKeyHashSet implements ByteMap
{
    static final long serialVersionUID = 1L;
    public transient Object[] objects;
    /** Key value written into every key slot by {@link #clear()}. */
    public byte emptyKey;

    /**
     * Creates a new, empty map.
     */
    public ByteObjectMap()
    {
    }

    /**
     * Creates a new hash map with the same mappings as the specified <tt>ByteMap</tt>.
     *
     * @param m the map
     */
    public ByteObjectMap( final ByteMap m )
    {
        // Sizes the table for m's entry count and fills the key slots with the default value when
        // that value is nonzero. Then it takes m's flags as the empty key and passes an
        // EditorHolder wrapping this map to m.addEntry.
        super( m.size(), 0 );
        defaultValue = NoEntryValues.DEFAULT_VALUE;
        if( defaultValue != 0 )
        {
            Arrays.fill( values, defaultValue );
        }
        emptyKey = m.getFlags();
        m.addEntry( new EditorHolder( this ) );
    }

    /**
     * Constructs a new, empty map with the specified initial capacity.
     *
     * @param initialCapacity the initial capacity
     */
    public ByteObjectMap( final int initialCapacity )
    {
        super( initialCapacity );
        emptyKey = NoEntryValues.DEFAULT_VALUE;
    }

    /** The value stored under key, left in place; null for an absent key. */
    public Object get( final byte key )
    {
        final int index = indexOfKey( key );
        // indexOfKey gives a negative index for an absent key, which becomes null here, so a
        // stored null value reads the same as no entry.
        return index >= 0 ? objects[ index ] : null;
    }

    /** The value stored under key, or fallback when the key is absent. */
    public Object get( final byte key, final Object fallback )
    {
        final int index = indexOfKey( key );
        return index >= 0 ? objects[ index ] : fallback;
    }

    @Override
    public Object getValue( final byte key )
    {
        // Unlike get, this takes the entry out: the value is read first and then removeAt clears
        // the slot, so the object returned is the one that was stored.
        final int index = indexOfKey( key );
        if( index >= 0 )
        {
            final Object answer = objects[ index ];
            removeAt( index );
            return answer;
        }
        else
        {
            return null;
        }
    }

    @Override
    public Object put( final byte key, final Object value )
    {
        boolean added = true;
        Object prev = null;

        int index = insertKey( key );

        // insertKey reports an existing key as -(slot + 1); negating and subtracting one recovers
        // the slot, so -4 becomes 3, and the old value becomes the return value.
        if( index < 0 )
        {
            index = -index - 1;
            prev = objects[ index ];
            added = false;
        }
        objects[ index ] = value;

        // afterInsert runs only for a new key, so replacing the value of an existing key is not
        // counted as an insertion.
        if( added )
        {
            afterInsert( this.added );
        }
        return prev;
    }

    @Override
    public Object remove( final byte key )
    {
        final int index = indexOfKey( key );
        return index < 0 ? null : objects[ index ];
    }

    @Override
    public void clear()
    {
        // Key slots are reset to emptyKey, and object references are dropped so the cleared values
        // can be garbage collected.
        super.clear();
        Arrays.fill( values, 0, values.length, emptyKey );
        Arrays.fill( states, 0, states.length, (byte) 0 );
        Arrays.fill( objects, 0, objects.length, null );
    }

    @SuppressWarnings( "unchecked" )
    @Override
    public boolean equals( final Object obj )
    {
        if( !(obj instanceof ByteMap) )
            return false;

        final ByteMap map = (ByteMap) obj;

        if( map.size() != size )
            return false;

        try
        {
            final IndexedElementView ea = new IndexedElementView( this, 0 );
            while( ea.hasNext() )
            {
                ea.refreshView();
                final byte     key = ((ByteObjectMap)ea.owner).values[ea.cursor];
                final Object value = ea.getElement();

                // A null value matches only if the other map reports null for the key and also
                // reports that it contains the key.
                if( value == null )
                {
                    if( map.remove( key ) != null || !map.containsKey2( key ) )
                    {
                        return false;
                    }
                }
                else
                {
                    if( !value.equals( map.remove( key ) ) )
                    {
                        return false;
                    }
                }
            }
        }
        catch( final ClassCastException unused )
        {
        }
        return true;
    }

    @Override
    public int allocate( final int size )
    {
        final int length = super.allocate( size );
        // The object array takes the length the base set allocated, so every key slot index is
        // also valid in objects.
        objects = new Object[ length ];
        return length;
    }

    @Override
    public Collection values()
    {
        return new KeySetView( this );
    }

    @Override
    public void removeAt( final int index )
    {
        // The value is nulled before the base removal, so the freed slot keeps no reference to it.
        objects[ index ] = null;
        super.removeAt( index );
    }

    @Override
    public byte getFlags()
    {
        return emptyKey;
    }

    @Override
    public void readExternal( final ObjectInput in )
            throws IOException, ClassNotFoundException
    {
        in.readByte();
        super.readExternal( in );
        emptyKey = in.readByte();
        int entries = in.readInt();
        allocate( entries );
        while( entries-- > 0 )
        {
            put( in.readByte(), in.readObject() );
        }
    }

    @Override
    public int hashCode()
    {
        int hashCode         = 0;
        final byte[] states   = this.states;
        final Object[] data  = objects;
        // Each occupied slot adds its key XOR its value's hash, so key 3 with a value hashing to 5
        // adds 6. Summing makes the result independent of slot order.
        for( int i = data.length; i-- > 0 ; )
        {
            if( states[ i ] == 1 )
            {
                final byte value = values[ i ];
                final Object obj = data[ i ];
                hashCode += (value ^ (obj == null ? 0 : obj.hashCode() )) ;
            }
        }
        return hashCode;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "{" );

        addEntry( new StringElementVisitor( this, sb, 6 ) );

        return sb.append( "}" ).toString();
    }

    @Override
    public void rehash( final int newCapacity )
    {
        // The old arrays are kept aside and fresh arrays of newCapacity replace them. Each
        // occupied old slot is then reinserted by its key, and its object is copied to the slot
        // insertKey picks.
        final int oldCapacity     = values.length;
        final byte[] oldKeys      = values;
        final Object[] oldObjects = objects;
        final byte[] oldStates    = states;

        objects = new Object[ newCapacity ];
        states   = new byte[ newCapacity ];
        values  = new byte[newCapacity];

        for( int i = oldCapacity; i-- > 0 ; )
        {
            if( oldStates[ i ] == 1 )
            {
                final byte o = oldKeys[ i ];
                final int index = insertKey( o );
                objects[ index ] = oldObjects[ i ];
            }
        }
    }

    /**
     * Passes every entry to the callback; always returns true.
     */
    @Override
    public boolean addEntry( final Callback4 callback )
    {
        final byte[] states   = this.states;
        final byte[] keys    = values;
        final Object[] data  = objects;
        for( int i = keys.length; i-- > 0 ; )
        {
            if( states[ i ] == 1 )
            {
                callback.onEvent( keys[ i ], data[ i ] );
            }
        }
        return true;
    }

    @Override
    public void writeExternal( final ObjectOutput out )
            throws IOException
    {
        final byte version = 0;
        out.writeByte( version );

        super.writeExternal( out );

        out.writeByte( emptyKey );
        // The count goes out before the pairs so readExternal knows how many key and object pairs
        // to read back.
        out.writeInt( size );

        for( int i = states.length; i-- > 0 ; )
        {
            if( states[ i ] == 1 )
            {
                out.writeByte( values[ i ] );
                out.writeObject( objects[ i ] );
            }
        }
    }
}
