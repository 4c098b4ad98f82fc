/*
 * Per-slot progress record in a grid five columns wide; the slot index is split into a row and a
 * column.
 */
package app.core;

public final class SlotState {
    public final GameAssets owner;
    public final int row;
    public final int column;
    public boolean done;
    public int tries;
    public int step;
    public SceneBuilder21 currentScene;

    public SlotState(final GameAssets owner, final int n) {
        this.owner = owner;
        this.done = false;
        this.tries = 0;
        this.step = 0;
        this.currentScene = null;
        // Example: index 12 gives row 2, column 2.
        this.row = n / 5;
        this.column = n % 5;
    }
}
