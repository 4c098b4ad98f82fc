/*
 * Fills the owner table from the current license queue. It writes a header row, then one row per
 * request: a SettingsScreen icon button followed by name, count, priority and timestamp cells.
 * Requests are copied under the queue's lock, then counted, sorted and filtered. The name cells
 * are chained in a SelectionController, whose TaskGraph becomes the container's navigation.
 */
package app.core;


import java.util.ArrayList;
import java.util.Collections;

import java.util.Date;
public final class TableBuilder extends TableWidget2
{
    public TableWidget2 owner;
    public TextLabel3 countLabel;
    public ComboBox sorter;
    public ToggleButtonWidget settings;
    public ScrollPane container;

    /**
     * Builds one clickable cell; an unflagged record gets a ColorFader at alpha 0.8, and every
     * cell reports clicks through ReportTask2 with code 1.
     */
    public static Button3 createCell(final TimedRecord record, final String text) {
        final Button3 button3 = new Button3(text);
        if (!record.flagged) {
            final ColorFader fader = new ColorFader(new OwnerElapsedTimer(button3));
            fader.setColor(new ColorValue(-34696));
            fader.setAlpha(0.8f);
            button3.fader = fader;
        }
        button3.addStyleName("cell");
        button3.addListener(new ReportTask2(record, 1));
        return button3;
    }

    public final void buildTable() {
        final PacketQueue queue = AppState.licenseState.currentQueue();
        this.sorter.select(queue.host);
        final Widget container = this.container;
        final TaskGraph taskGraph = new TaskGraph(container);
        final SelectionController selectionController = new SelectionController(taskGraph, new EditorHolder(new Widget[0]));
        ArrayList<TimedRecord> snapshot;
        // The requests are copied while holding the queue's monitor, so the counting, sorting and
        // iterating below work on a separate list outside the lock.
        synchronized (queue) {
            snapshot = new ArrayList<TimedRecord>(queue.requests);
        }
        // Counts flagged requests: three flagged among five give the label "3".
        int n = 0;
        for (final TimedRecord record : snapshot) {
            if (record.flagged) {
                ++n;
            }
        }
        this.countLabel.setText3(String.valueOf(n));
        final TableWidget2 owner = this.owner;
        owner.model.reset();
        owner.model.startHeader();
        owner.model.headerCell.clearPadding();
        owner.model.headerCell.padX(2.0f);
        owner.model.headerCell.padY(2.0f);
        // The first header spans two columns, over each row's icon and name cells; the three
        // headers after it are sortable, which makes five columns in all.
        final Cell2 firstHeader = owner.model.createImageItem(0, "header-column");
        firstHeader.clearSpan();
        firstHeader.colSpan = 2;
        owner.model.createImageItem(8180, "header-column").setSortable();
        owner.model.createImageItem(8181, "header-column").setSortable();
        owner.model.createImageItem(8182, "header-column").setSortable();
        owner.model.row();
        // With no requests, a single expanding cell fills all five columns of the row.
        if (snapshot.isEmpty()) {
            final Cell2 emptyCell = owner.model.add(new Widget());
            emptyCell.colSpan = 5;
            emptyCell.expand();
        }
        // Sorting uses TimedRecord's natural ordering and runs on the snapshot after the flag
        // count, so the queue itself is not reordered.
        Collections.sort(snapshot);
        for (final TimedRecord entry : snapshot) {
            // Rows whose state equals MINUS_ONE are skipped, and unflagged rows appear only while
            // the settings toggle's state has pending work.
            if (entry.state.equals(TimedRecord.MINUS_ONE)) {
                continue;
            }
            final boolean unflagged = !entry.flagged;
            if (unflagged && !this.settings.state.hasPendingWork()) {
                continue;
            }
            final SettingsScreen rowButton = new SettingsScreen();
            if (unflagged) {
                final ColorFader fader = new ColorFader(new OwnerElapsedTimer(rowButton));
                fader.setColor(new ColorValue(-34696));
                fader.setAlpha(0.8f);
                rowButton.fader = fader;
            }
            rowButton.addStyleName("cell");
            rowButton.setEnabled(false);
            final short flags = entry.flags;
            short b;
            // Row flags are 5 when visible and 1 otherwise, with 0x8 added when enabled, so a
            // visible, enabled entry passes 13.
            if (entry.visible) {
                b = 5;
            }
            else {
                b = 1;
            }
            short b2 = b;
            if (entry.enabled) {
                b2 = (short)(b | 0x8);
            }
            final byte level = entry.level;
            final byte kind = entry.kind;
            rowButton.setPressHandler(null);
            rowButton.setRowData((byte)100, level, kind, flags, b2);
            rowButton.setReleaseHandler(null);
            rowButton.addListener(new ReportTask2(entry, 0));
            owner.model.add(rowButton);
            final Button3 cell = createCell(entry, ItemRegistry3.instance().findByCode(entry.flags).getName(true));
            final Cell2 nameCell = owner.model.add(cell);
            nameCell.fill();
            nameCell.clearSpan();
            owner.model.add(createCell(entry, String.valueOf(entry.count))).fill();
            owner.model.add(createCell(entry, String.valueOf(entry.priority))).fill();
            // The timestamp column formats the entry's instant with format 3 from DateFormats.
            final String date = DateFormats.getFont(3).format(Date.from(entry.timestamp));
            owner.model.add(createCell(entry, date)).fill();
            owner.model.row();
            // Only the name cell takes part in selection; each links up to the one before.
            selectionController.then(cell);
        }
        // Navigation is set once, after all rows are built, so the graph holds every chained name
        // cell.
        container.setNavigation(taskGraph);
    }
}
