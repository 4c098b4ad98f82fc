/*
 * A widget that holds a ball count and a side; every method and constructor here has an empty
 * body.
 */
package app.core;

public class BattleBallPanel extends Widget {
    public int balls;

    public Cell2 side;

    public void rebuildLayout() {
    }

    public BattleBallPanel() {
    }

    /**
     * Both arguments are ignored, so balls and side keep their defaults.
     */
    public BattleBallPanel(TileGameState arg0, byte arg1) {
    }

    public void updateBallView(Session3 arg0) {
    }
}
