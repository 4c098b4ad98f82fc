/*
 * Writes the client's language settings in fixed order: a language id byte from parsing the
 * current language, then the session's unsubscribed mask and the language flags as shorts.
 */
package app.core;

import java.nio.ByteBuffer;

public final class LanguageSettingsMessage extends RegisteredMessage {

    public LanguageSettingsMessage() {
    }

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {
        GameSession gameClient = conn.owner;
        buf.put(Language.parse(DateFormats.currentLanguage).id);
        buf.putShort(gameClient.unsubscribedMask);
        buf.putShort(DateFormats.languageFlags);
    }
}
