package app.core;


import java.util.HashMap;

public final class KeyedByteStore {
    public HashMap mEntries;
    public int mCount;
    public int mOffset;
    public byte mFieldRp;
    public byte mFieldFr;
    public byte mFieldX;
    public byte mFieldBw;
    public byte mFieldZ;
    public byte mFieldDj;
    public byte mFieldI;
    public byte mFieldNl;
    public byte mFieldG;
    public byte mFieldGz;
    public byte mFieldKr;
    public short mShortSx;
    public byte mFieldPf;
    public boolean mFlagDn;
    public boolean mFlagDt;
    public boolean mFlagQh;
    public boolean mFlagAm;
    public short mShortPe;
    /** Set once the side has been told its choice was marked (ChoiceAction's kind 0 notice). */
    public boolean marked;
    /**
     * The side's active level: 127 once an info event of type 0 or 1 raised it (InfoAction,
     * command 519).
     */
    public byte activeLevel;
    /** The side's hold level: 127 while held, 0 once released (InfoAction types 3 and 4). */
    public byte holdLevel;
    /** The side's defense and speed levels: 127 once raised (StatusResetTask, commands 518 and 520). */
    public byte defenseLevel;
    public byte speedLevel;

    /**
     * Any value below 1, negatives included, removes the entry. Otherwise the holder is created on
     * first use and its flags are overwritten.
     */
    public final void putEntryValue(CategoryKind category, byte type) {
        if ((type < 1)) {
            mEntries.remove(category);
        } else {
            ((FlagHolder3)mEntries.computeIfAbsent(category, new ProjectionFunction(8))).flags=(type);
        }
    }

    /**
     * A missing key reads as 0. Stored values are always at least 1, so 0 means absent.
     */
    public final byte getEntryValue(CategoryKind category) {
        if ((!mEntries.containsKey(category))) {
            return (byte) 0;
        } else {
            return ((FlagHolder3) mEntries.get(category)).flags;
        }
    }

    public final boolean hasEntry(CategoryKind category) {
        return mEntries.containsKey(category);
    }
}
