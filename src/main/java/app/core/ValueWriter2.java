/*
 * A write adapter that sends a value to a ValueWriter target: kind 0 writes it as a String, and
 * any other kind writes it as a Boolean.
 */
package app.core;

import java.io.IOException;

public final class ValueWriter2 implements Marker33 {
    public final int kind;

    public ValueWriter2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value, Object target) throws IOException {
        switch (this.kind) {
            case 0:
                {
                    // A value of the wrong type fails here with a ClassCastException before
                    // anything is written.
                    String text = (String) value;
                    ((ValueWriter) target).writeString(text);
                    return;
                }
            default:
                {
                    Boolean flag = (Boolean) value;
                    ((ValueWriter) target).writeBoolean(flag);
                    return;
                }
        }
    }
}
