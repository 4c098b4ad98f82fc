package app.core;

/**
 * Renames a storage box with the name the player typed: the session's box names keep it, the box
 * button shows it, and the server is sent the box number and name.
 */
public final class RenameAction implements StringListener {
    public final PartyScreen screen;
    public final BoxButton button;
    public final ContextInfo slot;
    public final int kind;

    public RenameAction(PartyScreen screen, BoxButton button, ContextInfo slot, int kind) {
        this.screen = screen;
        this.button = button;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public void accept(String text) {
        byte id = (byte) button.slotIndex;
        screen.textSource.names.put((slot.kind.id & 0xFF) << 8 | (id & 0xFF), text);
        button.setText2(text);
        AppState.licenseState.connection.sendPacket(new PacketPayload(id, text));
    }
}
