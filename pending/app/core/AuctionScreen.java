package app.core;

public class AuctionScreen extends Widget {

    public TerrainType tab;

    public void open() {
    }

    public static IntervalTimer PAGE_CACHE_SIZE;

    public void scheduleRefresh() {
    }

    public void setPageAndRow(int arg0, int arg1) {
    }

    public void reloadItems() {
    }

    public void openDetail(ItemGroup2 arg0, Widget arg1) {
    }

    /** The creature slots of the last auction list shown; empty before one has come. */
    public UnitStats[] lastSlots = new UnitStats[0];

    public void buildHeader(TableWidget2 arg0, boolean arg1) {
    }

    public Object contentRow;

    public SelectionList listView;

    public Object pageNumber;

    public Widget filterButton;

    public boolean dirty;

    public AdvancedSearchDialog selectedItem;

    public TerrainType mode;

    public Widget checkButton;

    public Object activeList() {
        return null;
    }

    public Object currentSort() {
        return null;
    }

    public Widget actionBar;

    public void onFilterChanged() {
    }

    public void setFilter(Object arg0, short arg1) {
    }

    public AuctionScreen() {
    }

    public AuctionScreen(BrokerWindow arg0, TerrainType arg1, boolean arg2) {
    }
}
