/*
 * Abstract context element that matches ColorMode.KEY directly, and also matches a MappedKey whose
 * key or baseKey equals the inherited key field. For a MappedKey it goes through mapElement. get
 * returns this for ColorMode.KEY, returns the mapped Keyed element for a matching MappedKey, and
 * returns null otherwise. minusKey follows the same matching and returns EmptyContext.INSTANCE
 * where get would find something, or this otherwise. Subclasses supply dispatch.
 */
package app.core;

public abstract class AbstractKeyedContext extends AbstractCoroutine implements FlagsHolder {
    public static final ModeDefaults EMPTY = new ModeDefaults(0);

    public abstract void dispatch(ContextElement context, Runnable block);

    public AbstractKeyedContext() {
        super(ColorMode.KEY);
    }

    public boolean isDispatchNeeded() {
        // Returns false only for a DirectContext subclass; every other subclass reports that
        // dispatch is needed.
        return !(this instanceof DirectContext);
    }

    @Override
    public final ContextElement minusKey(Marker38 key) {
        Intrinsics.checkNotNullParam(key, "key");
        if (key instanceof MappedKey) {
            MappedKey tkey = (MappedKey) key;
            // A matching MappedKey removes this element only when mapElement yields a non-null
            // result; otherwise the context is kept unchanged.
            if ((this.key == tkey || tkey.baseKey == this.key) && tkey.mapElement(this) != null) {
                return EmptyContext.INSTANCE;
            }
            return this;
        } else if (ColorMode.KEY == key) {
            return EmptyContext.INSTANCE;
        } else {
            return this;
        }
    }

    @Override
    public final Keyed get(Marker38 key) {
        Intrinsics.checkNotNullParam(key, "key");
        if (key instanceof MappedKey) {
            MappedKey tkey = (MappedKey) key;
            if (this.key != tkey && tkey.baseKey != this.key) {
                return null;
            }
            Keyed e = tkey.mapElement(this);
            if (e instanceof Keyed) {
                return (Keyed) e;
            }
            return null;
        } else if (ColorMode.KEY != key) {
            return null;
        } else {
            return this;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + DrawableCompat.addressOf(this);
    }
}
