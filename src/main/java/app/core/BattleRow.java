package app.core;

/**
 * One unit's row on the battle screen: its frame, name, level, status icon, countdown, score and
 * bars; bindUnit shows a unit in it.
 */
public class BattleRow {
    /** The row's place from the top; Battle stacks rows by it. */
    public final byte slotIndex;
    public final Widget frame = new Widget();
    public final SpriteLabel statusIcon = new SpriteLabel();
    public final TextLabel3 nameLabel = new TextLabel3((SelectionController) null);
    public final TextLabel3 levelLabel = new TextLabel3((SelectionController) null);
    public final CountdownWidget timer = new CountdownWidget();
    public final TextLabel3 scoreLabel = new TextLabel3((SelectionController) null);
    public final ProgressBar hpBar = new ProgressBar();
    public final AnimatedProgress ammoBar = new AnimatedProgress();
    /** The unit's health, moving to its new value when animated. */
    public final AnimatedProgress progress = new AnimatedProgress();

    public BattleRow(byte slotIndex) {
        this.slotIndex = slotIndex;
    }

    /** Shows or hides the whole row (its frame). */
    public void setVisible(boolean visible) {
        this.frame.setVisible(visible);
    }

    public void setInteractive(boolean interactive) {
        this.frame.setEnabled(interactive);
    }

    /** Shows the unit in the row; without animation the health bar jumps to its value. */
    public void bindUnit(BattleUnit unit, boolean animated) {
        this.frame.setVisible(true);
        this.nameLabel.setText3(unit.getName());
        this.levelLabel.setText3(String.valueOf(unit.getUnitLevel()));
        short health = unit.getMaxHealth();
        this.progress.maxValue = Math.max(1, health);
        this.progress.targetValue = health;
        if (!animated) {
            this.progress.currentValue = health;
        }
    }
}
