package app.core;

/** The broker pane a buy panel is opened from (AuctionScreen); tab is the tab it shows. */
public class BuyPanel2 extends TableWidget2 {
    public TerrainType tab;
}
