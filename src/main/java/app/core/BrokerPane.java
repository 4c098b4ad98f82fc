package app.core;

/** The broker pane a buy panel is opened from (AuctionScreen); tab is the tab it shows. */
public class BrokerPane extends TableWidget2 {
    public TerrainType tab;
}
