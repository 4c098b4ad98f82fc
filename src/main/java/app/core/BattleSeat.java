package app.core;

/**
 * A seat at the battle table during the intro: whether its side has chosen its unit
 * (isReady(true)) and its move (isReady(false)), and when its stage began.
 */
public class BattleSeat extends Widget {
    public long timestamp;
    public boolean unitChosen;
    public boolean moveChosen;
    /** The seat's two scores at the round's end, rounded up (SpriteSortTask): rows and columns. */
    public int rowSpan;
    public int colSpan;
    /** Draws the seat's placing tile. */
    public final AnimatedSprite renderer = new AnimatedSprite(this);
    public float scale;
    public int offsetY;
    /** The seat's move-in progress, restarted at startTime. */
    public final FloatTween tween = new FloatTween();
    public long startTime;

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
