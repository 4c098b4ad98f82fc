/*
 * A runnable that performs one action on a BuyPanelView, chosen by opcode. Opcode 0 dismisses the
 * sellButton dialog, 1 resets the selection, 2 updates values and 3 sends a BuyRequest. Opcode 4,
 * or any other opcode, detaches the panel from App.instance and dismisses the dialog.
 */
package app.core;

public final class DispatchTask21 implements Runnable {
    public final int opcode;
    public final BuyPanelView host;

    public DispatchTask21(BuyPanelView view, int op) {
        this.opcode = op;
        this.host = view;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                DialogRegistry.dismiss(host.sellButton);
                break;
            }

            case 1: {
                host.resetSelection();
                break;
            }

            case 2: {
                host.updateValues();
                break;
            }

            case 3: {
                // Disabling refresh, buy and chartStart first blocks repeat sends from the panel;
                // TaskRunnable6 kind 1 turns refresh back on.
                host.refreshButton.setEnabled(false);
                host.buyButton.setEnabled(false);
                LocaleNumberField localeNumberField = host.chartStart;
                localeNumberField.setEnabled(false);
                BuyRequest packet = new BuyRequest();
                packet.header = host.data.owner;
                packet.typeId = host.data.kind;
                packet.length = (short) localeNumberField.value;
                packet.sequence = host.maxQuantity();
                // flags is -1 when no value is selected, otherwise it is the selected entry's
                // byte.
                packet.flags = host.value == null ? (byte) -1 : host.value.value;
                AppState.licenseState.connection.sendPacket(packet);
                break;
            }

            case 4: {
                App.instance.detachChild(host);
                DialogRegistry.dismiss(host.sellButton);
                break;
            }

            default: {
                App.instance.detachChild(host);
                DialogRegistry.dismiss(host.sellButton);
                break;
            }
        }
    }
}
