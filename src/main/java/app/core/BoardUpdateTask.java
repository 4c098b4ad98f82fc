package app.core;

/**
 * Deferred refresh of one tile. immediate is forwarded as onAction's fifth argument.
 */
public final class BoardUpdateTask extends ScheduledTask2 {
    public final AbstractWorldRenderer board;
    public final boolean immediate;
    public final Vector32 target;

    public BoardUpdateTask(AbstractWorldRenderer boardTileGrid, Vector32 vector2, boolean z) {
        this.board = boardTileGrid;
        this.target = vector2;
        this.immediate = z;
    }

    @Override
    public final void run() {
        this.board.onAction((byte) 0, this.target, 1, true, this.immediate, false);
    }
}
