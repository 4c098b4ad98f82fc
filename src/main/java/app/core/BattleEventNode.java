package app.core;

/**
 * The battle message of kind -42: an event chosen by kind. Kind 4 carries the stat levels it
 * raised with their stats, kind 7 the slots its text names; other kinds carry nothing.
 */
public abstract class BattleEventNode extends FlaggedNode {
    public final byte kind;
    public byte[] argSlots = new byte[0];
    public byte[] levels = new byte[0];
    public Callback5[] stats = new Callback5[0];

    public BattleEventNode(byte kind) {
        this.kind = kind;
    }

    public BattleEventNode(byte kind, byte[] slots) {
        this.kind = kind;
        this.argSlots = slots;
    }

    public BattleEventNode(byte kind, byte[] levels, Callback5[] stats) {
        this.kind = kind;
        this.levels = levels;
        this.stats = stats;
    }

    @Override
    public final byte getKind() {
        return -42;
    }
}
