/*
 * Abstract element that adds a fixed byte tag set at construction.
 */
package app.core;

public abstract class TaggedPanel extends ElementBase {

    public final byte tag;

    public TaggedPanel(final ClauseKey key, final byte tag) {
        super(key);
        this.tag = tag;
    }

}
