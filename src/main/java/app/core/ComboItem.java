package app.core;

/**
 * An entry of a signup form's combo box: the byte value the form stores for the variant when
 * the entry is picked, shown by its text.
 */
public final class ComboItem {
    public final String text;
    public final byte value;

    public ComboItem(String text, byte value) {
        this.text = text;
        this.value = value;
    }

    @Override
    public String toString() {
        return text;
    }
}
