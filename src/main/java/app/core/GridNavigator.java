package app.core;

/**
 * The focus links from every widget of a grid's row to one widget, for two focus moves (3 is up;
 * codes 5 to 8 are the further moves the graph knows). Held as a grid node's link, so the row
 * leads on to that widget.
 */
public final class GridNavigator implements GraphLink {
    public final BidirectionalLink[] links;

    public GridNavigator(Widget[] row, Widget target, int move, int otherMove) {
        this.links = new BidirectionalLink[row.length * 2];
        for (int i = 0; i < row.length; i++) {
            this.links[i * 2] = new BidirectionalLink(row[i], target, move);
            this.links[i * 2 + 1] = new BidirectionalLink(row[i], target, otherMove);
        }
    }

    @Override
    public final void writeTo(TaskGraph graph) {
        for (BidirectionalLink link : this.links) {
            link.writeTo(graph);
        }
    }

    @Override
    public final void post(Runnable runnable) {
        for (BidirectionalLink link : this.links) {
            link.post(runnable);
        }
    }

    @Override
    public final void disable() {
        for (BidirectionalLink link : this.links) {
            link.disable();
        }
    }

    @Override
    public final GraphLink reversed() {
        BidirectionalLink[] reversed = new BidirectionalLink[this.links.length];
        for (int i = 0; i < reversed.length; i++) {
            reversed[i] = (BidirectionalLink) this.links[i].reversed();
        }
        return new GridNavigator(reversed);
    }

    private GridNavigator(BidirectionalLink[] links) {
        this.links = links;
    }
}
