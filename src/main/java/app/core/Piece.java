package app.core;

import java.nio.ByteBuffer;

/**
 * One cell's entry in a board's piece table: its weight, nonzero when the board draws the cell.
 * The entry is read as one short; the table's layout is not described elsewhere in the code.
 */
public final class Piece {
    public final int weight;

    public Piece(ByteBuffer buffer) {
        this.weight = buffer.getShort();
    }
}
