package app.core;

/**
 * The flip board's state and cursor: the level's cells (stateSource), the cursor's cell
 * (column, row; row 5 is the button row below the board), the memo cursor inside a cell (subRow
 * across, subColumn down, 2 being the row under the memo grid) and the input mode (0 play, 1
 * memo, 2 memo editing).
 */
public final class MenuCursor {
    public int stage;
    public int offset;
    public int column;
    public int row;
    public int subColumn;
    public int subRow;
    public int mode;
    public int pageIndex;
    /** The current level. */
    public int lastKeyCode;
    /** How many rounds in a row were cleared. */
    public int pendingFlag;
    public TileImage stateSource;
    public CountdownTimer timer;

    /**
     * Moves the cursor by one step: inside the memo grid while editing memos, else over the
     * board, wrapping at its edges; the button row holds two buttons.
     */
    public final void moveCursor(int dx, int dy) {
        if (this.mode == 2) {
            this.subRow = Math.max(0, Math.min(1, this.subRow + dx));
            this.subColumn = Math.max(0, Math.min(2, this.subColumn + dy));
            return;
        }
        this.row = (this.row + dy + 6) % 6;
        this.column = (this.column + dx + 5) % 5;
        if (this.row == 5) {
            this.column = Math.min(this.column, 1);
        }
    }

    public final void setCursorPosition(int column, int row) {
        this.column = column;
        this.row = row;
    }
}
