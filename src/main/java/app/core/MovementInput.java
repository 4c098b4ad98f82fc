/*
 * Keyboard handler for an AuctionScreen's table: on a down event of an enabled type it maps
 * direction and page keys to page and row changes, and confirm to opening the host's overview
 * panel. Each key it recognises is consumed, even when it changes nothing; other input goes to
 * TableWidget2.
 */
package app.core;

public final class MovementInput extends TableWidget2 {

    public final AuctionScreen player;
    public final int maxLevel;

    public MovementInput(AuctionScreen player, int maxLevel) {
        super();
        this.player = player;
        this.maxLevel = maxLevel;
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.UP)) {
                // Row steps are passed on unchecked; setPageAndRow receives rowIndex - 1 or
                // rowIndex + 1 as is.
                player.setPageAndRow(player.pageIndex, player.rowIndex - 1);
                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.DOWN)) {
                player.setPageAndRow(player.pageIndex, player.rowIndex + 1);
                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.LEFT)) {
                if (player.pageIndex > 0) {
                    player.setPageAndRow(player.pageIndex - 1, player.rowIndex);
                    return true;
                }
                // already on the first page: hand the input over to the page bar
                player.rowMenu.activate();
                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.RIGHT)) {
                player.setPageAndRow(player.pageIndex + 1, player.rowIndex);
                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.NEXT_PAGE)) {
                // The last page number is maxLevel / 10 in integer division: maxLevel 45 allows
                // pages 0 to 4, so NEXT_PAGE on page 4 is consumed without a change.
                if (player.pageNumber >= maxLevel / 10) {
                    return true;
                }
                player.rowMenu.onPageSelected(player.pageNumber + 1);
                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.PREV_PAGE)) {
                if (player.pageNumber <= 0) {
                    return true;
                }
                player.rowMenu.onPageSelected(player.pageNumber - 1);
                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM)) {
                // The panel is reset before DialogRegistry.show so it opens from its initial
                // state.
                player.host.overviewPanel.reset();
                DialogRegistry.show(player.host.overviewPanel);
                return true;
            }
        }
        return super.handleInput(event);
    }
}
