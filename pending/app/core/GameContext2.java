package app.core;

public class GameContext2 {
    public boolean closing;

    public UnitData character;

    public SlotTable2 activeSlot;

    public short[] blockedIds;

    public SlotTable2 getJob(Object arg0) {
        return null;
    }
}
