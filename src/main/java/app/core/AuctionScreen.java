package app.core;

import java.text.DateFormat;
import java.text.DecimalFormat;

/** One tab pane of the broker window: a table, whose layout (model) the advanced search takes over. */
public class AuctionScreen extends TableWidget2 {

    public TerrainType tab;

    public void open() {
    }

    public static IntervalTimer PAGE_CACHE_SIZE;

    public void scheduleRefresh() {
    }

    /** Moves the table's focus to the given column and row (MovementInput's arrow keys). */
    public void setPageAndRow(int pageIndex, int rowIndex) {
        this.pageIndex = pageIndex;
        this.rowIndex = rowIndex;
    }

    public void reloadItems() {
    }

    public void openDetail(ItemGroup2 arg0, Widget arg1) {
    }

    /** The creature slots of the last auction list shown; empty before one has come. */
    public UnitStats[] lastSlots = new UnitStats[0];

    /**
     * Shows one page of offers the server sent (DataBlock): keeps its creature slots and builds the
     * table on the GL thread (BrokerTableTask) for the request it answers, with the page number,
     * the total count of offers and the price table. The message carries no "more" flag, so the
     * count shows without a "+".
     */
    public void showEntries(byte requestSeq, short page, int total, UnitStats[] entries, ShortIntMap prices) {
        this.lastSlots = entries;
        ServiceRegistry2.soundPool.post(new BrokerTableTask(this, requestSeq, total, entries, page, false, prices));
    }

    public void buildHeader(TableWidget2 arg0, boolean arg1) {
    }

    public Widget contentRow;

    public SelectionList listView;

    public int pageNumber;

    public Widget filterButton;

    public boolean dirty;

    public AdvancedSearchDialog selectedItem;

    public TerrainType mode;

    public Widget checkButton;

    /** The advanced search's chosen filters (ListOrTextConsumer fills it, a new search clears it). */
    public ArrayBase activeList() {
        return searchFilters;
    }

    /** The view the listings show in (ActionTask11 kinds 7 to 9 flip it); null until one is picked. */
    public AuctionSortMode sortMode;

    public Object currentSort() {
        return this.sortMode;
    }

    /** Shows the listings in the view given. */
    public void setSortMode(AuctionSortMode mode) {
        this.sortMode = mode;
        reloadItems();
    }

    public Widget actionBar;

    public void onFilterChanged() {
    }

    public void setFilter(Object arg0, short arg1) {
    }

    public AuctionScreen() {
    }

    /** One tab pane of the broker window, listing the offers of one terrain type's market. */
    public AuctionScreen(BrokerWindow host, TerrainType mode, boolean arg2) {
        this.host = host;
        this.mode = mode;
    }

    /** The broker window this pane is a tab of. */
    public BrokerWindow host;

    /** Formats the market's rise and fall in percent (MarketUpdateMessage). */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#0.0");

    /** The number of the list request last sent; a page answering an older one is dropped (BrokerTableTask). */
    public byte requestSeq;

    /** Formats the offers' start and end times. */
    public final DateFormat pageSizes = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    /** The pager under the table, when the pane has one; choosing a page reloads the list at it. */
    public ShortValueSetter rowMenu;

    /** The search text field. */
    public EditField searchField;

    /** The focused cell of the table: its column and its row. */
    public int pageIndex;

    public int rowIndex;

    /** The advanced search's chosen filters. */
    public final ArrayBase searchFilters = new ArrayBase();
}
