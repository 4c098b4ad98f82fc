/*
 * A fixed-size item slot inside SeedPlantDialog2 that takes dropped items. A stack of more than
 * one opens an amount prompt, a single item is placed directly, and a null drop clears the slot.
 * When the widget is the dialog's itemSlotWidget2, it ignores drops and skips count updates. For
 * any other slot, setting an item recomputes the dialog's counts from the item held by
 * itemSlotWidget.
 */
package app.core;

public final class ItemSlotWidget extends ItemSlotBase {
    public final SeedPlantDialog2 inventory;

    public ItemSlotWidget(SeedPlantDialog2 inventory) {
        super((short) 0, TimeSpan.ZERO, (short) 0, (short) 0, true);
        this.inventory = inventory;
        this.insetX = 12;
        this.insetY = 6;
        setStyleName("item-slot");
    }

    @Override
    public final void layoutContents() {
        // Size, minimum and maximum are all 48, so layout can neither stretch nor shrink the slot.
        setSize(48, 48);
        setMinimumSize(48, 48);
        setMaxSize(48, 48);
    }

    @Override
    public final void onLayout(SharedLoggerContract event) {
        layoutContents();
    }

    @Override
    public final void setItem(byte kind, short slot, short level) {
        super.setItem(kind, slot, level);
        SeedPlantDialog2 inventory = this.inventory;
        if (this != inventory.itemSlotWidget2) {
            // The lookup reads the dialog's itemSlotWidget, not this slot's own item. For example,
            // 5485 there maps to 5493, and the maxHp of item 5493 becomes the count. Any id
            // outside 5485 to 5491 gives 0, which resets the counts.
            int itemId =
                    switch (inventory.itemSlotWidget.itemId) {
                        case 5485 -> 5493;
                        case 5486 -> 5494;
                        case 5487 -> 5498;
                        case 5488 -> 5497;
                        case 5489 -> 5496;
                        case 5490 -> 5492;
                        case 5491 -> 5495;
                        default -> 0;
                    };
            if (itemId < 1) {
                inventory.updateCounts(0, (short) 0);
            } else {
                GameItem item = ItemRegistry2.INSTANCE.getOrCreate((short) itemId);
                inventory.updateCounts(item.maxHp, (short) itemId);
            }
        }
    }

    @Override
    public final void onDrop(ItemEntry entry) {
        SeedPlantDialog2 inventory = this.inventory;
        if (this == inventory.itemSlotWidget2) {
            return;
        }
        if (entry != null) {
            GameItem itemDefinition = entry.info;
            if (itemDefinition == null) {
                return;
            }
            SlotInfo source = entry.source;
            short level = source.level;
            // A level above 1 means a quantity must be chosen. If an AmountDialog is already open,
            // it is focused instead of a second one being created.
            if (level > 1) {
                AmountDialog existingItemDialog =
                        (AmountDialog)
                                ItemTooltipUtil.findChildOfType(App.instance, AmountDialog.class);
                if (existingItemDialog != null) {
                    DialogRegistry.focus(existingItemDialog);
                    return;
                }
                String template = Strings2.get(itemDefinition.nameId);
                String prompt = Strings2.format(8583, template);
                AmountDialog dialog =
                        new AmountDialog(
                                prompt,
                                level,
                                new ValueCallback2(this, entry, 3),
                                null);
                App.instance.show(dialog);
            } else {
                // With a level of 0 or 1 the item is placed at once, and focus moves to the
                // dialog's confirm button.
                short slot = source.slot;
                setItem(source.kind, slot, level);
                DialogRegistry.focus(inventory.confirmButton);
            }
        } else {
            setItem((byte) 0, (short) 0, (short) 0);
        }
    }
}
