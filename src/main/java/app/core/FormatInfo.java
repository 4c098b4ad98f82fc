/*
 * Holds an immutable description of a format: its name, its component count, and whether it is
 * signed, normalized and mipmapped.
 */
package app.core;

public final class FormatInfo {
    public final String name;
    public final int count;
    public final boolean signed;
    public final boolean normalized;
    public final boolean mipmapped;

    public FormatInfo(String name, long flags, int count, boolean signed, boolean normalized, boolean mipmapped) {
        this.name = name;
        this.count = count;
        this.signed = signed;
        this.normalized = normalized;
        this.mipmapped = mipmapped;
    }
}
