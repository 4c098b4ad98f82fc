/*
 * Mutable holder for a name and three file references, with no behavior.
 */
package app.core;

public final class ReportPaths {
    public ArrayBase primaryFile;
    public String name;
    public ArrayBase secondaryFile;
    public ArrayBase tertiaryFile;
}
