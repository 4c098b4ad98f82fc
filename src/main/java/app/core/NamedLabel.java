/*
 * Immutable holder for a single text string given at construction.
 */
package app.core;

public final class NamedLabel {
    public final String text;

    public NamedLabel(String label) {
        this.text = label;
    }

}
