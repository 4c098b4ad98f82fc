/*
 * Serializes a client handshake into a ByteBuffer for a ClientConnection2. It writes an identity
 * section, the socket's local address, a fixed number and the revision, language and option
 * fields, a bitmask of enabled flags, a descriptor for each loaded content source, the pending
 * channel entries, and platform and build bytes. Most values come from the connection's owner and
 * from static AppState fields. Fields carry no tags, so the byte order alone defines the format.
 */
package app.core;

import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Locale;

public final class HandshakeWriter extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 ClientConnection2, ByteBuffer byteBuffer) {
        // A non-zero region selects tag 1, the region key and a length-prefixed session key.
        // Otherwise tag 0 is followed by the player id and a length-prefixed auth token. Each
        // prefix is cast to a byte, so only the low eight bits of the length are kept.
        if (!ClientConnection2.owner.region.isZero()) {
            byteBuffer.put((byte) 1);
            StateCodec.writeKey(byteBuffer, ClientConnection2.owner.region);
            byteBuffer.put((byte) ClientConnection2.owner.sessionKey.length);
            byteBuffer.put(ClientConnection2.owner.sessionKey);
        } else {
            byteBuffer.put((byte) 0);
            byteBuffer.putInt(ClientConnection2.owner.playerId);
            byteBuffer.put((byte) ClientConnection2.owner.authToken.length);
            byteBuffer.put(ClientConnection2.owner.authToken);
        }

        Socket socket2 = ClientConnection2.socketChannel.socket();
        // A missing or closed socket gives a null address, and that null is what
        // AddressUtil.toBytes receives.
        InetAddress addr = (socket2 == null || socket2.isClosed()) ? null : ClientConnection2.socketChannel.socket().getLocalAddress();
        byteBuffer.put(AddressUtil.toBytes(addr));

        byteBuffer.putInt(31914);
        byteBuffer.putInt(RevisionReader.revision);
        byteBuffer.put(Language.parse(DateFormats.currentLanguage).id);
        byteBuffer.putShort(ClientConnection2.owner.unsubscribedMask);
        byteBuffer.putShort(DateFormats.languageFlags);
        // Each enabled flag value sets its own bit: flags {0, 3} give 1 | 8 = 9. Values from 8 to
        // 31 add nothing after the byte cast.
        byte flags = 0;
        byte[] enabledFlags = AppState.prefs.enabledFlags;
        if (enabledFlags != null) {
            if (!(enabledFlags.length < 1)) {
                for (byte flag : enabledFlags) {
                    flags |= (byte) (1 << flag);
                }
            }
        }
        byteBuffer.put(flags);
        // The count must equal the number of source entries written below, and each null check
        // here matches one of those entries.
        byte count = 0;
        if (AppState.prefs.rom0 != null) {
            count = 1;
        }
        if (AppState.prefs.rom1 != null) {
            ++count;
        }
        if (AppState.prefs.archive != null) {
            ++count;
        }
        if (AppState.prefs.tileSprites != null) {
            ++count;
        }
        byteBuffer.put(count);
        // ROM entries write the upper-cased code, then the version, then a 0 byte. Archive and
        // tile sprite entries write the upper-cased signature, then the header flags, then a 1
        // byte.
        BufferSource source = AppState.prefs.rom0;
        if (source != null) {
            BufferWriter3.writeString(source.code.toUpperCase(Locale.ENGLISH), byteBuffer);
            byteBuffer.put(AppState.prefs.rom0.version);
            byteBuffer.put((byte) 0);
        }
        if ((source = AppState.prefs.rom1) != null) {
            BufferWriter3.writeString(source.code.toUpperCase(Locale.ENGLISH), byteBuffer);
            byteBuffer.put(AppState.prefs.rom1.version);
            byteBuffer.put((byte) 0);
        }
        if (AppState.prefs.archive != null) {
            BufferWriter3.writeString(AppState.prefs.archive.header.signature.toUpperCase(Locale.ENGLISH), byteBuffer);
            byteBuffer.put(AppState.prefs.archive.header.flags);
            byteBuffer.put((byte) 1);
        }
        if (AppState.prefs.tileSprites != null) {
            BufferWriter3.writeString(AppState.prefs.tileSprites.header.signature.toUpperCase(Locale.ENGLISH), byteBuffer);
            byteBuffer.put(AppState.prefs.tileSprites.header.flags);
            byteBuffer.put((byte) 1);
        }
        MessageSender sender = AppState.byteStore;
        byteBuffer.put((byte) sender.channel.size);
        ByteObjectMap channel = sender.channel;
        int size = channel.size;
        // ids is sized by channel.size but filled only from slots whose state is 1, so the write
        // loop below relies on exactly size such slots existing.
        byte[] ids = new byte[size];
        byte[] keys = channel.values;
        byte[] states = channel.states;
        int index = keys.length;
        int found = 0;
        // walks the key table backwards, taking the keys whose state is 1
        while (index-- > 0) {
            if (states[index] != 1) continue;
            ids[found++] = keys[index];
        }
        for (int i = 0; i < size; i++) {
            byte id = ids[i];
            byteBuffer.put(id);
            // Each id is followed by its string, and the entry is removed from the channel as it
            // is written.
            BufferWriter3.writeString((String) AppState.byteStore.channel.remove(id), byteBuffer);
        }
        // The message ends with the platform code, the architecture and bitness ordinals, and two
        // build bytes.
        byteBuffer.put(Platform2.current.code);
        byteBuffer.put((byte) Platform2.arch.ordinal());
        byteBuffer.put((byte) Platform2.bitness.ordinal());
        byteBuffer.put(BuildInfo.variant);
        byteBuffer.put(BuildInfo.distribution);
    }
}
