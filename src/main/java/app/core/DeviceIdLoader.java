/*
 * A network message that reads a status byte and a gzip-compressed UTF-8 string in skipInt, then
 * hands both to the session in apply. If decoding fails, status becomes -1 and value keeps its
 * earlier text.
 */
package app.core;

import java.nio.charset.StandardCharsets;

public final class DeviceIdLoader extends SafeRunnable {
    public byte status;
    public String value = "ERROR";

    @Override
    public final void skipInt() {
        status = reader.get();
        try {
            byte[] bytes = GameDataKt.gunzip(copyBytes(readPayload()));
            String temp = new String(bytes, StandardCharsets.UTF_8);
            value = temp;
        } catch (Exception ex) {
            status = -1;
        }
    }

    @Override
    public final void apply() {
        ConnectionContext ctx = ((ClientSession) connection).session;
        byte result = status;
        String value2 = value;
        // Only a PENDING session takes the values and moves to ESTABLISHED; in any other state the
        // message changes nothing.
        if (ctx.state == SessionState.PENDING) {
            ctx.protocolVersion = result;
            ctx.path = value2;
            ctx.state = SessionState.ESTABLISHED;
        }
    }
}
