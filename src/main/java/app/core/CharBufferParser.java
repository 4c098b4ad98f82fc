package app.core;

/**
 * The trie builder that writes a string trie as 16-bit units: the nodes write themselves from the
 * end of chars towards its start, so the last unit written is the trie's first. size counts the
 * units written; intUnits is scratch space for one value of up to three units.
 */
public class CharBufferParser extends TextParser {
    /** The units written so far stand in the last size places of chars. */
    public char[] chars = new char[1024];
    public int size;
    public final char[] intUnits = new char[3];

    /** Grows chars (doubling) until it holds length units, keeping the written ones at its end. */
    public final void ensureCapacity(int length) {
        if (length > this.chars.length) {
            int capacity = this.chars.length;
            do {
                capacity *= 2;
            } while (capacity <= length);
            char[] grown = new char[capacity];
            System.arraycopy(this.chars, this.chars.length - this.size, grown, grown.length - this.size, this.size);
            this.chars = grown;
        }
    }

    /** Writes one unit; gives the new size, which is where the unit stands. */
    public final int write(int unit) {
        int length = this.size + 1;
        ensureCapacity(length);
        this.size = length;
        this.chars[this.chars.length - this.size] = (char) unit;
        return this.size;
    }

    /** Writes the first length units of units, in order, in front of what is written. */
    public final int writeChars(char[] units, int length) {
        int newSize = this.size + length;
        ensureCapacity(newSize);
        this.size = newSize;
        System.arraycopy(units, 0, this.chars, this.chars.length - this.size, length);
        return this.size;
    }

    /** Writes one unit (a branch's unit or a count). */
    @Override
    public int findStart(int unit) {
        return write(unit);
    }

    /**
     * Writes a value: up to 0x3fff in one unit, up to 0x3ffeffff in two (lead 0x4000 plus the high
     * bits), others in three (lead 0x7fff); bit 0x8000 of the lead marks the final value.
     */
    @Override
    public int findEnd(int value, boolean isFinal) {
        if (0 <= value && value <= 0x3fff) {
            return write(value | (isFinal ? 0x8000 : 0));
        }
        int length;
        if (value < 0 || value > 0x3ffeffff) {
            this.intUnits[0] = (char) 0x7fff;
            this.intUnits[1] = (char) (value >> 16);
            this.intUnits[2] = (char) value;
            length = 3;
        } else {
            this.intUnits[0] = (char) (0x4000 + (value >> 16));
            this.intUnits[1] = (char) value;
            length = 2;
        }
        this.intUnits[0] = (char) (this.intUnits[0] | (isFinal ? 0x8000 : 0));
        return writeChars(this.intUnits, length);
    }

    /**
     * Writes a node's type unit, with the node's value folded into it when it has one: up to 0xff
     * in the unit itself, up to 0xfdffff in two units (lead from 0x4040), others in three (lead
     * 0x7fc0).
     */
    @Override
    public int findRange(int value, int node, boolean hasValue) {
        if (!hasValue) {
            return write(node);
        }
        int length;
        if (value < 0 || value > 0xfdffff) {
            this.intUnits[0] = (char) 0x7fc0;
            this.intUnits[1] = (char) (value >> 16);
            this.intUnits[2] = (char) value;
            length = 3;
        } else if (value <= 0xff) {
            this.intUnits[0] = (char) ((value + 1) << 6);
            length = 1;
        } else {
            this.intUnits[0] = (char) (0x4040 + ((value >> 10) & 0x7fc0));
            this.intUnits[1] = (char) value;
            length = 2;
        }
        this.intUnits[0] = (char) (this.intUnits[0] | node);
        return writeChars(this.intUnits, length);
    }
}
