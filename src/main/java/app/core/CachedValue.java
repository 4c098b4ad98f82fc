package app.core;

/** A cached key and value; stale until a value is stored (DefaultObjectFactory kind 26 starts empty and stale). */
public final class CachedValue {
    public Object key;
    public Object value;
    public boolean stale;
}
