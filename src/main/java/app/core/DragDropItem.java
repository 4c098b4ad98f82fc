/*
 * Holds one item entry in a drag-and-drop slot and shows that item's resolved texture in its
 * sub-sprite. It reports that it never accepts a drop. Its drop, drag-over, drag-end and can-drop
 * callbacks each call AppState.initPlatform(), alongside the parent's behaviour or in place of it.
 */
package app.core;

public final class DragDropItem extends Slot5 implements ItemHolder
{

    public static final int ZERO = 0;
    public ItemEntry item;
    
    public DragDropItem(String group, String title)
    {
        super(group, title);
    }

    @Override
    public final boolean canDrop()
    {
        AppState.initPlatform();
        return false;
    }

    @Override
    public final void onDragStart(DrawContext canvas)
    {
        super.onDragStart(canvas);
    }

    @Override
    public final void onDragEnd()
    {
        super.onDragEnd();
        AppState.initPlatform();
    }

    @Override
    public final void onDrop(DrawContext canvas, int x, int y, int button)
    {
        AppState.initPlatform();
    }

    @Override
    public final boolean onDragOver(KeyEvent2 event)
    {
        AppState.initPlatform();
        return super.onDragOver(event);
    }

    @Override
    public final ItemEntry getItem()
    {
        return this.item;
    }

    @Override
    public final void setItem(ItemEntry xl)
    {
        // xl.source is read before anything is stored, so a null entry or null source throws and
        // leaves item unchanged.
        short sourceId = xl.source.slot;
        this.item = xl;
        // The entry's info is resolved through the shared TileCache and becomes the sub-sprite's
        // only region.
        TextureCache[] localImages = new TextureCache[] { TileCache.instance.resolve(xl.info, false) };
        this.subSprite.setRegions(localImages);
    }
    
    static {
        InternedName dragActive = InternedName.intern("dragActive");
        InternedName dropOk = InternedName.intern("dropOk");
        InternedName dropBlocked = InternedName.intern("dropBlocked");
    }
}
