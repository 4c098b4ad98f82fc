/*
 * Mutable pair of a text label and an integer count.
 */
package app.core;

public final class LabelCount {
    public String label;
    public int count;
}
