package app.core;

import java.util.function.Consumer;

/**
 * Puts a theme option's value text into the settings screen's text field for it (kind: 0 a
 * string, 1 a font, 2 an image, 3 a cursor; each is shown as its text).
 */
public final class FieldReader implements Consumer {
    public final EditField field;
    public final int kind;

    public FieldReader(EditField field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        this.field.setText((String) value);
    }
}
