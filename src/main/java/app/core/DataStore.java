/*
 * Holds two integer-keyed maps, keys and values, created with the store and never replaced.
 */
package app.core;

public final class DataStore {

    public final IntKeyMap keys = new IntKeyMap();
    public final IntKeyMap values = new IntKeyMap();

}
