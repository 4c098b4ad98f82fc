/*
 * Carries a target object, an item entry and a kind code, and when runAt receives the chosen
 * number it acts on the target according to kind. Kinds 0 to 7 each cast the target to a different
 * screen or slot type and then either confirm a destroy or place the item with that count. Any
 * other kind sends the count for a box slot to the server. The kind must match the target's real
 * type, since each branch casts without checking.
 */
package app.core;

public final class ValueCallback2 implements IndexedRunnable
{
    public final int kind;
    public final Object target;
    public final ItemEntry entry;

    public ValueCallback2(Object target, ItemEntry entry, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.entry = entry;
    }
    @Override
    public final void runAt(int index)
    {
        switch (kind)
        {
            case 0:
                ((InventoryTabbedFrame) target).confirmDestroy(entry, (short) MathUtils.clampInt(index, 1, 9999));
                break;
            case 1:
                // Sets the item with the count and copies the source's timeSpan as channelType
                // before the prompt is shown.
                ItemPromptScreen prompt = (ItemPromptScreen) target;
                prompt.setItem(entry.source.kind, entry.source.slot, (short) index);
                prompt.channelType = entry.source.timeSpan;
                DialogRegistry.show(prompt);
                break;

            // Same destroy confirmation as kind 0, routed through the panel's host.
            case 2:
                ((InventoryItemPanel) target).host.confirmDestroy(entry, (short) MathUtils.clampInt(index, 1, 9999));
                break;
            case 3:
                ItemSlotWidget itemSlotWidget = (ItemSlotWidget) target;
                itemSlotWidget.setItem(entry.source.kind, entry.source.slot, (short) index);
                DialogRegistry.show(itemSlotWidget.inventory.panel);
                break;
            case 4:
                // Kinds 4 to 6 set the item with the count, then store the source's timeSpan in
                // the slot's own field.
                CrushGameSlot itemSlot3 = (CrushGameSlot) target;
                itemSlot3.setItem(entry.source.kind, entry.source.slot, (short) index);
                itemSlot3.item = entry.source.timeSpan;
                break;
            case 5:
                UseItemSlot itemSlotWidget3 = (UseItemSlot) target;
                itemSlotWidget3.setItem(entry.source.kind, entry.source.slot, (short) index);
                itemSlotWidget3.slotItem = entry.source.timeSpan;
                break;
            case 6:
                GemSlot itemSlot4 = (GemSlot) target;
                itemSlot4.setItem(entry.source.kind, entry.source.slot, (short) index);
                itemSlot4.item = entry.source.timeSpan;
                break;
            case 7:
                ItemSlotPanel itemSlotPanel = (ItemSlotPanel) target;
                // Argument order differs from the setItem calls: kind, timeSpan, slot, then count.
                itemSlotPanel.equipItem(entry.source.kind, entry.source.timeSpan, entry.source.slot, (short) index);
                // The count confirmed ends the drop: the slot tells its listeners, as Clock2.handItem
                // does of a single item (the mail's postage is recounted).
                itemSlotPanel.state.notifyListeners();
                break;
            default:
                // Sends a ShortFieldsPacket holding the box slot's sortKey, the source timeSpan
                // and the count, but only while the session has a dungeon instance; otherwise the
                // choice is dropped.
                final GameSession session = AppState.licenseState;
                short slotIndex = ((BoxSlotWidget) target).sortKey;
                TimeSpan item = entry.source.timeSpan;
                short amount = (short) index;
                if (session.dungeonInstance != null)
                {
                    ShortFieldsPacket packet = new ShortFieldsPacket();
                    packet.prefixCode = slotIndex;
                    packet.kind26 = item;
                    packet.suffixCode = amount;
                    session.connection.sendPacket(packet);
                }
                break;
        }
    }

    @Override
    public final void run()
    {
    }
}
