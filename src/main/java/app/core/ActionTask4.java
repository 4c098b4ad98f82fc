/*
 * Carries out a seed dialog action chosen by mode, on the session held in AppState.licenseState.
 * Mode 1 tallies how many of the owner's slots hold each item. It then checks every tallied item
 * against the capacity of job slot table 1. If all pass, it opens an AmountDialog whose maximum is
 * the smallest number of full sets that table's stock covers; otherwise it sends the encoded slots
 * and dismisses. Mode 0, any other mode, and mode 1 with no items all send facing 0 and dismiss.
 */
package app.core;

/**
 * Runs one of the seed dialog's actions, chosen by mode. Mode 1 checks the job
 * slots' stock for the slotted items and asks for a quantity; the other modes
 * send the default answer and dismiss the dialog.
 */
public final class ActionTask4 implements Runnable {
    public final int mode;
    public final SeedPlantDialog3 owner;

    public ActionTask4(SeedPlantDialog3 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        SlotTable2 slotCollection;
        switch (this.mode) {
            case 0:
                AppState.licenseState.sendFacing(owner.seedType, (byte) 0);
                owner.dismiss();
                return;
            case 1:
                GameSession world = AppState.licenseState;
                FlagEnum flag = FlagEnum.DEFAULT;
                slotCollection = world.jobSlots[1];
                // Count how many slots hold each item; empty slots are skipped.
                ShortByteMap m = new ShortByteMap();
                for (ItemSlot slot : owner.slots) {
                    short id = slot.itemId;
                    if (id >= 1) {
                        int index = m.addKey(id);
                        boolean added;
                        // addKey returns a negative value for a key already present, encoded as
                        // minus the index minus one; decoding it lets the existing count be
                        // incremented.
                        if (index < 0) {
                            index = -index - 1;
                            m.values[index]++;
                            added = false;
                        } else {
                            m.values[index] = 1;
                            added = true;
                        }
                        if (added) {
                            // Only a newly inserted key gets the afterInsert call.
                            m.afterInsert(m.added);
                        }
                    }
                }
                int size = m.size;
                byte seedType = owner.seedType;
                if (size < 1) {
                    AppState.licenseState.sendFacing(seedType, (byte) 0);
                    owner.dismiss();
                    return;
                }
                boolean allOk = true;
                for (short id : m.keys()) {
                    // Each item needs room for twice its slot count; one failing item clears
                    // allOk, though the loop still checks the rest.
                    if (!slotCollection.hasCapacity((byte) -1, id, (short) (m.get(id) * 2))) {
                        allOk = false;
                    }
                }
                if (allOk) {
                    // 2499 is the ceiling for the offered quantity.
                    short minQty = 2499;
                    for (short id : m.keys()) {
                        // Integer division gives how many whole sets the stock covers: items 5, 5,
                        // 7 with stock sums 9 and 3 give 9/2=4 and 3/1=3, so minQty becomes 3.
                        int groupSize = slotCollection.sumOf(id) / m.get(id);
                        minQty = groupSize < minQty ? (short) groupSize : minQty;
                    }
                    ItemSlot item2 = owner.fillerSlot;
                    String dialog = Strings2.format(8563, item2.itemId < 1 ? "???" : Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(item2.itemId).itemId));
                    App.instance.addChild(new AmountDialog(dialog, minQty, new SeedPlantConfirm(owner), owner));
                    return;
                }
                AppState.licenseState.sendBytePacket(seedType, owner.encodeSlots((short) 1));
                owner.dismiss();
                return;
            default:
                AppState.licenseState.sendFacing(owner.seedType, (byte) 0);
                owner.dismiss();
                return;
        }
    }
}
