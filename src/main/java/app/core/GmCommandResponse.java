package app.core;

/**
 * The server's answer to a GM command, which EngineConfig.handleMessage shows: a text line, a
 * refusal, a note added to or removed from the inspected player's list, an item inspection result,
 * or the actions the GM may take. The code gives neither its opcode nor its layout, so the fields
 * are read after the kind byte in the order the handler and the actions' buttons read them.
 */
public final class GmCommandResponse extends Message2 {
    public GmCommandKind mode;
    public String text;
    public TimeSpan playerKey;
    public String targetName;
    public int count;
    public byte slot;
    public short tile;
    public short stack;
    public int flags;
    public int amount;
    public byte flagB;
    public boolean enabled;
    public boolean visible;
    public byte variant;
    public byte[] firstBytes;
    public byte[] secondBytes;
    public byte[] thirdBytes;
    public byte[] fourthBytes;
    public TextSource[] options;

    @Override
    public final void readFields() {
        this.mode = GmCommandKind.VALUES[this.readUnsignedByte()];
        switch (this.mode) {
            case TEXT:
                this.text = this.readString();
                break;
            case NOTE_ADDED:
                this.playerKey = this.readTimeSpan();
                this.targetName = this.readString();
                this.count = buffer.getInt();
                this.text = this.readString();
                break;
            case NOTE_REMOVED:
                this.playerKey = this.readTimeSpan();
                break;
            case ITEM_RESULT:
            case ITEM_RESULT_SHORT:
                boolean full = this.mode == GmCommandKind.ITEM_RESULT;
                if (full) {
                    this.slot = buffer.get();
                }
                this.tile = buffer.getShort();
                this.stack = buffer.getShort();
                this.flags = buffer.getInt();
                this.amount = buffer.getInt();
                this.flagB = buffer.get();
                if (full) {
                    this.enabled = buffer.get() != 0;
                    this.visible = buffer.get() != 0;
                }
                this.variant = buffer.get();
                this.firstBytes = this.readBytes(this.readCount());
                this.secondBytes = this.readBytes(this.readCount());
                if (full) {
                    this.thirdBytes = this.readBytes(this.readCount());
                    this.fourthBytes = this.readBytes(this.readCount());
                }
                break;
            case PLAYER_ACTIONS:
                // Each action is a button label (TextSource.source), then the values its form
                // collects (DispatchRunnable2 15): a count, and for each its label and its kind
                // (an ItemLevel), kept as store and current; none sends the command at once.
                this.options = new TextSource[this.readCount()];
                for (int i = 0; i < this.options.length; i++) {
                    TextSource option = new TextSource();
                    option.source = this.readString();
                    String[] labels = new String[this.readCount()];
                    ItemLevel[] levels = new ItemLevel[labels.length];
                    for (int j = 0; j < labels.length; j++) {
                        labels[j] = this.readString();
                        levels[j] = ItemLevel.VALUES[buffer.get()];
                    }
                    option.store = labels;
                    option.current = levels;
                    this.options[i] = option;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void apply() {
        this.getSession().handleMessage(this);
    }
}
