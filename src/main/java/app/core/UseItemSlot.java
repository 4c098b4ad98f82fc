/*
 * Fixed-size item slot inside a use-item dialog. onDrop decides what a dropped entry does: a null
 * entry clears the slot, an unusable item shows a message, an amount above 1 asks for a quantity,
 * and an amount of 1 places the item at once. Every path except an entry with no info closes the
 * host's popup.
 */
package app.core;

public final class UseItemSlot extends ItemSlotBase {

    public UseItemSlot(UseItemDialog owner) {
        // The slot starts empty, with zero values and TimeSpan.ZERO as its item time, and uses 25
        // insets on both axes.
        super((short) 0, TimeSpan.ZERO, (short) 0, (short) 0, true);
        this.owner = owner;
        this.slotItem = TimeSpan.ZERO;
        AppState.initPlatform();
        this.insetX = 25;
        this.insetY = 25;
        this.setLargeSize();
        this.setStyleName("item-slot");
    }

    @Override
    public final void layoutContents() {
        AppState.initPlatform();
        // Equal minimum, preferred and maximum sizes hold the slot at 100 by 100. onLayout
        // reapplies them on every layout pass.
        setMinimumSize(100, 100);
        setPreferredSize(100, 100);
        setMaxSize(100, 100);
    }

    @Override
    public final void onLayout(SharedLoggerContract event) {
        this.layoutContents();
    }


    @Override
    public final void setItem(byte kind, short slot, short level) {
        // setItem resets slotItem before delegating, so callers must set slotItem after setItem or
        // their value is wiped.
        this.slotItem = TimeSpan.ZERO;
        super.setItem(kind, slot, level);
    }

    @Override
    public final void onDrop(ItemEntry entry) {
        UseItemDialog host = this.owner;
        if (entry != null) {
            GameItem item = entry.info;
            if (item == null) {
                return;
            }

            short level = 9999;
            SlotInfo current;
            // Items without details, or with source slot 1446, get message 8555 and leave the slot
            // unchanged.
            if (item.hasDetails() && entry.source.slot != 1446) {
                level = entry.source.level;
                current = host.currentEntry.source;
                // When the host's current entry is in slot 1028, the amount is capped at that
                // entry's level. A dropped level 50 against a current level 20 becomes 20.
                if (current.slot == 1028 && level > current.level) {
                    level = current.level;
                } else if (current.slot == 1029) {
                    level = (short) Math.min(level, 9999);
                }

                // No path lets the amount exceed 9999.
                if (level > 9999) {
                    level = 9999;
                }

                // An amount above 1 opens an AmountDialog. If one is already open, that dialog and
                // the popup are closed instead, and no new dialog is shown.
                if (level > 1) {
                    AmountDialog open = (AmountDialog) ItemTooltipUtil.findChildOfType(App.instance, AmountDialog.class);
                    if (open != null) {
                        DialogRegistry.dismiss(open);
                        MenuManager menu = host.menuManager;
                        if (menu != null) {
                            menu.dismissPopup();
                        }
                        return;
                    }

                    String message = Strings2.format(8554, Strings2.get(item.nameId));
                    AmountDialog dialog = new AmountDialog(message, level, new ValueCallback2(this, entry, 5), this);
                    App.instance.show(dialog);
                } else {
                    // With an amount of 1, the item is placed directly and its time span is
                    // recorded after setItem.
                    this.setItem(entry.source.kind, entry.source.slot, level);
                    this.slotItem = entry.source.timeSpan;
                }
            } else {
                AppState.licenseState.showMessage(Strings2.get(8555));
                MenuManager menu = host.menuManager;
                if (menu != null) {
                    menu.dismissPopup();
                }
                return;
            }
        } else {
            // A null entry resets the slot to kind 0, slot 0 and level 0, and clears its item
            // time.
            this.setItem((byte) 0, (short) 0, (short) 0);
            this.slotItem = TimeSpan.ZERO;
        }

        // Reached after showing the amount dialog, after a direct placement, or after clearing the
        // slot.
        MenuManager menu = host.menuManager;
        if (menu != null) {
            menu.dismissPopup();
        }

    }

    public TimeSpan slotItem;
    public final UseItemDialog owner;
}
