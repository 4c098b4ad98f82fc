package app.core;

/** The broker pane a buy panel is opened from; value is the tab it shows. */
public class BuyPanel2 {
    public TerrainType value;
}
