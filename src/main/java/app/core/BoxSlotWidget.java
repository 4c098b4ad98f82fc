/*
 * Reacts to an item dropped onto a slot. A missing entry or missing item info makes the drop do
 * nothing, and so does a set side flag in the session's dungeon grid. A source level above 1 opens
 * an amount dialog. Otherwise a packet for this slot goes out when a dungeon grid exists.
 */
package app.core;

public final class BoxSlotWidget extends ItemSlotBase {
    public BoxSlotWidget(short slotId, boolean isDestroyable) {
        super((short) -1, TimeSpan.ZERO, (short) 0, slotId, isDestroyable);
    }

    @Override
    public final void onDrop(ItemEntry entry) {
        if (entry == null) {
            return;
        }
        final GameSession session = AppState.licenseState;
        SlotPair3 grid = session.dungeonInstance;
        if (grid != null && grid.sideFlagsA[grid.side]) {
            return;
        }
        GameItem info = entry.info;
        if (info == null) {
            return;
        }
        SlotInfo source = entry.source;
        short tier = source.level;
        if (tier > 1) {
            // Only one AmountDialog is kept: an open one is shown again instead of a second being
            // added.
            AmountDialog existing = (AmountDialog)
                    ItemTooltipUtil.findChildOfType(App.instance, AmountDialog.class);
            if (existing != null) {
                DialogRegistry.show(existing);
            } else {
                String message =
                        Strings2.format(1962, Strings2.get(info.nameId));
                AmountDialog dialog =
                        new AmountDialog(message, tier, new ValueCallback2(this, entry, 8), null);
                App.instance.addDialog(dialog);
            }
            return;
        }
        short slotId = this.sortKey;
        // Without a dungeon grid, a level 0 or 1 drop sends nothing.
        if (grid != null) {
            ClientConnection2 conn = session.connection;
            ShortFieldsPacket packet = new ShortFieldsPacket();
            packet.prefixCode = slotId;
            packet.kind26 = source.timeSpan;
            packet.suffixCode = 1;
            conn.sendPacket(packet);
        }
    }
}
