package app.core;

/**
 * One cell of the 5x5 flip board: its level (0 ends the round, 1 to 3 multiply the score),
 * whether it is turned over, and the memo marks the player set on it (bits 0 to 3).
 */
public final class TileCell {
    public int level;
    public boolean active;
    public int spare;
    public int marks;

    public final boolean hasMark(int mark) {
        return (this.marks & (1 << mark)) != 0;
    }
}
