package app.core;

/**
 * A unit's health bar: the value it shows (savedLevel) moves each frame towards the unit's health
 * (level), as the contest's bars (AnimatedProgress) do, so a battle step (FinalizeTask,
 * PendingRequest) waits until the bar has reached it.
 */
public class HealthBar extends ProgressBar {
    /** Whether the bar is hidden; a hidden bar shows no change. */
    public boolean hidden;

    /** The value the bar goes to (a unit's HP) and its maximum (BasePanel keeps the max HP here). */
    public short level;

    /** The bar's maximum: its unit's max HP (BasePanel). */
    public short attackStat;

    /** The value the bar shows now; it follows level. */
    public short savedLevel;

    /** When the shown value last moved; 0 while it stood at level. */
    public long lastTime;

    /** Shows the shown value: the bar's fill against the maximum, and the value in its label. */
    public void update() {
        setValue(this.attackStat > 0 ? (float) this.savedLevel / this.attackStat : 0f);
        if (this.label != null)
            this.label.setText3(Short.toString(this.savedLevel));
    }

    /**
     * Moves the shown value towards level by 5% of the maximum (at least 1) each 40 ms, as
     * AnimatedProgress moves its own, never past level.
     */
    @Override
    public void update(DrawContext context) {
        super.update(context);
        if (this.savedLevel == this.level) {
            this.lastTime = 0;
            return;
        }
        int frames = 1;
        if (this.lastTime != 0) {
            frames = (int) (Clock2.now - this.lastTime) / 40;
            if (frames < 1)
                return;
            this.lastTime += frames * 40;
        } else {
            this.lastTime = Clock2.now;
        }
        int step = (int) Math.max(1.0, this.attackStat * 0.05) * frames;
        if (this.savedLevel > this.level)
            this.savedLevel = (short) Math.max(this.level, this.savedLevel - step);
        else
            this.savedLevel = (short) Math.min(this.level, this.savedLevel + step);
        update();
    }

    /** Shows the value at once, as BattleStatusPanel asks once it has given the bar its label. */
    @Override
    public void refresh() {
        super.refresh();
        update();
    }

    /** The bar's size in the panel, which it also asks for: its panel packs it (BattleStatusPanel). */
    public void setBarSize(int width, int height) {
        setPreferredSize(width, height);
        setSize(width, height);
    }

    public HealthBar() {
    }

    /** The label that shows the bar's value as text; null for none. */
    public TextLabel3 label;

    /** A bar showing value out of max, its text in the label given (null for none). */
    public HealthBar(int value, int max, TextLabel3 arg2) {
        this.level = this.savedLevel = (short) value;
        this.attackStat = (short) max;
        this.label = arg2;
    }
}
