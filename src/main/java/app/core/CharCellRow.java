/*
 * Fixed row of 16 cells, each a character and a repeat count stored as bytes, rendered by
 * appending the character count times. setCell fills a cell. appendAll renders the cells in index
 * order and can skip index 10. appendCell can swap the stored character through
 * FieldTables.fieldMap. equals, hashCode and compareCells all work from the same two arrays, so
 * rows that compare equal also hash alike.
 */
package app.core;

import java.util.Arrays;

public final class CharCellRow {
    public final byte[] chars = new byte[16];
    public final byte[] counts = new byte[16];

    public final void appendCell(int index, StringBuilder builder, boolean mapped) {
        char ch = (char) this.chars[index];
        byte count = this.counts[index];
        if (mapped) {
            String[] fieldNames = FieldTables.fieldNames;
            // In mapped mode a stored 'h' or 'K' renders as 'h'. Any other character is replaced
            // by column 0 of the first fieldMap entry whose column 1 equals the cell index. If no
            // entry matches, it throws instead of rendering.
            if (ch != 'h' && ch != 'K') {
                int i = 0;
                int[][] fieldMap = FieldTables.fieldMap;
                while (true) {
                    if (i < fieldMap.length) {
                        if (fieldMap[i][1] == index) {
                            ch = (char) fieldMap[i][0];
                            break;
                        }
                        i++;
                    } else {
                        throw new IllegalArgumentException(ViewUtils3.concatWithInt("Could not find field ", index));
                    }
                }
            } else {
                ch = 'h';
            }
        }
        // A zero or negative count appends nothing. A count above 127 wraps negative when setCell
        // stores it, so it also appends nothing; for example, 200 is stored as -56.
        for (int i2 = 0; i2 < count; i2++) {
            builder.append(ch);
        }
    }

    public final void appendAll(StringBuilder builder, boolean mapped, boolean skipIndex10) {
        for (int i = 0; i < 16; i++) {
            if (skipIndex10 && i == 10) continue;
            appendCell(i, builder, mapped);
        }
    }

    public final void setCell(char ch, int index, int count) {
        // Both values are narrowed to a byte, so only the low 8 bits of the character and the
        // count are kept.
        this.chars[index] = (byte) ch;
        this.counts[index] = (byte) count;
    }

    public final boolean isCountZero(int index) {
        return this.counts[index] == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && (obj instanceof CharCellRow) && this.compareCells((CharCellRow) obj) == 0;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.chars) ^ Arrays.hashCode(this.counts);
    }

    public final int compareCells(CharCellRow other) {
        // Cells are compared in index order, character before count, and the first difference
        // decides the result. For example, rows that differ only in the count of cell 3, 2 against
        // 5, give -3.
        for (int i = 0; i < 16; ++i) {
            int val1 = this.chars[i];
            int val2 = other.chars[i];
            if (val1 != val2) {
                return val1 - val2;
            }
            int count1 = this.counts[i];
            int count2 = other.counts[i];
            if (count1 != count2) {
                return count1 - count2;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // The string form is unmapped and includes all 16 cells, including index 10.
        this.appendAll(builder, false, false);
        return builder.toString();
    }
}
