package app.core;

/**
 * Describes a numbered set with a label and exactly six TimeSpan slots; the constructor throws
 * IllegalArgumentException for any other count.
 */
public final class SetDefinition {
    public final byte id;

    public final String label;

    public final TimeSpan[] slots;

    public SetDefinition(byte id, String label, TimeSpan... slots) {
        this.id = id;
        this.label = label;
        this.slots = slots;
        if (slots.length != 6) {
            throw new IllegalArgumentException("");
        }
    }

    public static byte mapValue(byte value) {
        // Computes value*3+6 wrapped to a byte: 2 gives 12, while 50 gives 156, which wraps to
        // -100.
        return (byte) (value * 3 + 6);
    }

    public final boolean hasMatch() {
        TimeSpan[] spans = this.slots;
        int count = spans.length;

        for (int i = 0; i < count; i++) {
            // Returns true at the first positive slot and false when none is positive.
            if (spans[i].isPositive()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        String text;
        // An empty label falls back to string 2360 formatted with id+1, so id 0 shows as 1; the
        // byte cast wraps id 127 to -128.
        if (!(text = this.label).isEmpty()) {
            return text;
        } else {
            return Strings2.format(2360, Byte.toString((byte) (this.id + 1)));
        }
    }

    public final String displayName() {

        // Unlike toString, this uses the fallback only when the table has key 2360, and it formats
        // id+1 as an int, so 127 gives 128.
        if (label.isEmpty() && Strings2.table.hasKey(2360)) {
            return Strings2.format(2360, Integer.toString(this.id + 1));
        } else {
            return label;
        }
    }
}
