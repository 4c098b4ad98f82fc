package app.core;

/**
 * Buy button of a shop item's preview page: closes the preview and buys one of the previewed item.
 */
public final class PreviewListener implements Runnable {
    public final PreviewPage page;
    public final ItemState item;
    public final int kind;

    public PreviewListener(PreviewPage page, ItemState item, int kind) {
        this.page = page;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            this.page.remove();
            // The same purchase packet the shop's buy button sends, for a quantity of one.
            AppState.licenseState.connection.sendPacket(new ShortPairPacket((byte) 0, this.item.getTier(), (short) 1));
        }
    }
}
