/*
 * A store of objects keyed by shorts, with get, put, membership and size.
 */
package app.core;

public interface PropertyStore {

    public Object get(short key);

    public Object put(short key, Object value);

    public boolean contains(short key);

    public int size();
}
