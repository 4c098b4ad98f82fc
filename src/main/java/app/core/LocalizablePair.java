package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server to delete one note of a player from the GM notes list (NoteDeleteTask, a row's
 * delete button): the player's key, then the note's key. The code does not give its opcode: it is
 * registered under 0 in TypeIdRegistry, unfilled.
 */
public final class LocalizablePair extends RegisteredMessage {
    public final TimeSpan player;
    public final TimeSpan note;

    public LocalizablePair(TimeSpan player, TimeSpan note) {
        this.player = player;
        this.note = note;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.player);
        StateCodec.writeKey(buffer, this.note);
    }
}
