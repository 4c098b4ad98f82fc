package app.core;

/**
 * A chat channel: where a line was said and where the player's line goes. id is the code the
 * server and the saved settings use: local 0, whisper 4 and battle 18 as the chat tabs' hidden
 * types setting (client.ui.chat.tab.hidden_chat_types) shows them; the code names no id for the
 * others, so they are numbered after those (19 on). messageId is the text id of the channel's
 * name; commandNames are the chat commands that pick the channel, null when none does.
 */
public enum MessageType {
    NORMAL(0),
    WHISPER(4),
    BATTLE(18),
    GUILD(19),
    GAME_NOTIFICATIONS(20),
    BLOCKING_GAME_NOTIFICATIONS(21),
    SYSTEM_ANNOUNCEMENTS(22);

    public static final MessageType[] VALUES = values();
    public static final MessageType[] ALL = VALUES;
    public static final MessageType[] entries = VALUES;
    /** The channels in order, as the chat input tries their commands. */
    public static final MessageType[] values = VALUES;

    /** The channels by their code. */
    public static final EnumRegistry BY_CODE = new EnumRegistry();
    public static final EnumRegistry registry = BY_CODE;

    static {
        for (MessageType type : VALUES) {
            BY_CODE.put(type.code, type);
        }
    }

    public final int id;
    public final byte code;
    /** The text id of the channel's name; the text comes from the game's data. */
    public int messageId;
    /** The chat commands that send to this channel; null when no command does. */
    public String[] commandNames;
    /** The same commands, as the chat input matches them against a line. */
    public String[] prefixes = new String[0];
    /** Non-null while the channel can be picked by a command. */
    public Object enabled;
    /** Whether the channel's lines carry the sender's language, which the chat log shows; the code marks no channel so. */
    public boolean hasOrigin;

    MessageType(int id) {
        this.id = id;
        this.code = (byte) id;
    }
}
