/*
 * Pairs a name with a layer index, which is held untyped as an Object.
 */
package app.core;

public class AtlasEntry {
    public String name;

    public Object layerIndex;
}
