/*
 * Immutable record of a label, an index and the TextTokenKind given at construction.
 */
package app.core;

public final class TagEntry
{
    public final String label;
    public final int index;
    public final TextTokenKind source;

    public TagEntry(final String label, final int index, final TextTokenKind source) {
        this.label = label;
        this.index = index;
        this.source = source;
    }
}
