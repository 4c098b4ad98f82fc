package app.core;


import java.io.Serializable;
import java.util.Collection;

import java.util.Collections;
/**
 * Read-only view of a ByteMap. put, getValue (its removal) and clear throw
 * UnsupportedOperationException. Reads delegate to the wrapped map, so later changes to that map
 * show through this view.
 */
public final class UnmodifiableByteMap implements ByteMap, Serializable {
    
    private static final long serialVersionUID = -1034234728574286014L;
    
    // cached read-only view of the wrapped map's values
    public transient Collection valuesView;
    
    public final ByteMap fields;
    
    public UnmodifiableByteMap(final ByteObjectMap fields) {
        super();
        this.valuesView = null;
        this.fields = fields;
    }
    
    @Override
    public final Object remove(final byte b) {
        // ByteMap's lookup: ByteObjectMap.remove leaves the entry in place.
        return this.fields.remove(b);
    }
    
    @Override
    public final boolean containsKey2(final byte b) {
        return this.fields.containsKey2(b);
    }
    
    @Override
    public final Object put(final byte b, final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final Object getValue(final byte b) {
        // ByteMap's removal (ByteObjectMap.getValue takes the entry out).
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equality and hash come from the wrapped map, so this view equals whatever the wrapped
        // map equals.
        return o == this || this.fields.equals(o);
    }
    
    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
    
    @Override
    public final Collection values() {
        // Built lazily and cached. The field is transient, so after deserialization it is null and
        // rebuilt on the first call.
        if (this.valuesView == null) {
            this.valuesView = Collections.unmodifiableCollection(this.fields.values());
        }
        return this.valuesView;
    }
    
    @Override
    public final byte getFlags() {
        return this.fields.getFlags();
    }
    
    @Override
    public final int size() {
        return this.fields.size();
    }
    
    @Override
    public final String toString() {
        return this.fields.toString();
    }
    
    @Override
    public final boolean addEntry(final Callback4 callback4) {
        return this.fields.addEntry(callback4);
    }
}
