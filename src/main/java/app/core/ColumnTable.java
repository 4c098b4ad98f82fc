/*
 * Decodes a list of timestamped records from the message buffer, each with a type code and its own
 * list of entries, then draws them into the broker table of the guide window. readFields must run
 * first, because apply only reads the columns array that readFields fills. apply always draws a
 * four-column header row. Below it comes either one row per record or an info label.
 */
package app.core;


import java.util.Calendar;

import java.util.Arrays;
import java.util.TimeZone;
public final class ColumnTable extends Message2 {

    public CacheRecord[] columns;

    /**
     * Reads all records with their entries from the buffer.
     */
    @Override
    public final void readFields() {
        // The record count comes first. Each record then holds an 8-byte timestamp, a 1-byte type
        // code and its own entry count.
        this.columns = new CacheRecord[this.readCount()];
        for (int i = 0; i < this.columns.length; i++) {
            long timestamp = buffer.getLong();
            byte frameTypeId = buffer.get();
            final ColumnField[] entries = new ColumnField[this.readCount()];

            // Each entry takes 9 bytes, read in this order: two shorts, an int and a flag byte.
            for (int j = 0; j < entries.length; j++) {
                short commodityId = buffer.getShort();
                short productId = buffer.getShort();
                int aisleId = buffer.getInt();
                // Only the byte value 1 gives true; 0 or any other value gives false.
                boolean leftHand = buffer.get() == 1;

                ColumnField entry = new ColumnField();
                // Ids of zero or below leave item and unit null.
                if (commodityId > 0) {
                    entry.item = ItemRegistry2.INSTANCE
                            .getOrCreate(commodityId);
                }
                if (productId > 0) {
                    entry.unit = ItemRegistry3.instance()
                            .findByCode(productId);
                }
                entry.count = aisleId;
                entry.secondary = leftHand;

                entries[j] = entry;
            }

            // The type list is cloned only once and kept in a static field, so later records and
            // later messages reuse the same copy.
            if (DataType.cache == null) {
                DataType.cache = (DataType[]) DataType.TYPES.clone();
            }
            DataType header = null;
            // A type code with no matching entry leaves header null instead of failing.
            for (DataType type : DataType.cache) {
                if (type.code == frameTypeId) {
                    header = type;
                    break;
                }
            }

            final CacheRecord frame = new CacheRecord();
            frame.timestamp = timestamp;
            frame.header = header;
            frame.entries = entries;

            this.columns[i] = frame;
        }
    }

    /**
     * Rebuilds the table with a header row and one row per record, or an
     * info label when there is nothing to show.
     */
    @Override
    public final void apply() {
        final GameSession session = this.getSession();
        final CacheRecord[] columns = this.columns;

        // If any link from the HUD down to the table is missing, the update ends silently and the
        // table keeps its old contents.
        MainHud screen = ((GameSession) session).session.hud;
        if (screen == null) {
            return;
        }
        BrokerWindow panel = screen.guideWindow;
        if (panel == null) {
            return;
        }
        TableWidget2 columnView = panel.brokerTable;
        if (columnView == null) {
            return;
        }

        FlexLayout table = columnView.model;
        // The table is emptied and its defaults are reset before styling, so repeated calls don't
        // pile up rows or cell settings.
        table.clear();
        table.reset();
        table.align = 1;
        Cell2 defaults = table.defaults;
        defaults.clearValues();
        defaults.fillX();
        defaults.left();
        defaults.spaceBottom(1.0F);
        defaults.minHeight(36.0F);
        AppState.ensureInitialized();
        table.padTop(5.0F);
        AppState.ensureInitialized();
        table.padLeft(0.0F);
        AppState.ensureInitialized();
        table.padBottom(5.0F);

        // Four header cells with widths 250, 140, 100 and 100 make up the first row, and the rows
        // added below share these four columns.
        Cell2 firstHeader = table.createImageItem(8071, "header-column");
        firstHeader.width(250.0F);
        firstHeader.left();
        firstHeader.expandX();
        Cell2 secondHeader = table.createImageItem(8072, "header-column");
        secondHeader.width(140.0F);
        secondHeader.expandX();
        Cell2 thirdHeader = table.createImageItem(8073, "header-column");
        thirdHeader.width(100.0F);
        thirdHeader.expandX();
        Cell2 fourthHeader = table.createImageItem(5837, "header-column");
        fourthHeader.width(100.0F);
        fourthHeader.expandX();
        table.row().padTop(3.0F);

        // Rows are drawn only when at least one record passes FilterPredicate3(2). An empty array,
        // or one where no record passes, shows the info label instead.
        if (columns.length != 0 && !Arrays.stream(columns).noneMatch(new FilterPredicate3(2))) {
            // One UTC calendar is created here and shared by the consumer across every record.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            Arrays.stream(columns).forEach(new DispatchConsumer2(calendar, 2, table));
        } else {
            Widget infoLabel = new TextLabel3(Strings2.get(8069));
            infoLabel.setStyle("label-info");
            Cell2 infoCell = table.add(infoLabel);
            // The label and the filler below it each span all four header columns, and the filler
            // takes up the spare height.
            infoCell.colspan = 4;
            infoCell.expandX();
            table.row();
            Cell2 fillerCell = table.add(new Widget());
            fillerCell.colspan = 4;
            fillerCell.expandY();
        }
    }

}
