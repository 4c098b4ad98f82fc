/*
 * Groups a label, a count and a DstState in one object. All three fields are final and set once in
 * the constructor.
 */
package app.core;

public final class TaggedEntry {
    public final String label;
    public final int count;
    public final DstState descriptor;

    public TaggedEntry(String label, int count, DstState descriptor) {
        this.label = label;
        this.count = count;
        this.descriptor = descriptor;
    }
}
