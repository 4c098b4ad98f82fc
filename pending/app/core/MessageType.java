package app.core;

public class MessageType {
    public static int BY_CODE;

    public int messageId;

    public static int SYSTEM_ANNOUNCEMENTS;

    public static int BATTLE;

    public ByteObjectMap channel;

    public static ItemDef values;

    public Object enabled;

    public CharSeqIterator prefixes;

    public static int WHISPER;
}
