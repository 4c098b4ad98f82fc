/*
 * Builds a battle panel from a screen widget, an optional co-op info table, the stats panel and,
 * when a turn can be played, a progress bar, all placed in the panel's grid. onItemChanged later
 * shows or hides the co-op table and its text from the pending result stored under statKey.
 */
package app.core;

public final class ProgressBarWidget extends BasePanel {
    /** Whether the co-op stats are kept up to date in the table; nothing sets it yet. */
    public boolean statEnabled;

    public ProgressBarWidget(GameListener parent, byte playerId, byte slot, TileGameState state) {
        super(parent, playerId, slot, state);
    }

    /**
     * Picks the screen state from state.active, and adds a co-op info table only when the player's
     * state is a CompositeModule. It then orders the stats panel and screen state by rules type.
     * Under TYPE_A or TYPE_B, the stats panel goes above the screen state. Otherwise the screen
     * state comes first, and currentLayout() runs between them.
     */
    @Override
    public final void initCombat(byte playerId, byte slot, TileGameState state) {
        if(state.active) {
            this.screenState = new BattleSelfSlimGui(this, playerId, slot, state);
        }
        else {
            this.screenState = new BattleStatusPanel(this, playerId, slot, state);
        }

        if(state.getPlayerState(playerId) instanceof CompositeModule) {
            this.contentView = new TableWidget2();
            this.contentView.setStyleName("coop-indicator-table");
            this.contentView.model.add(infoText);
        }

        // Rule types A and B choose policyDefault; every other rules value chooses
        // installerFallback, which sets the order built below.
        AppHelper layout = this.gameData.rules == ElementType.TYPE_A || this.gameData.rules == ElementType.TYPE_B?AppHelper.policyDefault:AppHelper.installerFallback;
        TableWidget2 statsPanel = this.statsPanel;
        FlexLayout grid = this.model;
        Cell2 cell = null;
        if(layout == AppHelper.policyDefault) {
            if(this.contentView != null) {
                layoutCell(this.contentView);
            }

            cell = grid.add(statsPanel);
            cell.setPadTop(4f);
            cell.setPadBottom(5f);
            cell = grid.add(this.screenState);
            // Clears the cell's earlier settings before copying the screen widget's current x and
            // y onto it.
            cell.reset();
            cell.setX(this.screenState.getX());
            cell.setY(this.screenState.getY());
        }
        else {
            if(this.contentView != null) {
                layoutCell(this.contentView);
            }

            cell = grid.add(this.screenState);
            cell.reset();
            cell.setX(this.screenState.getX());
            cell.setY(this.screenState.getY());
            this.currentLayout();
            cell = grid.add(statsPanel);
            cell.setPadTop(4f);
            cell.setPadBottom(5f);
        }

        // The bar is created at zero progress, not ticking, owned by this panel, and sized 200 by
        // 10 before start() is called.
        if(this.canPlayTurn()) {
            this.progressBar = new TickTimer();
            this.progressBar.ticking = false;
            this.progressBar.owner = this;
            this.progressBar.progress2 = 0f;
            this.progressBar.pending = 0f;
            this.progressBar.setProgress(0f);
            this.progressBar.setStyleName("xp-progressbar");
            AppState.initPlatform();
            this.progressBar.setPrefSize(200, 10);
            // Pads the grid's current cell by 4 before the bar is added.
            grid.currentCell().setPadTop(4f);
            this.progressBar.start();
            // Repeats the layout choice from above. An empty Widget goes to layoutCell under
            // policyDefault, and another one when the co-op table exists, both before the bar is
            // added.
            if((this.gameData.rules == ElementType.TYPE_A || this.gameData.rules == ElementType.TYPE_B?AppHelper.policyDefault:AppHelper.installerFallback) == AppHelper.policyDefault) {
                this.layoutCell(new Widget());
            }

            if(this.contentView != null) {
                this.layoutCell(new Widget());
            }

            this.progressState = grid.add(this.progressBar);
            // The bar fills 0.7 of its cell's width and all of its height.
            this.progressState.fillX = Float.valueOf(0.7f);
            this.progressState.fillY = Float.valueOf(1f);
        }
    }

    @Override
    public final void onItemChanged() {
        // Without a co-op table there is nothing to update.
        if(this.contentView == null) {
            return;
        }

        // With statEnabled off, control falls through to hide the table and clear the text.
        if(this.statEnabled) {
            byte player = this.statKey.high;
            // A player whose table is not COOP leaves the table and text as they were.
            if(this.gameData.getPlayerState(player).getTable() != ActionType.COOP) {
                return;
            }

            // A missing result, or one whose text is empty, hides the table and clears infoText.
            // Otherwise the text is shown, and the table's visibility follows
            // DisplayOptions.indicatorsShown.
            Object result = this.gameData.pendingResults.get(this.statKey);
            if(result == null) {
                this.contentView.setShown(false);
                infoText.setText3("");
                return;
            }

            String text = result.toString();
            if(!text.isEmpty()) {
                infoText.setText3(text);
                this.contentView.setShown(DisplayOptions.indicatorsShown);
            }
            else {
                this.contentView.setShown(false);
                infoText.setText3("");
            }

            return;
        }

        this.contentView.setShown(false);
        infoText.setText3("");
    }
}
