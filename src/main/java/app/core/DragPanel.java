/*
 * Button that shows an item's texture and reacts to drag and input events, while reporting that
 * dragging is not enabled.
 */
package app.core;

public final class DragPanel extends ResizableButton implements ItemHolder {
    static {
        // Interns three state names once, when the class loads.
        InternedName.intern("dragActive");
        InternedName.intern("dropOk");
        InternedName.intern("dropBlocked");
    }

    public ItemEntry item;

    public DragPanel(String label, int width, int height) {
        super(label, width, height);
    }

    @Override
    public final boolean isDragEnabled() {
        // Always answers false, after running platform setup.
        AppState.initPlatform();
        return false;
    }

    @Override
    public final void onDragStart(DrawContext dh) {
        super.onDragStart(dh);
    }

    @Override
    public final ItemEntry getItem() {
        return this.item;
    }

    @Override
    public final void setItem(ItemEntry item) {
        short sourceId = item.source.slot;
        // Stores the item, then sets the sizer to the single texture resolved from the item's
        // info.
        this.item = item;
        TextureCache[] tiles = {TileCache.instance.resolve(item.info, false)};
        this.sizer.setRegions(tiles);
    }

    @Override
    public final void onDragMove(DrawContext dh, int x, int y, int item) {
        AppState.initPlatform();
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // A display-code event cancels any drag in progress before the superclass handles the
        // event.
        if (ConversionUtils.isDisplayCode(event.type)) {
            App.instance.cancelDrag();
        }
        AppState.initPlatform();
        return super.handleInput(event);
    }
}
