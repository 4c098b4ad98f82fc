/*
 * A Runnable with two modes chosen by taskId. Any nonzero id opens a confirmation dialog wrapping
 * a kind-0 copy of this task. Kind 0 detaches the preview page, closes the HUD overlay and sends a
 * two-byte packet holding the opcode and the current slot's layer value.
 */
package app.core;

public final class PreviewPickTask implements Runnable {

    public final byte channel;
    public final byte opcode;
    public final PreviewPage owner;
    public final int taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // With no parent this does nothing, so a page that was already removed sends no
                // second packet.
                if (this.owner.parent != null) {
                    this.owner.parent.removeChild(this.owner);
                    MainHud hud = MainHud.instance;
                    if (hud.overlay != null) {
                        hud.overlay.dismiss();
                        // Cleared after dismissing, so a later run does not dismiss it again.
                        hud.overlay = null;
                    }
                    GameSession session = AppState.licenseState;
                    byte[] packet = new byte[2];
                    packet[0] = this.opcode;
                    Previewer renderer = this.owner.renderer;
                    // The layer is looked up by the current slot's id, which must be a valid index
                    // into slotLayers.
                    packet[1] = renderer.slotLayers[renderer.currentSlot.id];
                    session.sendBytePacket(this.channel, packet);
                }
                break;
            default:
                // ask for confirmation first; the confirmed action runs this task as kind 0
                App.instance.show(new ConfirmDialog8(Strings2.get(2806),
                        new PreviewPickTask(this.owner, this.channel, this.opcode, 0), this.owner));
                break;
        }
    }

    public PreviewPickTask(PreviewPage owner, byte channel, byte opcode, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.channel = channel;
        this.opcode = opcode;
    }
}
