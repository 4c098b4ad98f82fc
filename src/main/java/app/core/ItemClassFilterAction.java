/*
 * A Runnable that, when run, passes -1 to the auction screen as the filter for its stored
 * direction, whichever kind it was built with.
 */
package app.core;

public final class ItemClassFilterAction implements Runnable {

    /**
     * The three values are stored as given, and direction reaches setFilter unchanged.
     */
    public ItemClassFilterAction(AuctionScreen screen, Direction2 direction, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.direction = direction;
    }

    public final int kind;
    public final AuctionScreen screen;
    public final Direction2 direction;

    public final void run() {
        // Every kind makes the same call, setting the filter for direction to -1.
        switch (this.kind) {
            case 0:
                this.screen.setFilter(this.direction, (short) -1);
                break;
            default:
                this.screen.setFilter(this.direction, (short) -1);
        }
    }
}
