/*
 * Handles one button action for a dialog. Most paths send a reply keyed by the dialog's index
 * through the shared session in AppState.licenseState and then close the dialog. The default path
 * instead builds a popup of matching items from the session's second job slot table. Choosing an
 * entry in that popup passes the item to the dialog's slot widget.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Action for a SeedPlantDialog2 chosen by type. Types 0 and 2 decline with reply 0, type 1 replies
 * with the slotted item and quantity, and any other value opens a popup of items. Every path that replies also
 * closes the dialog.
 */
public final class DispatchTask14 implements Runnable {
    public final int type;
    public final SeedPlantDialog2 dialog;

    public DispatchTask14(SeedPlantDialog2 a, int i) {
        this.type = i;
        this.dialog = a;
    }

    @Override
    public final void run() {
        int type = this.type;
        SeedPlantDialog2 dialog = this.dialog;
        switch (type) {
            case 0: {
                AppState.licenseState.sendFacing(dialog.index, (byte) 0);
                dialog.close();
                return;
            }
            case 1: {
                short x = dialog.itemSlotWidget.itemId;
                byte dialogId = dialog.index;
                // An item id of 0 or below takes the decline path, so no id or quantity is sent.
                if (x < 1) {
                    AppState.licenseState.sendFacing(dialogId, (byte) 0);
                    dialog.close();
                } else {
                    // reply with the slotted item and its quantity
                    GameSession session = AppState.licenseState;
                    ItemSlotWidget tile = dialog.itemSlotWidget;
                    // Both shorts go into one byte array, id first and quantity second, and are
                    // sent under the dialog's index.
                    session.sendBytePacket(dialogId, AddressUtil.toBytes(new short[] { tile.itemId, tile.quantity }));
                    dialog.close();
                }
                return;
            }
            case 2: {
                AppState.licenseState.sendFacing(dialog.index, (byte) 0);
                dialog.close();
                return;
            }
            default: {
                ItemSlotWidget anchor = dialog.itemSlotWidget;
                // If the slot widget is hidden, nothing is sent or shown, and the dialog stays
                // open.
                if (anchor.isShown()) {
                    WrappingFilter menu = new WrappingFilter();
                    GameSession session = AppState.licenseState;
                    SlotTable2 inventory = session.jobSlots[1];
                    ArrayList<ItemEntry> list = new ArrayList<>();
                    ShortSet seen = new ShortSet();
                    // one entry per distinct item whose id lies in 5485..5491
                    for (ItemEntry item : inventory.snapshot()) {
                        // Duplicates are found by source slot rather than by item id, so each slot
                        // is listed at most once.
                        if (!seen.contains(item.source.slot)) {
                            short itemId = item.info.itemId;
                            if (itemId >= 5485 && itemId <= 5491) {
                                list.add(item);
                                seen.addValue(item.source.slot);
                            }
                        }
                    }
                    // Entries follow ItemEntry's natural ordering, not inventory order.
                    Collections.sort(list);
                    for (ItemEntry item : list) {
                        // The count shown is the slot's total from sumOf, for example "12x "
                        // followed by the item text. Choosing the button calls onDrop with that
                        // entry.
                        menu.addItem(new SpriteMenuButton(inventory.sumOf(item.source.slot) + "x " + item.getText(),
                                TileCache.instance.resolve(item.info, false), 3, 3, 24, 24,
                                () -> anchor.onDrop(item), true));
                    }
                    Button3 layer = dialog.confirmButton;
                    // When no item matches, a single text label is added so the popup is not left
                    // empty.
                    if (menu.entries.size() < 1) {
                        menu.addLabel(Strings2.get(6007), null);
                    }
                    // The popup is centred using the confirm button and the slot widget.
                    KeyboardMenuManager.showCentered(menu, layer, anchor);
                }
                return;
            }
        }
    }
}
