/*
 * Runs a dialog action chosen by code. Code 0 collects each Callback5 option value into a byte
 * array and wraps it with the dialog target in a StateHolder. It then sends a SlotOptionsPacket
 * for the dialog's slot over the license-state session connection and dismisses the dialog. Any
 * other code only dismisses.
 */
package app.core;

public final class SlotOptionsSubmitTask implements Runnable {

    public final int code;
    public final SlotOptionsDialog owner;

    public SlotOptionsSubmitTask(SlotOptionsDialog owner, int code) {
        this.code = code;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0: {
                SlotOptionsDialog host = this.owner;
                Callback5[] endings = Callback5.VALUES;
                // One byte per entry of Callback5.VALUES, indexed by each entry's position. Each
                // option value is narrowed to a byte, and unfilled positions stay 0.
                byte[] endingInts = new byte[endings.length];
                for (Callback5 ending : endings) {
                    byte stateIndex = ending.statIndex;
                    // statIndex picks which dialog option supplies the value; narrowing keeps only
                    // the low byte, so 300 would be stored as 44.
                    byte state = (byte) host.options[(int) stateIndex].value;
                    endingInts[ending.index] = state;
                }

                StateHolder envelope = new StateHolder(host.target, endingInts);
                GameSession parent = AppState.licenseState;
                // The packet is addressed by the slot number of the dialog's SlotInfo.
                short targetId = host.slot.slot;
                parent.connection.sendPacket(new SlotOptionsPacket(targetId, envelope));
                host.dismiss();
                break;
            }
            default: {
                this.owner.dismiss();
                break;
            }
        }
    }
}
