package app.core;

/**
 * One row of the episode sign-up (Sorter.rows, LayerListener.rows): the episode it stands for,
 * its name and value labels, the result label, a framed sprite that spins while the row waits,
 * and its button. dirty marks a row whose labels changed since its last layout.
 */
public class Row {
    /** The episode the row stands for. */
    public EpisodeInfo info;
    public final TextLabel3 nameLabel = new TextLabel3("");
    public final TextLabel3 valueLabel = new TextLabel3("");
    /** The row's results (BattleResultMessage). */
    public final TextLabel3 label = new TextLabel3("");
    /** The row's framed picture; its sprite spins while the row waits. */
    public final Widget frame = new SpriteLabel();
    public final Button3 button = new Button3("");
    public boolean dirty;

    public Row() {
        this.frame.sprite = new AnimatedSprite(this.frame);
    }

    /** Lays the row's labels out again after their texts changed. */
    public void refreshLayout() {
        this.nameLabel.invalidate();
        this.valueLabel.invalidate();
        this.label.invalidate();
    }
}
