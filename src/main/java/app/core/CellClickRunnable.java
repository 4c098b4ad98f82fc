package app.core;

/**
 * A tap on the flip board. Kind 0 is a board cell: it plays a pending turn, turns the cell over
 * in play mode, or opens the cell's memo in memo mode. Kind 1 is a memo button: it toggles that
 * mark (column across, row down) on the cell under the cursor.
 */
public final class CellClickRunnable implements Runnable {
    public final BoardScreen screen;
    public final int column;
    public final int row;
    public final int kind;

    public CellClickRunnable(BoardScreen screen, int column, int row, int kind) {
        this.screen = screen;
        this.column = column;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MenuCursor board = this.screen.board;
        if (board.stateSource.hasEmptyRequired()) {
            this.screen.playTurn();
            return;
        }
        switch (this.kind) {
            case 0:
                if (board.mode == 0) {
                    board.stateSource.applyCellChange(this.column, this.row);
                } else if (board.mode == 1) {
                    board.setCursorPosition(this.column, this.row);
                    board.subColumn = 0;
                    board.subRow = 0;
                    board.mode = 2;
                }
                break;
            default: {
                if (board.column >= 5 || board.row >= 5) {
                    break;
                }
                TileCell cell = board.stateSource.cellAt(board.column, board.row);
                int mark = this.column + this.row * 2;
                cell.marks ^= 1 << mark;
                break;
            }
        }
    }
}
