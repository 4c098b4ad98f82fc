/*
 * Holds one metadata record as final fields, each set once by the constructor and never changed
 * afterwards; the class has no other behaviour, so the reader that builds it fixes every value.
 */
package app.core;

/**
 * The metadata record RecordReader2.readMetadata reads, field for field in its wire order.
 */
public final class MetaInfo {
    public final TimeSpan timestamp;
    public final String title;
    public final String platform;
    public final int currentSlotRoomId;
    public final String arena;
    public final int rnd;
    public final short playerIndex;
    public final short myIndex;
    public final short winnerId;
    public final short event;
    public final short myGameData;
    public final int difficulty;
    /**
     * The array passed in is stored as is, so later changes the caller makes to it show through
     * here.
     */
    public final String[] playerIds;

    /**
     * The parameters come in the same order as the fields, one for each.
     */
    public MetaInfo(TimeSpan timestamp, String title, String platform, int currentSlotRoomId, String arena, int rnd,
            short playerIndex, short myIndex, short winnerId, short event, short myGameData, int difficulty,
            String[] playerIds) {
        this.timestamp = timestamp;
        this.title = title;
        this.platform = platform;
        this.currentSlotRoomId = currentSlotRoomId;
        this.arena = arena;
        this.rnd = rnd;
        this.playerIndex = playerIndex;
        this.myIndex = myIndex;
        this.winnerId = winnerId;
        this.event = event;
        this.myGameData = myGameData;
        this.difficulty = difficulty;
        this.playerIds = playerIds;
    }
}
