package app.core;

import java.util.ArrayList;

/**
 * The GM panel's window about one player (MainScene.overlay, one at a time), made from the
 * player's record (RecordPacket): it keeps the record's fields and shows the list of entries the
 * server sends for that player (itemList), which GM command answers add to and take from.
 */
public class PlayerWindow extends WidgetBase2 {
    public final MainScene owner;
    public final UnitData header;
    public final byte count;
    public final byte category;
    public final byte version;
    public final byte level;
    public final String name;
    public final long timestamp;
    public final int offset;
    public final String label;
    public final String description;
    public final String title;
    public final String subtitle;
    public final RecordEntry[] entries;
    /** The player's notes (ProfileData2 rows), keyed to the player by header. */
    public final ItemListPanel itemList;

    public PlayerWindow(MainScene owner, UnitData header, byte count, byte category, byte version, byte level, String name, long timestamp,
            int offset, String label, String description, String title, String subtitle, RecordEntry[] entries) {
        this.owner = owner;
        this.header = header;
        this.count = count;
        this.category = category;
        this.version = version;
        this.level = level;
        this.name = name;
        this.timestamp = timestamp;
        this.offset = offset;
        this.label = label;
        this.description = description;
        this.title = title;
        this.subtitle = subtitle;
        this.entries = entries;
        this.itemList = new ItemListPanel();
        this.itemList.listener = header;
        this.itemList.items = new ArrayList();
        this.setContent(this.itemList);
    }
}
