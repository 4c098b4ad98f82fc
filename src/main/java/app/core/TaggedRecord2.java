/*
 * An abstract FlaggedNode holding a short kind fixed at construction.
 */
package app.core;

public abstract class TaggedRecord2 extends FlaggedNode {
    public final short kind3;

    public TaggedRecord2(short kind) {
        kind3 = kind;
    }
}
