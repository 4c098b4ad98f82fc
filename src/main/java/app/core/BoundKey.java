package app.core;

/** Turns a bound value's name into the key a BindingHost looks it up by. */
public interface BoundKey {
    Object keyFor(String name);
}
