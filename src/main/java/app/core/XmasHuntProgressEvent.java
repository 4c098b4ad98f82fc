/*
 * Configures an event tracker screen with a fixed title, code range 1045 to 1502, selected code
 * 1044, ten groups and ItemIndexer's level table. When synced value 1043 is positive,
 * buildItemList adds a row with a button whose listener gets a text naming the first threshold
 * tier that covers the progress. describeEntry maps a given value to the same tier text.
 */
package app.core;

public final class XmasHuntProgressEvent extends EventTrackerScreen {

    @Override
    public final TableWidget2 buildItemList() {
        TableWidget2 table = super.buildItemList();
        // Zero or negative progress skips the extra row entirely.
        short progress = AppState.licenseState.activityHolder.lookupSynced((short) 1043);
        if(progress > 0) {
            // idx stays 0 when progress exceeds all 29 thresholds. If thresholds[0] is below
            // progress and thresholds[1] covers it, idx becomes 16804226.
            int idx = 0;
            // First tier whose threshold covers the current progress
            for(int i = 0; i < 29; i++) {
                if(progress <= ItemIndexer.thresholds[i]) {
                    idx = 16804225 + i;
                    break;
                }
            }
            String progressTxt = Strings2.format(16804210, Strings2.get(idx));
            Button3 button = new CenterAlignedLabel(Strings2.get(150120));
            button.addListener(new ReportTask3(progressTxt, table, 1));
            table.currentLayout();
            TableWidget2 innerTable = new TableWidget2();
            Widget backTex = new Widget();
            Cell2 cell2 = innerTable.model.add(backTex);
            Cell2 cell3 = cell2.layout.add(button);
            cell3.size(100.0F);
            cell3.setBackground(new Widget());
            Layout2 layout = table.model;
            // The inner table spans both columns with top padding of 10 and expands horizontally.
            // row() then closes that row.
            Cell2 cell = layout.add(innerTable);
            cell.padTop(10.0F);
            cell.colspan = 2;
            cell.expandX();
            layout.row();
            layout.setSpacing(8.0F);
        }
        return table;
    }

    @Override
    public final String getTitle() {
        return "event-progressbar-xmas-hunt";
    }

    @Override
    public final String describeEntry(byte b, short s) {
        // Same threshold search as buildItemList, applied to s. The byte argument is unused.
        int offset = 0;
        for (int i = 0; i < 29; i++) {
            if (s <= ItemIndexer.thresholds[i]) {
                offset = 16804225 + i;
                break;
            }
        }
        return Strings2.format(16804202, Strings2.get(offset));
    }

    @Override
    public final int titleResId() {
        return 16804205;
    }

    @Override
    public final void addComponent(AnimatedSprite sprite) {
        // The frame from Clock2 plus 4095 selects the sprite spec. The sprite is then drawn at
        // twice its scale, offset by (-5, -10).
        short ind = (short) (Clock2.resolveFrame((short) 121, false, true, 0) + 4095);
        sprite.setRegions(AppState.prefs.archive.findSpec(ind).pickSprite((byte) 0, 0));
        AppState.initPlatform();
        sprite.scale = 2.0f;
        sprite.setOffset(-5, -10);
    }

    @Override
    public final short minCode() {
        return 1045;
    }

    @Override
    public final short maxCode() {
        return 1502;
    }

    @Override
    public final short selectedCode() {
        return 1044;
    }

    @Override
    public final short groupCount() {
        return 10;
    }

    public static final int defaultFlags = 0;

    @Override
    public final int[][] entryTable() {
        return ItemIndexer.levelTable;
    }
}
