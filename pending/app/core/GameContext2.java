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
}
