/*
 * Mutable pair of a prefix character and a label, printed as prefix, hyphen, label.
 */
package app.core;

public class LocaleExtension {
    public String label;
    public char prefix;

    @Override
    public final String toString() {
        return this.prefix + "-" + this.label;
    }
}
