/*
 * A status panel at fixed coordinates (320, 54) that lays out a table, a red label and a health
 * bar. Every instance that is not a BattleSelfSlimGui also gets a centred health-bar label. The
 * constructor and layoutChild both test for that subclass: the slim variant gets no label from
 * this constructor and reports a cooldown, so layoutChild returns before touching healthBarLabel.
 */
package app.core;

public class BattleStatusPanel extends UnitStatusPanel {

    public BattleStatusPanel(BasePanel panel, byte mflags, byte persistentFlags, TileGameState mapState) {
        super(panel, mflags, persistentFlags, mapState);
        if (this instanceof BattleSelfSlimGui) return;
        healthBarLabel = new TextLabel3("");
        healthBar.label = healthBarLabel;
        healthBar.refresh();
        healthBarLabel.setName("health-label");
        addChild(healthBarLabel);
    }

    @Override public boolean hasCooldown() {
        return this instanceof BattleSelfSlimGui;
    }

    @Override public final int getX() {
        AppState.initPlatform();
        return 320;
    }

    @Override public int getY() {
        AppState.initPlatform();
        return 54;
    }

    @Override public String getLabelText() {
        return "battle-gui-self";
    }

    @Override public final void layoutChild(final boolean horizontalWeight, final int l, final int t, final int r, final int b) {
        final Widget table = this.table;
        table.reset();
        final TextLabel3 redLabel = this.redLabel;

        // Math.max keeps both sizes at least 1, so a label with empty text still gets a 1x1 box.
        final int preferredWidth = Math.max(1, redLabel.getTextWidth());
        final int preferredHeight = Math.max(1, redLabel.getLineHeightPx());
        redLabel.setSize(preferredWidth, preferredHeight);
        redLabel.setSize(preferredWidth, preferredHeight);

        AppState.initPlatform();
        final int halfpad = 10;

        // Worked example: a 30 px line height and t = 100 give labelY = 90, and a 20 px table is
        // placed at y = 80 so that its midpoint sits on labelY.
        final int labelY = t - preferredHeight / 3;
        table.setPosition(l + halfpad, labelY - table.height / 2);

        final Widget healthBar = this.healthBar;
        healthBar.pack();
        // Only y changes here; the bar keeps whatever x it had after pack.
        healthBar.setPosition(healthBar.x, t + 4);

        if (this instanceof BattleSelfSlimGui) {
            return;
        }

        healthBarLabel.pack();
        healthBarLabel.setPosition(healthBarLabel.x, t + 35);
        healthBarLabel.setAlignment(Alignment2.CENTER);

    }


}
