package app.core;

import java.nio.ByteBuffer;

/**
 * Sends a unit's action to the server: the motion's key, the phase, the unit's id, the mode and
 * the optional mapping (its mode, type, flags and codes; 0 and no codes without one). How the
 * mapping's table goes on the wire is not in the code: it is not sent. The code does not give the
 * opcode: it is registered under 0 in TypeIdRegistry, unfilled.
 */
public final class UnitActionRequest extends RegisteredMessage {
    public final TimeSpan motion;
    public final Byte phase;
    public final ChannelMapping mapping;
    public final short unitId;
    public final byte mode;

    public UnitActionRequest(TimeSpan motion, Byte phase, ChannelMapping mapping, short unitId, byte mode) {
        this.motion = motion;
        this.phase = phase;
        this.mapping = mapping;
        this.unitId = unitId;
        this.mode = mode;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.motion);
        buffer.put(this.phase != null ? this.phase : 0);
        buffer.putShort(this.unitId);
        buffer.put(this.mode);
        ChannelMapping mapping = this.mapping;
        buffer.put(mapping != null ? mapping.mode : 0);
        buffer.put(mapping != null ? mapping.type : 0);
        buffer.put(mapping != null ? mapping.flags : 0);
        short[] codes = mapping != null && mapping.codes != null ? mapping.codes : new short[0];
        buffer.put((byte) codes.length);
        for (short code : codes) {
            buffer.putShort(code);
        }
    }
}
