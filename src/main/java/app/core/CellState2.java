/*
 * Holds per-part state: a mode byte plus three parallel arrays (values, kinds, ranks) indexed by
 * an AvatarPart's id. A new instance starts from a clone of defaultValues, with kinds and ranks
 * zeroed. setEntry writes one part's triple, and copyFrom overwrites every field from another
 * state. equals compares mode, values and ranks exactly, but compares kinds leniently.
 */
package app.core;

import java.util.Arrays;

public final class CellState2
{
    public byte mode;

    public final short[] values;

    public final byte[] kinds;

    public final byte[] ranks;

    /**
     * Twelve defaults that each constructor clones, so writing to one state's values never changes
     * this shared array.
     */
    public static final short[] defaultValues = new short[]{
            -1,
            -1,
            0,
            0,
            -1,
            -1,
            0,
            -1,
            0,
            0,
            0,
            0
    };

    @Override
    public boolean equals(final Object o)
    {
        if (!(o instanceof CellState2))
            return false;

        final CellState2 st = (CellState2) o;

        if (this.mode != st.mode)
            return false;

        if (!Arrays.equals(this.values, st.values))
            return false;

        // Kinds only count as different when at least one side is positive
        for (int i = 0; i < this.kinds.length; i++)
        {
            // For example, kinds -3 and 0 still count as equal, while 0 and 1 return false.
            if (this.kinds[i] != st.kinds[i] && (this.kinds[i] > 0 || st.kinds[i] > 0))
                return false;
        }

        if (!Arrays.equals(this.ranks, st.ranks))
            return false;

        return true;
    }

    public CellState2()
    {
        this.mode = 0;
        this.values = CellState2.defaultValues.clone();
        this.kinds = new byte[AvatarPart.VALUES.length];
        this.ranks = new byte[AvatarPart.VALUES.length];
    }

    /**
     * Fresh arrays are allocated first and copyFrom then fills them, so the new state shares no
     * arrays with st.
     */
    public CellState2(CellState2 st)
    {
        this.mode = 0;
        this.values = CellState2.defaultValues.clone();
        this.kinds = new byte[AvatarPart.VALUES.length];
        this.ranks = new byte[AvatarPart.VALUES.length];
        this.copyFrom(st);
    }

    /**
     * Writes the value, kind and rank of one part into the same part.id slot of each array.
     */
    public final void setEntry(byte kind, byte rank, AvatarPart part, short value)
    {
        this.values[part.id] = value;
        this.kinds[part.id] = kind;
        this.ranks[part.id] = rank;
    }

    /**
     * The loop runs over values.length and indexes kinds and ranks too, so those arrays must be at
     * least that long.
     */
    public final void copyFrom(CellState2 state)
    {
        this.mode = state.mode;

        for (int i = 0; i < this.values.length; i++)
        {
            this.values[i] = state.values[i];
            this.kinds[i] = state.kinds[i];
            this.ranks[i] = state.ranks[i];
        }
    }
}
