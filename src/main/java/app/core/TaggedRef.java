/*
 * ConfigNode subclass that hands its parent, child index and target unchanged to the superclass.
 */
package app.core;

public final class TaggedRef extends ConfigNode {

    public TaggedRef(ConfigNode parent, int childIndex, Object target) {
        super(parent, childIndex, target);
    }
}
