package app.core;

import java.util.function.Consumer;

/**
 * Puts a theme option's numbers (a border, dimension, gap or size: up to count whole numbers
 * split by commas or spaces) into the settings screen's number fields, one each; fields past the
 * given numbers are emptied.
 */
public final class VectorReader implements Consumer {
    public final EditField[] fields;
    public final int count;

    public VectorReader(EditField[] fields, int count) {
        this.fields = fields;
        this.count = count;
    }

    @Override
    public final void accept(Object value) {
        int[] values = BufferChecks.parseInts((String) value);
        for (int i = 0; i < this.count && i < this.fields.length; ++i) {
            this.fields[i].setText(i < values.length ? String.valueOf(values[i]) : "");
        }
    }
}
