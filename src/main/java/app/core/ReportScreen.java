/*
 * Rebuilds a counter summary panel from the current packet queue each time refresh runs. The
 * show-total setting chooses which queue and entry counters are displayed and how entries are
 * sorted. The queue's host chooses the top control row. A multiplier label combines the configured
 * base value, the expiry state and active ticker effects. Entries are filtered by the search
 * field's text and laid out as four-column rows, each with an action button wired to the queue.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class ReportScreen extends TableWidget2 {
    public static final int ZERO_INDEX = 0;
    public TextLabel3 scoreLabel;
    public ScrollPane contentPane;
    public Button3 primaryButton;
    public ComboBox modeSelector;
    /** The text beside the show-total toggle (target); MainHud sets it as it builds the summary. */
    public TextLabel3 label;
    public ToggleButtonWidget target;
    public EditField currentPlaceholder;
    public TableWidget2 parentView;
    public TableWidget2 tableView;
    public TextLabel3 selectionCell;
    public TextLabel3 valueLabel;
    public SortOrder7 sortOrder;

    public final void refresh() {
        PacketQueue queue = AppState.licenseState.currentQueue();
        modeSelector.select(queue.host);
        // This one flag switches the header value, the per-row count and the sort comparator
        // together, so all three always agree.
        boolean modeEnabled = ClientSettings.encounterCounterShowTotal;
        boolean appendMode = queue.host == Code.TYPE_8;
        Cell2 cell;
        // The top row is rebuilt only when the widget needed for the current host is not already
        // placed, so repeated refreshes leave it alone.
        if (appendMode && this.primaryButton.parent == null) {
            this.parentView.model.clear();
            cell = this.parentView.model.add(this.primaryButton);
            cell.align();
            cell.pack();
        } else if (!appendMode && this.selectionCell.parent == null) {
            this.parentView.model.clear();
            Cell2 cellSelection = this.parentView.model.add(this.selectionCell);
            cellSelection.align();
            cellSelection.setWidth(5.0f);
            cellSelection.pack();
            ToggleButtonWidget toggleButton = this.target;
            cell = cellSelection.table.add(toggleButton);
            cell.align();
            cell.pack();
        }
        // Shows pendingCount when totals are enabled, and sequence otherwise.
        String counterValue = "" + (modeEnabled ? queue.pendingCount : queue.sequence);
        this.valueLabel.setText3(counterValue);
        // Each scaling step truncates to int. For example, a base of 100 with ratio 1.5 gives 150,
        // and one kind4 effect of 1.25 then gives 187.
        int baseMultiplier = GameConfig.valueA;
        if (AppState.licenseState.expiry.until > System.currentTimeMillis() / 1000) {
            baseMultiplier = (int) (baseMultiplier * GameConfig.ratioA);
        }
        // Only ticker entries whose owning effect has tag kind4 scale the multiplier; all others
        // are skipped.
        ShortKeyHashMap activeEffectMap = AppState.licenseState.ticker.entries;
        Iterator iterator = activeEffectMap.values().iterator();
        while (iterator.hasNext()) {
            EffectInfo effect = ((TextSpan2) iterator.next()).owner;
            if (effect.tag != Tag7.kind4) continue;
            baseMultiplier = (int) (baseMultiplier * effect.value);
        }
        this.scoreLabel.setText3(Strings2.format(8165, "" + baseMultiplier));
        this.tableView.model.clear();
        // The blank header cell sits above the item image column.
        Cell2 headerCell = this.tableView.model.currentCell();
        headerCell.setWidth(2.0f);
        headerCell.setHeight(2.0f);
        Button3 nameHeader = new Button3(Strings2.get(0));
        nameHeader.addListener(new SummaryListener(this, 3));
        // The name header shows ascending for DATE and descending for NAME, and the type header
        // does the same for SIZE and TYPE. Any other order leaves both in the default style.
        if (this.sortOrder == SortOrder7.DATE) {
            nameHeader.addStyle("header-column-sort-asc");
        } else if (this.sortOrder == SortOrder7.NAME) {
            nameHeader.addStyle("header-column-sort-desc");
        } else {
            nameHeader.addStyle("header-column-sort-default");
        }
        Button3 typeHeader = new Button3(Strings2.get(8181));
        typeHeader.addListener(new SummaryListener(this, 4));
        if (this.sortOrder == SortOrder7.SIZE) {
            typeHeader.addStyle("header-column-sort-asc");
        } else if (this.sortOrder == SortOrder7.TYPE) {
            typeHeader.addStyle("header-column-sort-desc");
        } else {
            typeHeader.addStyle("header-column-sort-default");
        }
        Cell2 nameCell = this.tableView.model.add(nameHeader);
        nameCell.expand();
        // Spanning two columns makes the name header cover both the image and name cells of each
        // row.
        nameCell.span = 2;
        this.tableView.model.add(typeHeader).resetFlags();
        Cell2 actionCell = this.tableView.model.createImageItem(8186, "header-column");
        actionCell.setMinWidth(70.0f);
        actionCell.resetFlags();
        this.tableView.model.row();
        TaskGraph container = new TaskGraph(this.contentPane);
        SelectionController currentGroup = new SelectionController(container, new DataHolder(new Widget[0]));
        ArrayList<TimedEntry3> entries = queue.snapshotChannels();
        Collections.sort(entries);
        // Collections.sort is stable, so entries the chosen comparator treats as equal keep the
        // natural order set by the first sort.
        Collections.sort(entries, this.sortOrder.createComparator(modeEnabled));
        for (TimedEntry3 entry : entries) {
            int priority = modeEnabled ? entry.priority : entry.rank;
            // Entries with a zero count are hidden unless pinned.
            if (priority == 0 && !entry.pinned) continue;
            Unit3 unit = ItemRegistry3.instance().findByCode(entry.code);
            // A case-insensitive prefix match on the unit name; an empty search text matches every
            // entry.
            if (!unit.getName(false).toLowerCase().startsWith(this.currentPlaceholder.model.text.toLowerCase())) continue;
            this.tableView.model.setMinHeight(2.0f);
            SettingsScreen itemBox = new SettingsScreen();
            itemBox.addStyle("cell");
            itemBox.setEnabled(false);
            short itemCode = entry.code;
            itemBox.setHint(null);
            // The item box is disabled and given no hint or listener, so it only displays the
            // entry's code.
            itemBox.setRowData((byte)100, (byte)0, (byte)0, itemCode, (short)0);
            Widget itemImage = itemBox;
            itemImage.setListener(null);
            Cell2 imageCell = this.tableView.model.add(itemImage);
            imageCell.align();
            Widget nameLabel = new TextLabel3(unit.getName(false));
            nameLabel.addStyle("cell");
            Cell2 labelCell = this.tableView.model.add(nameLabel);
            labelCell.center();
            labelCell.expand();
            Widget countLabel = new TextLabel3("" + priority);
            countLabel.addStyle("cell-center");
            this.tableView.model.add(countLabel).center();
            // The button's string depends on whether the entry is pinned. Its handler receives the
            // queue, code 27 and the entry.
            Button3 actionButton = new Button3(Strings2.get(entry.pinned ? 8187 : 8186));
            actionButton.addStyle("cell-button");
            actionButton.addListener(new ResultHandler(queue, 27, entry));
            this.tableView.model.add(actionButton).center();
            this.tableView.model.row();
            currentGroup.appendEdge(actionButton);
        }
        // Runs only after every row's button has been added to the group, then the finished
        // container replaces the pane's content.
        currentGroup.dispatchAll();
        this.contentPane.setContent(container);
    }
}
