package app.core;

/**
 * Base of the versioned parcel writers and readers: fields are written and found by key, and
 * nested objects go into sub-parcels that share the class lookup caches.
 */
public abstract class ParcelableHelper {
    /** Read methods found for each parcelable class, by class name. */
    public final ArrayMap2 readCache;
    /** Write methods found for each parcelable class, by class name. */
    public final ArrayMap2 writeCache;
    /** The parcelizer class of each parcelable class, by class name. */
    public final ArrayMap2 parcelizerCache;

    public ParcelableHelper(ArrayMap2 readCache, ArrayMap2 writeCache, ArrayMap2 parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    /** Starts the field with this key; the previous field is closed. */
    public abstract void writeField(int key);

    /** A parcel over the rest of the current field, for a nested object. */
    public abstract ParcelableHelper createSubParcel();

    /** Moves to the field with this key and tells whether it is there. */
    public abstract boolean hasField(int key);
}
