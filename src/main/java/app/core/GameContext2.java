package app.core;

public class GameContext2 {
    public boolean closing;

    public UnitData character;

    /** The inventory slot in use (FlagEnum.DEFAULT unless the server picks another); getJob reads its table. */
    public FlagEnum activeSlot = FlagEnum.DEFAULT;

    public short[] blockedIds;

    public SlotTable2 getJob(Object arg0) {
        return null;
    }

    /**
     * The item code groups the session's tick offers to the hotkey banks: per table, one row of
     * codes per phase. None ship with the client; a table put here is offered each tick.
     */
    public static short[][][] codeGroups = new short[0][][];

    /** The hotkey banks, one per storage tier code, each made on first use. */
    public static final ChannelBank[] banks = new ChannelBank[StorageTier.values.length];

    /** The hotkey bank of the tier given. */
    public static synchronized ChannelBank lookupClass(StorageTier tier) {
        ChannelBank bank = banks[tier.code];
        if (bank == null) {
            bank = banks[tier.code] = new ChannelBank(tier);
        }
        return bank;
    }
}
