/*
 * A Runnable that finishes a SeedPlantDialog: it sends the dialog's plant type to the shared
 * GameSession held in AppState.licenseState, then dismisses the dialog. The mode chosen at
 * construction decides what is sent. Mode 0 sends a facing with 0. Mode 1 sends the item codes of
 * the dialog's filled seed slots. Any other mode first clears the counts of job slot table 1 and
 * then sends a facing with 0.
 */
package app.core;

public final class ItemSyncTask implements Runnable {
    /**
     * Branch selector read by run; only 0 and 1 have branches of their own, and every other value
     * takes the default branch.
     */
    public final int mode;
    public final SeedPlantDialog target;

    public ItemSyncTask(SeedPlantDialog target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        SeedPlantDialog target = this.target;
        switch (mode) {
            case 0:
                target.getClass();
                AppState.licenseState.sendFacing(target.plantType, (byte) 0);
                target.dismiss();
                break;
            case 1: {
                target.getClass();
                GameSession session = AppState.licenseState;
                byte[] bytes = new byte[10];
                SeedSlot[] seedSlots = target.seedSlots;
                // Number of bytes filled in bytes so far; slots whose itemId is below 1 are
                // skipped and add nothing.
                int count = 0;
                for (SeedSlot slot : seedSlots) {
                    short itemId = slot.itemId;
                    if (itemId >= 1) {
                        // Only the last three decimal digits are kept before narrowing to a byte,
                        // e.g. itemId 1042 gives code 42.
                        byte code = (byte) (itemId % 1000);
                        int next = count + 1;
                        // The buffer grows by doubling when full: the eleventh code finds next 11
                        // over length 10 and gets a 20-byte array.
                        if (next > bytes.length) {
                            byte[] grown = new byte[Math.max(bytes.length << 1, next)];
                            System.arraycopy(bytes, 0, grown, 0, bytes.length);
                            bytes = grown;
                        }
                        bytes[count] = code;
                        count = next;
                    }
                }
                // Trims the buffer to exactly count bytes so the packet carries no unused tail;
                // with no filled slots an empty array is sent.
                byte[] exact = new byte[count];
                if (count != 0) {
                    if (count <= 0) throw new ArrayIndexOutOfBoundsException(0);
                    System.arraycopy(bytes, 0, exact, 0, count);
                }
                session.sendBytePacket(target.plantType, exact);
                target.dismiss();
                break;
            }
            default: {
                target.getClass();
                GameSession session = AppState.licenseState;
                FlagEnum flagEnum = FlagEnum.DEFAULT;
                session.getClass();
                // Every entry of job slot table 1 is set to zero before the facing is sent.
                SlotTable2 table = session.jobSlots[1];
                int index = 0;
                while (true) {
                    short[] counts = table.counts;
                    if (index >= counts.length) {
                        break;
                    }
                    counts[index] = 0;
                    index++;
                    index = (byte) index;
                }
                AppState.licenseState.sendFacing(target.plantType, (byte) 0);
                target.dismiss();
                break;
            }
        }
    }
}
