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
    /**
     * The actions on the player, in a row above the notes: the profile link (ChatCommandTask 0, by
     * the player's name), //teleportto and //moveto (1, 2), a //warn for each reason (WarnTask 0)
     * and the //warn form (WarnTask 1), each shown by the command it sends.
     */
    public final Button3[] actions;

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
        // The notes' table (RecordTableModel of the panel: note, delete button) under the panel's field.
        this.itemList.header = new RecordTableModel(this.itemList, 3);
        this.itemList.sizeLayout = new TableWidget(this.itemList.header);
        this.itemList.sizeLayout.registerCellWidget(Button3.class, new RowButtonAdapter(0));
        this.itemList.filter = new EditField(null);
        this.itemList.buildDeleteButtons();
        ScrollPane notes = new ScrollPane(this.itemList.sizeLayout);
        this.itemList.setHorizontalGroup(this.itemList.createParallelGroup(this.itemList.filter, notes));
        this.itemList.setVerticalGroup(this.itemList.createSequentialGroup(this.itemList.filter, notes));
        ModerationType[] reasons = ModerationType.values();
        this.actions = new Button3[reasons.length + 4];
        this.actions[0] = new Button3(header.dataName);
        this.actions[1] = new Button3("//teleportto");
        this.actions[2] = new Button3("//moveto");
        for (int i = 0; i < 3; i++) {
            this.actions[i].addListener(new ChatCommandTask(header, i));
        }
        for (int i = 0; i < reasons.length; i++) {
            this.actions[3 + i] = new Button3("//warn " + reasons[i].name());
            this.actions[3 + i].addListener(new WarnTask(header.dataName, reasons[i], 0));
        }
        this.actions[reasons.length + 3] = new Button3("//warn");
        this.actions[reasons.length + 3].addListener(new WarnTask(header.dataName, ModerationType.OTHER, 1));
        Background body = new Background();
        body.setHorizontalGroup(body.createParallelGroup(body.createSequentialGroup((Object[]) this.actions), this.itemList));
        body.setVerticalGroup(body.createSequentialGroup(body.createParallelGroup((Object[]) this.actions), this.itemList));
        this.setContent(body);
    }
}
