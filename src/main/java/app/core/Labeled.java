/*
 * Base type holding one label string that is fixed at construction.
 */
package app.core;

public abstract class Labeled {
    public final String label;

    public Labeled(String string) {
        this.label = string;
    }
}
