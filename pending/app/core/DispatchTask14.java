package app.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Action for a SeedPlantDialog2 chosen by type. Types 0 and 2 decline with reply 0, type 1 replies
 * with the tile position, and any other value opens a popup of items. Every path that replies also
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
                Game.session.sendReply(dialog.dialogId, (byte) 0);
                dialog.close();
                return;
            }
            case 1: {
                short x = dialog.target.x;
                byte dialogId = dialog.dialogId;
                // A target x below 1 gets the same decline reply (0) as types 0 and 2, instead of
                // coordinates.
                if (x < 1) {
                    Game.session.sendReply(dialogId, (byte) 0);
                    dialog.close();
                } else {
                    // reply with the tile position
                    Session session = Game.session;
                    PacketWriter writer = new PacketWriter();
                    TileView tile = dialog.tile;
                    writer.write(tile.x);
                    writer.write(tile.y);
                    session.sendReplyData(dialogId, Payloads.wrap(writer.toByteArray()));
                    dialog.close();
                }
                return;
            }
            case 2: {
                Game.session.sendReply(dialog.dialogId, (byte) 0);
                dialog.close();
                return;
            }
            default: {
                Widget anchor = dialog.tile;
                // With the anchor hidden nothing happens: no reply is sent and the dialog stays
                // open.
                if (anchor.isShown()) {
                    PopupMenu menu = new PopupMenu();
                    Session session = Game.session;
                    Defaults defaults = Defaults.INSTANCE;
                    Inventory inventory = session.inventories[1];
                    ArrayList<InventoryItem> list = new ArrayList<>();
                    IdSet seen = new IdSet();
                    // one entry per distinct item whose id lies in 5485..5491
                    for (InventoryItem item : inventory.getItems()) {
                        // Dedup is by ref id, so stacks sharing one id show once, with countOf
                        // giving the total.
                        if (!seen.contains(item.ref.id)) {
                            short itemId = item.definition.itemId;
                            if (itemId >= 5485 && itemId <= 5491) {
                                list.add(item);
                                seen.add(item.ref.id);
                            }
                        }
                    }
                    // Entries follow InventoryItem's natural ordering, not inventory order.
                    Collections.sort(list);
                    for (InventoryItem item : list) {
                        menu.addItem(new MenuItem(inventory.countOf(item.ref.id) + "x " + item.getName(),
                                Icons.instance.getIcon(item.definition, false), 3, 3, 24, 24,
                                new ItemAction(dialog, 8, item), true));
                    }
                    Layer layer = dialog.layer;
                    // With no matching items the menu gets a text entry (action 7), so the popup
                    // is never empty.
                    if (menu.items.size() < 1) {
                        menu.addText(Strings2.getString(6007), new DialogAction(7, dialog));
                    }
                    Popups.show(menu, layer, anchor);
                }
                return;
            }
        }
    }
}
