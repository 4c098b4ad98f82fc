/*
 * Builds a 92-pixel square dex entry button from a player slot. Locked entries show a blank icon
 * and "???"; unlocked ones pick an item icon, an optional overlay and label text by the slot's
 * occupant kind. The base icon lives in the inherited sizer sprite and is set through
 * applyItemIcon, while iconSprite carries the overlay (day/night frames, regions, move or style
 * tiles). After the switch both sprites are scaled by two with their offsets doubled, so offsets
 * set inside the switch are in unscaled units. onDraw advances the overlay animation before each
 * normal draw.
 */
package app.core;

public final class DexSlotButton extends ResizableButton {
    /**
     * Overlay drawn over the item icon; only some occupant kinds give it frames and an offset, the
     * rest leave it as constructed.
     */
    public final AnimatedSprite iconSprite;

    public DexSlotButton(final PlayerSlot slot, final DexState set) {
        super("", 92, 92);
        iconSprite = new AnimatedSprite(this);
        setStyleName("monsterdex-button");
        setAutoSize(false);
        // The parent is fetched before the check because an entry is unlocked when either its own
        // code or its parent's unit id is set in group 0 of the dex state.
        final Unit3 parent = ItemRegistry3.instance().findByCode(slot.flags).parent;
        final short code = slot.flags;
        if (!set.isSet((byte) 0, code) && (parent == null || !set.isSet((byte) 0, parent.unitId))) {
            // Locked path: blank icon, placeholder label and a 6-pixel nudge; it returns before
            // the doubling below, so the offset (10, 4) ends as an unscaled (10, 10).
            applyItemIcon((short) 0);
            final AnimatedSprite sizer = this.sizer;
            sizer.setOffset(sizer.offsetX, sizer.offsetY + 6);
            setLabel("???");
            this.margin = 0;
            return;
        }
        final int index = slot.slotIndex;
        String text = String.valueOf(index);
        final SlotKind kind = slot.occupant;
        // Dispatch uses the enum ordinal, so the case numbers are tied to SlotKind's declaration
        // order; reordering or inserting constants there changes which branch runs.
        switch (kind.ordinal()) {
            case 1: {
                applyItemIcon((short) 5218);
                break;
            }
            case 2:
            case 3: {
                // HAPPINESS_DAY takes the day frames; the other kind in this pair takes the night
                // frames.
                iconSprite.setFrames(kind == SlotKind.HAPPINESS_DAY ? AssetBank.getInstance().dayFrames : AssetBank.getInstance().nightFrames);
                applyItemIcon((short) 5218);
                iconSprite.setOffset(20, 10);
                this.sizer.setOffset(0, 6);
                break;
            }
            // These kinds also show a sub-label made of string 59 and the slot index, which
            // affects the final 6-pixel drop further down.
            case 4:
            case 14: {
                applyItemIcon((short) 5050);
                setSubLabel(Strings2.get(59) + " " + index);
                break;
            }
            case 5: {
                applyItemIcon((short) 5437);
                break;
            }
            case 6:
            case 8: {
                // The slot index doubles as an item id here, and the cast keeps only its low 16
                // bits.
                final short itemId = (short) index;
                applyItemIcon(itemId);
                text = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(itemId).nameId);
                break;
            }
            case 7: {
                applyItemIcon((short) 5437);
                short baseCode;
                // Only code 617 maps to base 588; every other code of this kind uses 616, and the
                // label shows that base's name.
                if (code == 617) {
                    baseCode = 588;
                } else {
                    baseCode = 616;
                }
                text = ItemRegistry3.instance().findByCode(baseCode).getName(false);
                break;
            }
            case 9: {
                applyItemIcon((short) 5057);
                break;
            }
            case 10: {
                applyItemIcon((short) 5056);
                break;
            }
            case 11: {
                applyItemIcon((short) 5058);
                break;
            }
            case 12:
            case 13: {
                applyItemIcon((short) 0);
                setSubLabel(Strings2.get(59) + " " + index);
                break;
            }
            case 15: {
                applyItemIcon((short) 5004);
                break;
            }
            case 16: {
                applyItemIcon((short) 5261);
                break;
            }
            case 17:
            case 18: {
                // One fixed region, index 0 for ITEM_MALE and 1 for the other kind, placed at (28,
                // 26) before doubling.
                final Frame2[] frames = new Frame2[1];
                final AssetBank icons = AssetBank.getInstance();
                frames[0] = icons.regions[kind == SlotKind.ITEM_MALE ? 0 : 1];
                iconSprite.setFrames(frames);
                iconSprite.setOffset(28, 26);
                final short itemId = (short) index;
                applyItemIcon(itemId);
                text = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(itemId).nameId);
                break;
            }
            case 19:
            case 20: {
                iconSprite.setFrames(kind == SlotKind.LEVEL_ITEM_DAY ? AssetBank.getInstance().dayFrames : AssetBank.getInstance().nightFrames);
                final short itemId = (short) index;
                applyItemIcon(itemId);
                iconSprite.setOffset(20, 10);
                this.sizer.setOffset(0, 6);
                text = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(itemId).nameId);
                break;
            }
            case 21: {
                final GameItem item = ItemRegistry2.INSTANCE.getOrCreate((short) 5332);
                iconSprite.setRegions(TileCache.instance.resolve(item, false));
                iconSprite.setSize(24, 24);
                applyItemIcon((short) 5050);
                iconSprite.setOffset(20, 10);
                this.sizer.setOffset(0, 6);
                // Here the index is a move, looked up in the move registry, not the item registry.
                text = Strings2.get(ItemRegistry.getInstance().getById((short) index).nameId);
                break;
            }
            case 22: {
                final short baseCode = (short) index;
                // The index is normalized to a style variant in group 0 before its tiles are
                // fetched, but the label still names the unnormalized code.
                final short variant = IconFactory.normalizeStyleId((byte) 0, baseCode);
                iconSprite.setAtlasFrames(IconFactory.INSTANCE.getTiles((byte) 0, variant, false, false));
                applyItemIcon((short) 5050);
                iconSprite.setOffset(16, 2);
                this.sizer.setOffset(0, 6);
                text = ItemRegistry3.instance().findByCode(baseCode).getName(false);
                break;
            }
            case 23:
            case 24: {
                setSubLabel(Strings2.get(59) + " " + index);
                final Frame2[] frames = new Frame2[1];
                final AssetBank icons = AssetBank.getInstance();
                frames[0] = icons.regions[kind == SlotKind.LEVEL_MALE ? 0 : 1];
                iconSprite.setFrames(frames);
                iconSprite.setOffset(28, 4);
                applyItemIcon((short) 5050);
                break;
            }
            case 25:
            case 26:
            case 27: {
                applyItemIcon((short) 5442);
                break;
            }
            default: {
                applyItemIcon((short) 0);
                break;
            }
        }
        // Text defaults to the slot index as a string unless a case replaced it with a name; it
        // fills the format string at labelIndex + 2550.
        setLabel(Strings2.format(kind.labelIndex + 2550, text));
        this.margin = 0;
        AppState.initPlatform();
        AnimatedSprite sizer = this.sizer;
        sizer.scale = 2.0f;
        // Doubling offsets along with the scale keeps positions proportional: the default icon
        // offset (10, 4) becomes (20, 8), and the (0, 6) used by overlay kinds becomes (0, 12).
        sizer.setOffset(sizer.offsetX * 2, sizer.offsetY * 2);
        final AnimatedSprite iconSprite = this.iconSprite;
        iconSprite.scale = 2.0f;
        iconSprite.setOffset(iconSprite.offsetX * 2, iconSprite.offsetY * 2);
        // With no sub-label the icon drops another 6 pixels after scaling, so (20, 8) ends at (20,
        // 14).
        if (this.subText.equals("")) {
            final AnimatedSprite sizer2 = this.sizer;
            sizer2.setOffset(sizer2.offsetX, sizer2.offsetY + 6);
        }
    }

    /**
     * Replaces the base icon with item n's texture and resets its size to 24x24 and its offset to
     * (10, 4); cases wanting another offset must set it after this call, as several do.
     */
    public void applyItemIcon(final short n) {
        final GameItem orCreate = ItemRegistry2.INSTANCE.getOrCreate(n);
        final TextureCache[] array = {TileCache.instance.resolve(orCreate, false)};
        final AnimatedSprite sizer = this.sizer;
        sizer.setRegions(array);
        sizer.setSize(24, 24);
        sizer.setOffset(10, 4);
    }

    @Override
    public void onDraw(final DrawContext context) {
        // Advance the overlay's animation first so the parent draws its current frame.
        this.iconSprite.updateFrame();
        super.onDraw(context);
    }
}
