/*
 * Status panel for boss battles that fixes its origin at 427, 40, reports the "battle-gui-boss"
 * label key, and turns on cooldown and special mode.
 */
package app.core;

public final class BossBattleGui extends UnitStatusPanel {

    public BossBattleGui(BasePanel panel, byte boss, byte hpId, TileGameState gameState) {
        super(panel, boss, hpId, gameState);
    }

    @Override
    public final void layoutChild(boolean z, int x, int y, int w, int h) {
        this.table.rebuild();
        TextLabel3 label = redLabel;
        // Clamped to at least 1 so that an empty label still gets a nonzero size.
        int labelWidth = Math.max(1, label.getPreferredWidth());
        int labelHeight = Math.max(1, label.getPreferredHeight());
        label.setMinimumSize(labelWidth, labelHeight);
        label.setSize(labelWidth, labelHeight);
        AppState.initPlatform();
        Widget context = this.context;
        int tx = context.posX;
        TableWidget2 table = this.table;
        // If context has posX 100, width 200 and content width 60, left is 70 and the table x is
        // 170, which centers the content on the context; the table is also centered vertically on
        // y.
        int left = tx - table.getContentWidth() / 2;
        table.setPosition(context.width / 2 + left, y - table.height / 2);
        Widget healthBar = this.healthBar;
        healthBar.pack();
        healthBar.setPosition(healthBar.posX, y + 14);
        largeRedLabel.setPosition(x + 45, y + 55);

    }

    @Override
    public final int getX() {
        return 427;
    }

    @Override
    public final int getY() {
        AppState.initPlatform();
        return 40;
    }

    @Override
    public final String getLabelText() {
        return "battle-gui-boss";
    }

    @Override
    public final boolean hasCooldown() {
        return true;
    }

    @Override
    public final boolean isSpecialMode() {
        return true;
    }

}
