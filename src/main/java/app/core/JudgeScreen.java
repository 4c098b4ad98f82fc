/*
 * Shows a fixed 450x270 results panel for two players over three rounds. The constructor builds
 * name, score and header labels plus a 2x3 grid of sprite cells and arranges them on the dialog
 * background with two-axis group layouts. recordRound compares the players' picks for one round,
 * updates the running scores and labels, and posts a StateUpdateTask naming the outcome. refresh
 * places the panel centred horizontally and 100 pixels above vertical centre.
 */
package app.core;

public final class JudgeScreen extends Widget {
    public final Background dialog;
    /**
     * Index 0 is player one and index 1 is player two; both start at 0 to match the "0" score
     * labels.
     */
    public final int[] scores = new int[2];
    public final TextLabel3 playerOneLabel;
    public final TextLabel3 playerTwoLabel;
    public final TextLabel3 scoreOneLabel;
    public final TextLabel3 scoreTwoLabel;
    /**
     * Indexed as cells[player][round], with player 0 or 1 and round 0 to 2.
     */
    public final SpriteLabel[][] cells;

    public JudgeScreen(String s, String s2) {
        setStyle("setko-judge");
        dialog = new Background();
        dialog.setStyle("setko-judge-dialog");
        dialog.setPreferredSize(450, 270);
        setPreferredSize(450, 270);
        this.playerOneLabel = new TextLabel3(s);
        this.playerTwoLabel = new TextLabel3(s2);
        this.scoreOneLabel = new TextLabel3("0");
        this.scoreTwoLabel = new TextLabel3("0");
        TextLabel3 versusLabel = new TextLabel3(Strings2.get(206101));
        TextLabel3 roundOneLabel = new TextLabel3(Strings2.get(206103));
        TextLabel3 roundTwoLabel = new TextLabel3(Strings2.get(206104));
        TextLabel3 roundThreeLabel = new TextLabel3(Strings2.get(206105));
        TextLabel3 totalLabel = new TextLabel3(Strings2.format(206106, new byte[]{0, 1}, new String[]{"", ""}));
        this.cells = new SpriteLabel[2][3];
        // Each cell is 16x16, and its sprite model is drawn at twice the scale, shifted 10 pixels
        // left.
        for (int i : new int[]{0, 1, 2}) {
            this.cells[0][i] = new SpriteLabel(16, 16, 0);
            this.cells[1][i] = new SpriteLabel(16, 16, 0);
            SpriteLabel[][] grid = this.cells;
            AnimatedSprite firstModel = grid[0][i].model;
            firstModel.scale = 2.0f;
            grid[1][i].model.scale = 2.0f;
            firstModel.setOffset(-10, 0);
            this.cells[1][i].model.setOffset(-10, 0);
        }
        Background panel = dialog;
        // The group given to setHorizontalGroup holds three sub-groups: player one's row, the
        // header row and player two's row, each listing five widgets in column order (name, three
        // rounds, score).
        BaseChildGroup newVerticalGroup = DuelUtils.newVerticalGroup(panel, panel);
        BaseChildGroup[] rows = new BaseChildGroup[3];
        Background panel2 = dialog;
        BaseChildGroup newHorizontalGroup = DuelUtils.newHorizontalGroup(panel2, panel2);
        Widget[] firstRow = new Widget[5];
        firstRow[0] = this.playerOneLabel;
        SpriteLabel[] firstCells = this.cells[0];
        firstRow[1] = firstCells[0];
        firstRow[2] = firstCells[1];
        firstRow[3] = firstCells[2];
        firstRow[4] = this.scoreOneLabel;
        newHorizontalGroup.addWidgets(firstRow);
        rows[0] = newHorizontalGroup;
        Background panel3 = dialog;
        BaseChildGroup newHorizontalGroup2 = DuelUtils.newHorizontalGroup(panel3, panel3);
        newHorizontalGroup2.addWidgets(versusLabel, roundOneLabel, roundTwoLabel, roundThreeLabel, totalLabel);
        rows[1] = newHorizontalGroup2;
        Background panel4 = dialog;
        BaseChildGroup newHorizontalGroup3 = DuelUtils.newHorizontalGroup(panel4, panel4);
        Widget[] secondRow = new Widget[5];
        secondRow[0] = this.playerTwoLabel;
        SpriteLabel[][] allCells = this.cells;
        secondRow[1] = allCells[1][0];
        SpriteLabel[] secondCells = allCells[1];
        secondRow[2] = secondCells[1];
        secondRow[3] = secondCells[2];
        secondRow[4] = this.scoreTwoLabel;
        newHorizontalGroup3.addWidgets(secondRow);
        rows[2] = newHorizontalGroup3;
        newVerticalGroup.addGroups(rows);
        panel.setHorizontalGroup(newVerticalGroup);

        Background panel5 = dialog;
        // The group given to setVerticalGroup holds five sub-groups, one per column (names, round
        // one, round two, round three, totals), each listing the player-one widget, the header and
        // the player-two widget. Every widget therefore appears once on each axis.
        BaseChildGroup newVerticalGroup2 = DuelUtils.newVerticalGroup(panel5, panel5);

        BaseChildGroup[] columns = new BaseChildGroup[5];
        Background panel6 = dialog;
        BaseChildGroup newHorizontalGroup4 = DuelUtils.newHorizontalGroup(panel6, panel6);
        newHorizontalGroup4.addWidgets(this.playerOneLabel, versusLabel, this.playerTwoLabel);
        columns[0] = newHorizontalGroup4;
        Background panel7 = dialog;
        BaseChildGroup newHorizontalGroup5 = DuelUtils.newHorizontalGroup(panel7, panel7);
        Widget[] roundOneColumn = new Widget[3];
        SpriteLabel[][] roundOneCells = this.cells;
        roundOneColumn[0] = roundOneCells[0][0];
        roundOneColumn[1] = roundOneLabel;
        roundOneColumn[2] = roundOneCells[1][0];
        newHorizontalGroup5.addWidgets(roundOneColumn);
        columns[1] = newHorizontalGroup5;
        Background panel8 = dialog;
        BaseChildGroup newHorizontalGroup6 = DuelUtils.newHorizontalGroup(panel8, panel8);
        Widget[] roundTwoColumn = new Widget[3];
        SpriteLabel[][] roundTwoCells = this.cells;
        roundTwoColumn[0] = roundTwoCells[0][1];
        roundTwoColumn[1] = roundTwoLabel;
        roundTwoColumn[2] = roundTwoCells[1][1];
        newHorizontalGroup6.addWidgets(roundTwoColumn);
        columns[2] = newHorizontalGroup6;
        Background panel9 = dialog;
        // Round three's column is built as a ParallelGroupLayout directly instead of through
        // DuelUtils.newHorizontalGroup.
        BaseChildGroup parallelGroupLayout = new ParallelGroupLayout(panel9);
        Widget[] roundThreeColumn = new Widget[3];
        SpriteLabel[][] roundThreeCells = this.cells;
        roundThreeColumn[0] = roundThreeCells[0][2];
        roundThreeColumn[1] = roundThreeLabel;
        roundThreeColumn[2] = roundThreeCells[1][2];
        parallelGroupLayout.addWidgets(roundThreeColumn);
        columns[3] = parallelGroupLayout;
        Background panel10 = dialog;
        BaseChildGroup groupLayoutPanel = DuelUtils.newHorizontalGroup(panel10, panel10);
        groupLayoutPanel.addWidgets(this.scoreOneLabel, totalLabel, this.scoreTwoLabel);
        columns[4] = groupLayoutPanel;
        newVerticalGroup2.addGroups(columns);
        panel5.setVerticalGroup(newVerticalGroup2);

        addChild(dialog);
        // Headers, scores and round cells are top-aligned; the two name labels keep the default
        // alignment.
        Alignment2 top = Alignment2.TOP;
        dialog.setAlignment(top, versusLabel);
        dialog.setAlignment(top, roundOneLabel);
        dialog.setAlignment(top, roundTwoLabel);
        dialog.setAlignment(top, roundThreeLabel);
        dialog.setAlignment(top, totalLabel);
        dialog.setAlignment(top, this.scoreOneLabel);
        dialog.setAlignment(top, this.scoreTwoLabel);
        for (int i = 0; i < 3; i++) {
            Background cellPanel = dialog;
            Alignment2 top2 = Alignment2.TOP;
            cellPanel.setAlignment(top2, this.cells[0][i]);
            dialog.setAlignment(top2, this.cells[1][i]);
        }
        // pack runs after all groups and alignments are set, so the size reflects the finished
        // layout.
        pack();
    }

    /**
     * nRound indexes picks[player][nRound], so it must be 0 to 2 for the cells. A tie gives each
     * player 1 point and the higher pick gives its owner 2. The posted task's last argument is 0
     * for a tie, 1 when player one wins and 2 when player two wins. For example, picks[0][1]=3 and
     * picks[1][1]=5 add 2 to scores[1] and post code 2.
     */
    public final void recordRound(int nRound, byte[][] picks) {
        byte b7 = picks[0][nRound];
        byte b8 = picks[1][nRound];
        if (b7 == b8) {
            this.scores[0]++;
            this.scores[1]++;
            ServiceRegistry2.soundPool.post(new StateUpdateTask(this, nRound, 0));
        } else if (b7 > b8) {
            this.scores[0] += 2;
            ServiceRegistry2.soundPool.post(new StateUpdateTask(this, nRound, 1));
        } else {
            this.scores[1] += 2;
            ServiceRegistry2.soundPool.post(new StateUpdateTask(this, nRound, 2));
        }
        // Labels are rewritten from the cumulative scores after every round.
        this.scoreOneLabel.setText3(this.scores[0] + "");
        this.scoreTwoLabel.setText3(this.scores[1] + "");
    }

    @Override
    public final void refresh() {
        Viewport viewport = AppState.gameLoop.viewport;
        // For an 800x600 viewport and the 450x270 panel this gives (175, 65).
        setPosition((int) viewport.viewWidth / 2 - width / 2, ((int) viewport.viewHeight) / 2 - (height / 2) - 100);

    }
}
