/*
 * Decodes one action packet and turns it into a game notification. readFields reads an unsigned
 * opcode byte and resolves it to a ProtocolOpcode, then reads at most one payload (a TimeSpan key
 * or a short value) depending on that opcode. apply then uses action, key and value from the same
 * instance, so readFields must run first.
 */
package app.core;

public final class ActionPacket3 extends AbstractPanel2 {

    public TimeSpan       key;
    public ProtocolOpcode action;
    public short          value;

    public ActionPacket3() {
    }

    @Override
    public final void readFields() {
        int code = readUnsignedByte();
        // Codes not found in BY_CODE fall back to BETA rather than failing, so apply always sees a
        // non-null action.
        ProtocolOpcode resolved = (ProtocolOpcode) ProtocolOpcode.BY_CODE.get(code);
        if (resolved == null) {
            resolved = ProtocolOpcode.BETA;
        }
        this.action = resolved;

        // Only case 1 fills key and only case 2 fills value; other opcodes read no payload.
        switch (KeyOrdinalMap.keyMap[resolved.index]) {
            case 1:
                this.key = this.readTimeSpan();
                break;
            case 2:
                this.value = buffer.getShort();
                break;
            default:
                break;
        }
    }

    @Override
    public final void apply() {
        GameSession gph = (GameSession) this.getSession();
        ProtocolOpcode act   = this.action;
        TimeSpan k           = this.key;
        short v              = this.value;

        String message;
        // ALPHA with a positive key removes that appearance, announces its name if it existed, and
        // detaches the session; no further message follows.
        if (act == ProtocolOpcode.ALPHA && k.isPositive()) {
            AppearanceSource client = (AppearanceSource) gph.renderer.appearances.remove(k);
            if (client != null) {
                gph.notifyGame(Strings2.format(2150, client.data.dataName));
            }
            gph.session.removeFrom(gph);
            return;
        }

        if (act == ProtocolOpcode.GAMMA) {
            GameItem item = ItemRegistry2.INSTANCE.getOrCreate(v);
            // GAMMA looks up the item by value and formats its name into the opcode's text.
            message = Strings2.format(act.packetId, Strings2.get(item.nameId));
        } else {
            message = Strings2.get(act.packetId);
        }

        gph.notifyGame(message);
    }
}
