package app.core;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * One tab pane of the broker window (the pane a buy panel is opened from, BrokerPane): a table. Its
 * first row holds the search field and its buttons, the second the listing (contentRow), whose
 * place the advanced search takes until a reload puts a listing back, the third the pager. A
 * listing is asked for with EncodedMessage and comes as DataBlock (showEntries).
 */
public class AuctionScreen extends BrokerPane {

    /** Shown each time its tab is chosen (ResultHandler 23): the listing is asked for again. */
    public void open() {
        scheduleRefresh();
    }

    /** Lets the search button's reload through at most once a second (ActionTask11 3). */
    public static IntervalTimer PAGE_CACHE_SIZE = new IntervalTimer(1000);

    /** Asks for the listing on the next frame, once the typing or the window's building is over. */
    public void scheduleRefresh() {
        ServiceRegistry2.soundPool.post(this::reloadItems);
    }

    /** Moves the table's focus to the given column and row (MovementInput's arrow keys). */
    public void setPageAndRow(int pageIndex, int rowIndex) {
        this.pageIndex = pageIndex;
        this.rowIndex = rowIndex;
    }

    /**
     * Asks the server for the listing's page (EncodedMessage): the request's number (a page
     * answering an older one is dropped), the pane's kind, the page, and the filters: the
     * advanced search's, then the search text as the species (or, in an item pane, the item) it
     * names, a ShortPacket of type 0 as FunctionDispatcher 1 reads one back. The loading view shows
     * until the page comes. The code leaves open what the message's version carries: the pane's
     * kind again.
     */
    public void reloadItems() {
        this.requestSeq++;
        new ActionTask11(this, 0).run();
        ArrayList<Packet2> records = new ArrayList<>();
        for (int i = 0; i < this.searchFilters.size; i++) {
            records.add((Packet2) this.searchFilters.get(i));
        }
        String text = this.searchField.getText().trim();
        if (!text.isEmpty()) {
            ShortPacket name = new ShortPacket((byte) 0);
            name.shortValue = -1;
            if (this.mode.material == ModeCode.ONE) {
                for (Object item : ItemRegistry2.INSTANCE.allItems.values()) {
                    if (((GameItem) item).getName().equalsIgnoreCase(text)) {
                        name.shortValue = ((GameItem) item).itemId;
                    }
                }
            } else {
                for (Object unit : ItemRegistry3.instance().byCode.values()) {
                    if (((Unit3) unit).getName(true).equalsIgnoreCase(text)) {
                        name.shortValue = ((Unit3) unit).unitId;
                    }
                }
            }
            records.add(name);
        }
        EncodedMessage request = new EncodedMessage();
        request.type = this.requestSeq;
        request.header = this.mode.material;
        request.version = this.mode.material;
        request.flags = (short) this.pageNumber;
        request.records = records.toArray(new Packet2[0]);
        AppState.licenseState.connection.sendPacket(request);
    }

    /** Opens the buy panel of an item group over the window, anchored at the widget given. */
    public void openDetail(ItemGroup2 group, Widget anchor) {
        App.instance.show(new BuyPanelView(this, group, anchor));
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

    /** The listing's column titles: the code names none of their texts, so the header is empty. */
    public void buildHeader(TableWidget2 table, boolean empty) {
    }

    /** The listing: each table put in it (the loading view, a page) takes the place of the last. */
    public final TableWidget2 contentRow = new TableWidget2() {
        @Override
        public Cell2 add(Widget table) {
            this.model.clear();
            clearChildren();
            Cell2 cell = this.model.add(table);
            cell.grow();
            return cell;
        }
    };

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

    /** The reset button is usable while the advanced search holds filters. */
    public void onFilterChanged() {
        this.checkButton.setEnabled(!this.searchFilters.isEmpty());
    }

    /**
     * The filter menu's choice of item class and rank (ActionTask11 2): the listing is asked for
     * again from page 0. The code shows no wire form for the choice, so the request carries none.
     */
    public void setFilter(Object itemClass, short rank) {
        this.pageNumber = 0;
        reloadItems();
    }

    /**
     * One tab pane of the broker window, listing the offers of one terrain type's market. The code
     * names no texts for the buttons beside the search field, so they show symbols: the class
     * filter menu, the advanced search, its reset and the search.
     */
    public AuctionScreen(BrokerWindow host, TerrainType mode, boolean standalone) {
        this.host = host;
        this.mode = mode;
        this.tab = mode;
        this.searchField = new EditField(null);
        this.searchField.editable = true;
        this.searchField.addCallback(new CommandDispatcher(8, this));
        this.filterButton = symbolButton("\u25bc", 2);
        Widget advanced = symbolButton("+", 4);
        this.checkButton = symbolButton("\u2715", 6);
        this.checkButton.setEnabled(false);
        Widget search = symbolButton("\u21bb", 3);
        this.rowMenu = new ShortValueSetter(this);
        FlexLayout layout = this.model;
        layout.add(this.searchField).expandX();
        layout.add(this.filterButton);
        layout.add(advanced);
        layout.add(this.checkButton);
        layout.add(search);
        layout.row();
        Cell2 listing = layout.add(this.contentRow);
        listing.colspan = 5;
        listing.grow();
        layout.row();
        layout.add(this.rowMenu).colspan = 5;
    }

    private Button3 symbolButton(String symbol, int action) {
        Button3 button = new Button3(symbol);
        button.setStyleClass("button-symbol");
        button.addListener(new ActionTask11(this, action));
        return button;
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

    /** The search text field: a species' (an item's, in an item pane) name. */
    public final EditField searchField;

    /** The focused cell of the table: its column and its row. */
    public int pageIndex;

    public int rowIndex;

    /** The advanced search's chosen filters. */
    public final ArrayBase searchFilters = new ArrayBase();
}
