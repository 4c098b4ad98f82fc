/*
 * A 100-by-100 item slot inside a CrushGameScreen that takes dropped items and reports a progress
 * value back to its screen. Each drop is checked first. Items above level 1 go through an amount
 * dialog, and the rest are placed directly. Each placement runs setItem, which clears the stored
 * time span. Unless this slot is the screen's messageBox, setItem also recomputes the screen's
 * progress from the pause button's item.
 */
package app.core;

/**
 * A slot that holds an item.
 */
public final class CrushGameSlot extends ItemSlotBase {
    public final CrushGameScreen container;
    public TimeSpan item;

    public CrushGameSlot(CrushGameScreen parent) {
        super((short) 0, TimeSpan.ZERO, (short) 0, (short) 0, false);
        this.container = parent;
        AppState.ensureInitialized();
        this.item = TimeSpan.ZERO;
        AppState.ensureInitialized();

        this.insetX = 25;
        this.insetY = 25;

        this.setLargeSize();
        this.setStyleName("item-slot");
    }

    @Override
    public final void layoutChildren() {
        // Size, minimum and maximum are all set to the same 100 by 100, so layout can neither
        // stretch nor shrink the slot.
        final int cellWidth = 100;
        final int cellHeight = 100;

        AppState.ensureInitialized();
        this.setSize(cellWidth, cellHeight);
        this.setMinimumSize(cellWidth, cellHeight);
        this.setMaxSize(cellWidth, cellHeight);
    }

    @Override
    public final void onRefresh(DrawContext event) {
        this.layoutChildren();
    }

    @Override
    public final void setItem(byte itemType, short itemIndex, short itemAmount) {
        this.item = TimeSpan.ZERO;
        super.setItem(itemType, itemIndex, itemAmount);

        if (this == container.messageBox) {
            return;
        }

        short itemId = container.pauseButton.itemId;
        short progress = 0;

        // Progress is the pause button's quantity only for an id of at least 1 whose item has
        // details and is not 1446. Otherwise it stays 0.
        if (itemId >= 1) {
            GameItem itemInfo = ItemRegistry2.INSTANCE.getOrCreate(itemId);
            if (itemInfo.hasDetails() && itemInfo.itemId != 1446) {
                progress = container.pauseButton.quantity;
            }
        }

        container.setProgress(progress);
    }

    @Override
    public final void onDrop(ItemEntry entry) {
        if (this == container.messageBox) {
            return;
        }

        if (entry == null) {
            this.setItem((byte) 0, (short) 0, (short) 0);
            this.item = TimeSpan.ZERO;
            return;
        }

        GameItem itemInfo = entry.info;
        if (itemInfo == null) {
            return;
        }

        if (!itemInfo.hasDetails()) {
            String errorMessage = Strings2.get(8572);
            AppState.licenseState.showMessage(errorMessage);
            return;
        }

        SlotInfo source = entry.source;
        short asoTier = source.level;

        // A level above 1 opens an amount dialog instead of placing the item, or closes one that
        // is already open.
        if (asoTier > 1) {
            AmountDialog confirmDialog = (AmountDialog) ItemTooltipUtil.findChildOfType(App.instance, AmountDialog.class);
            if (confirmDialog != null) {
                DialogRegistry.close(confirmDialog);
                return;
            }

            String itemName = Strings2.get(itemInfo.nameId);
            String message = Strings2.format(8575, itemName);
            AmountDialog dialog = new AmountDialog(message, asoTier, new ValueCallback2(this, entry, 4), this);
            App.instance.addChild(dialog);
            return;
        }

        this.setItem(source.kind, source.slot, asoTier);
        // This must come after setItem, because setItem resets item to ZERO.
        this.item = source.timeSpan;
    }
}
