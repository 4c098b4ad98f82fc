package app.core;

public class ItemListPanel2 {
    public BrokerWindow host;

    public TerrainType mode;

    public static IntervalTimer PAGE_CACHE_SIZE;

    public Object currentSort() {
        return null;
    }

    public IntValueAdjuster actionBar;

    public void setFilter(Direction2 arg0, Short arg1) {
    }

    public void openDetail(ItemGroup2 arg0, Button3 arg1) {
    }
}
