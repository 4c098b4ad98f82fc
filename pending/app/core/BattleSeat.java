package app.core;

/**
 * A seat at the battle table during the intro: whether its side has chosen its unit
 * (isReady(true)) and its move (isReady(false)), and when its stage began.
 */
public class BattleSeat extends Widget {
    public long timestamp;
    public boolean unitChosen;
    public boolean moveChosen;

    /** Ready for the unit choice when unit is true, else for the move choice. */
    public boolean isReady(boolean unit) {
        return unit ? this.unitChosen : this.moveChosen;
    }

    public void setReady(boolean unit) {
        if (unit) {
            this.unitChosen = true;
        } else {
            this.moveChosen = true;
        }
    }
}
