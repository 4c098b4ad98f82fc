/*
 * Six fixed modes, compared by reference, each carrying an index equal to its position in VALUES.
 */
package app.core;

/**
 * The auction screen's list orders: three pairs the sort buttons flip between (ActionTask11).
 */
public final class AuctionSortMode {
    public static final AuctionSortMode LIST = new AuctionSortMode(0);
    public static final AuctionSortMode GRID = new AuctionSortMode(1);
    public static final AuctionSortMode TABLE = new AuctionSortMode(2);
    public static final AuctionSortMode CARD = new AuctionSortMode(3);
    public static final AuctionSortMode DETAIL = new AuctionSortMode(4);
    public static final AuctionSortMode COMPACT = new AuctionSortMode(5);
    /**
     * The order matches the indices 0 to 5, so VALUES[m.index] gives back m for each constant.
     */
    public static final AuctionSortMode[] VALUES = {LIST, GRID, TABLE, CARD, DETAIL, COMPACT};

    public final int index;

    /**
     * Being public, this can make more instances, but these never equal the constants, since the
     * class compares by reference.
     */
    public AuctionSortMode(int index) {
        this.index = index;
    }
}
