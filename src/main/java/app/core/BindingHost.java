package app.core;

/** What a bound value is looked up in: the value of a component and collection class under a key. */
public interface BindingHost {
    Object resolve(Class componentClass, Class collectionClass, Object key);
}
