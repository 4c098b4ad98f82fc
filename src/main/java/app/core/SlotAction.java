package app.core;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class SlotAction implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public SlotAction() {
    }

    public SlotAction(int arg0) {
        this.args = new Object[]{arg0};
        this.action = arg0;
    }

    public SlotAction(RomSelectScreen arg0, byte arg1, String arg2, int arg3) {
        this.args = new Object[]{arg0, arg1, arg2, arg3};
        this.action = arg3;
    }

    public SlotAction(AvatarCustomizer arg0, AvatarPart arg1, int arg2) {
        this.args = new Object[]{arg0, arg1, arg2};
        this.action = arg2;
    }

    /**
     * The ROM screen's slot button (action 1) tells where the slot's ROM is read from: the path
     * the settings keep for its type, with the type's name. The customizer's part actions: its
     * swatch (0) and SELECT on its row (2) open the part's colour dialog; its box's change (1) puts
     * the entry picked on the outfit (no item, for a stackable part, clears it), not while the
     * customizer moves the boxes itself (updating).
     */
    @Override
    public void run() {
        if (args.length == 4 && args[0] instanceof RomSelectScreen) {
            RomSelectScreen.showRomInfo(new AssetKey(RomSelectScreen.getRomPath((Byte) args[1])), (String) args[2]);
        } else if (args.length == 3 && args[0] instanceof AvatarCustomizer) {
            AvatarCustomizer owner = (AvatarCustomizer) args[0];
            AvatarPart slot = (AvatarPart) args[1];
            if (action != 1) {
                owner.selectPart(slot);
                return;
            }
            int picked = owner.optionBoxes[slot.id].selection.index;
            if (owner.updating || picked < 0) {
                return;
            }
            Tag5 entry = (Tag5) owner.optionLists[slot.id].getValue2(picked);
            ItemDef item = entry.id == -1 ? null : slot.touchItem(entry.id);
            // A colourable item takes its entry's colour, or keeps the part's when the entry has none.
            byte colour = item == null || !item.hasExtraFlag() ? 0 : entry.firstIndex >= 0 ? entry.firstIndex : owner.outfit.kinds[slot.id];
            owner.outfit.setEntry(colour, entry.level, slot, entry.id);
            owner.swatches[slot.id].setActive(item != null && item.hasExtraFlag());
            owner.layoutPreviews();
        }
    }
}
