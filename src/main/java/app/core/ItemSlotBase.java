/*
 * A clickable item slot widget that shows an optional quantity label, a description or info panel
 * icon, and a tile-based image picked from the sign of itemId. The constructor and setItem both
 * run updateItemView and then refreshIcon, so the label and the image stay in step with the same
 * itemId, quantity and tier fields. The size and inset fields are read only by refreshIcon, so
 * changing them needs a later refresh. setDropState toggles style states during drag and drop, and
 * onMouseEvent runs onClick for a matching mouse event.
 */
package app.core;

public abstract class ItemSlotBase extends Slot5 {

    public static final InternedName DRAG_ACTIVE = InternedName.intern("dragActive");
    public static final InternedName DROP_OK = InternedName.intern("dropOk");
    public static final InternedName DROP_BLOCKED = InternedName.intern("dropBlocked");
    /**
     * Fixed at construction; nothing here reads it.
     */
    public final short sortKey;
    /**
     * Zero means empty, a negative value is a negated species id, and a positive value is used
     * directly as a tile id by refreshIcon.
     */
    public short itemId;
    public Runnable onClick;
    public boolean inputDisabled;
    /**
     * Copied onto the icon only when refreshIcon sets a tile, so edits take effect on the next
     * refresh.
     */
    public int insetX = 6;
    public int insetY = 4;
    public int width = 24;
    public int height = 24;
    public ActivityHolder tooltip;
    public TimeSpan itemKind;
    /**
     * Any negative value hides the count label, while 0 still shows "0x".
     */
    public short quantity;
    public byte tier;

    public ItemSlotBase(final short itemId,
                     final TimeSpan kind,
                     final short qty,
                     final short sortKey,
                     final boolean hasTooltip) {
        super("", "");
        this.setCssClass("item-slot");
        this.sortKey = sortKey;
        this.itemId = itemId;
        this.itemKind = kind;
        this.quantity = qty;
        this.updateItemView();
        this.refreshIcon();
    }

    /**
     * At most one drop state is on: (true, false) sets only DROP_BLOCKED, and dragActive false
     * clears both.
     */
    public final void setDropState(final boolean dragActive, final boolean canDrop) {
        this.states.setEnabled(DROP_OK, dragActive && canDrop);
        this.states.setEnabled(DROP_BLOCKED, dragActive && !canDrop);
    }

    /**
     * Restores full opacity on every call; any itemId below 1, negative species ids included,
     * shows as an empty slot here.
     */
    public void updateItemView() {
        CompressedTextIterator.reset();
        this.opacity = 100;
        if (this.itemId < 1) {
            this.setLabel("");
            this.setIcon(null);
        } else {
            final GameItem item = ItemRegistry2.INSTANCE.getOrCreate(this.itemId);
            if (this.quantity > -1) {
                this.setLabel(this.quantity + "x");
            } else {
                this.setLabel("");
            }

            // ItemInfoPanel reads the current tier, which the constructor leaves at 0 and setItem
            // assigns before this method runs.
            if (item.owner != null) {
                this.setIcon(new ItemInfoPanel(item, this.tier, null));
            } else {
                this.setIcon(Formatter.describe(item));
            }

        }
    }

    public void refreshIcon() {
        if (this.itemId == 0) {
            this.icon.clearFrames();
        } else if (this.itemId < 0) {
            // The id is negated back, so -25 looks up 25, and -32768 stays -32768 after the short
            // cast.
            final PokemonSpecies species = ItemRegistry.getInstance().getById((short) (-1 * this.itemId));
            // An unknown species clears the frames and skips the size and offset update.
            if (species == null) {
                this.icon.clearFrames();
            } else {
                // Each type ordinal maps to one tile id; ordinal 9 and any ordinal without a case
                // fall to tile 0.
                switch (species.getType(null, null).ordinal()) {
                    case 0:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5420, false));
                        break;
                    case 1:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5335, false));
                        break;
                    case 2:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5421, false));
                        break;
                    case 3:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5333, false));
                        break;
                    case 4:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5353, false));
                        break;
                    case 5:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5350, false));
                        break;
                    case 6:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5403, false));
                        break;
                    case 7:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5392, false));
                        break;
                    case 8:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5401, false));
                        break;
                    case 9:
                    default:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 0, false));
                        break;
                    case 10:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5388, false));
                        break;
                    case 11:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5422, false));
                        break;
                    case 12:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5349, false));
                        break;
                    case 13:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5351, false));
                        break;
                    case 14:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5330, false));
                        break;
                    case 15:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5334, false));
                        break;
                    case 16:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5329, false));
                        break;
                    case 17:
                        this.icon.setRegions(TileCache.instance.getTileOrEmpty((short) 5328, false));
                }

                // Runs only after a tile was chosen; the clearing branches keep the previous size
                // and offset.
                this.icon.setSize(this.width, this.height);
                this.icon.setOffset(this.insetX, this.insetY);
            }
        } else {
            this.icon.setRegions(TileCache.instance.getTileOrEmpty(this.itemId, false));
            this.icon.setSize(this.width, this.height);
            this.icon.setOffset(this.insetX, this.insetY);
        }

    }

    @Override
    public void draw(final DrawContext context) {
        // A disabled slot draws nothing at all, not a dimmed version.
        if (!this.inputDisabled) {
            super.draw(context);
        }

    }

    /**
     * Doubles the default 24 only in the fields; call refreshIcon afterwards to resize a shown
     * icon.
     */
    public final void setLargeSize() {
        this.width = 48;
        this.height = 48;
    }

    public void setItem(final byte tier, final short itemId, final short quantity) {
        this.itemId = itemId;
        // A non-positive id forces the count to 0; for example, itemId -5 with quantity 7 stores
        // 0.
        this.quantity = itemId <= 0 ? 0 : quantity;
        this.tier = tier;
        this.updateItemView();
        this.refreshIcon();
    }

    public void onDrop(final ItemEntry entry) {
    }

    @Override
    public void drawOverlay(final DrawContext handle, final int x, final int y, final int opacity) {
    }

    @Override
    public boolean onMouseEvent(final KeyEvent2 event) {
        // Type 4 with button 0 is consumed even when onClick is null, so the parent handler never
        // sees it.
        if (event.isValid() && event.type == 4 && event.button == 0) {
            if (this.onClick != null) {
                this.onClick.run();
            }

            return true;
        } else {
            return super.onMouseEvent(event);
        }
    }

}
