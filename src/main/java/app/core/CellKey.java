/*
 * Value key for a cell event, holding a kind code, a column, a row and a payload, and compared
 * through equals and hashCode. For move events (kind 8), a key with column and row swapped counts
 * as equal when the two differ by one. The hash is built from the smaller and the larger of row
 * and column, so such swapped keys hash alike.
 */
package app.core;

public final class CellKey {
    public int type;
    public int col;
    public Object payload;
    public int row;

    @Override
    public final boolean equals(Object other) {
        boolean hasSwapped;
        // Aliasing check: same object
        if (this == other) {
            return true;
        }
        // Nullity check: null or different class
        if (other == null || CellKey.class != other.getClass()) {
            return false;
        }
        CellKey key = (CellKey) other;
        // Different event kinds
        if (this.type != key.type)
            return false;
        // Move events (type 8) with swapped adjacent positions are equal
        if (this.type == 8) {
            // Example: this col 3, row 4 against another col 4, row 3 is equal whatever the
            // payloads are. Col 3, row 5 differs by two, so it falls through to the plain field
            // checks.
            hasSwapped = Math.abs(this.col - this.row) == 1 &&
                    this.col == key.row && this.row == key.col;
            if (hasSwapped)
                return true;
        }
        // Column mismatch
        if (this.col != key.col)
            return false;
        // Row mismatch
        if (this.row != key.row)
            return false;
        // Payload equality
        Object x = this.payload, y = key.payload;
        if (x != null) {
            if (!x.equals(y))
                return false;
        } else if (y != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.type;
        // Min and max make (row 3, col 4) and (row 4, col 3) hash the same, which the swapped-move
        // equality needs. Payload is left out, so keys that differ only in payload collide.
        return (31 * (31 * result + Math.min(this.row, this.col)) + Math.max(this.row, this.col));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Output looks like the identity hash in hex followed by [mv,s:4c:3,p:null], with the row
        // after s and the column after c. Unknown kinds print ??.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");

        // Event verb label
        String event = "??";
        switch (this.type) {
            case 1:
                event = "add";
                break;
            case 2:
                event = "rm";
                break;
            case 4:
                event = "up";
                break;
            case 8:
                event = "mv";
                break;
        }
        sb.append(event);

        sb.append(",s:").append(this.row);
        sb.append("c:").append(this.col);
        sb.append(",p:").append(this.payload);
        sb.append("]");
        return sb.toString();
    }
}
