/*
 * Identifies a cell by sheet, column, row and an int index, for use as a value key. Two keys are
 * equal only when all four parts match, and hashCode is built from the same four, so equal keys
 * hash alike. toString prints the sheet, then the column and the row, each after a hyphen and only
 * when not empty; the index is left out, so unequal keys can print the same.
 */
package app.core;

import java.util.Objects;

public final class CellKey2 {
    public final String sheet;
    public final String column;
    public final String row;
    public final int index;

    public CellKey2(int index, String sheet, String column, String row) {
        this.sheet = sheet;
        this.column = column;
        this.row = row;
        // The row must not be null, since its length is read before anything else is stored.
        if (row.length() == 2) {
            int a = row.charAt(0) - 'A';
            if (a >= 0 && a <= 'Z'-'A') {
                int b = row.charAt(1) - 'A';
            }
        } else if (row.length() == 3) {
            int a = row.charAt(0) - '0';
            if (a >= 0 && a <= '9'-'0') {
                int b = row.charAt(1) - '0';
                if (b >= 0 && b <= '9'-'0') {
                    int c = row.charAt(2) - '0';
                }
            }
        }
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Matching is by exact class, and the class is final, so only other CellKey2 instances can
        // compare equal.
        if (o == null || o.getClass() != CellKey2.class) return false;
        CellKey2 otherKey = (CellKey2) o;
        CharSequence other = otherKey.sheet;
        // The sheet, column and row of this key must be non-null, because their equals is called
        // directly.
        return this.sheet.equals(other) && column.equals(otherKey.column) && row.equals(otherKey.row) && index == otherKey.index;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(sheet, column, row, index);
    }

    @Override
    public final String toString() {
        // Example: sheet "S1", column "" and row "7" give "S1-7"; with column "B" as well, the
        // result is "S1-B-7".
        StringBuilder builder = new StringBuilder(sheet);
        String c = column;
        if (!c.isEmpty()) {
            builder.append('-');
            builder.append(column);
        }
        c = row;
        if (!c.isEmpty()) {
            builder.append('-');
            builder.append(row);
        }
        return builder.toString();
    }
}
