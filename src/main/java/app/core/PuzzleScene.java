/*
 * Sets up a puzzle room of six pillars, eight gates and ten slots. Each is loaded as a model,
 * moved to its fixed position and registered as a child, plus one extra model that no field keeps.
 * The parallel arrays are field initializers, which run before the constructor body even though
 * they sit below it. fillShorts applies command arrays: opening a gate, filling a slot, or
 * restoring a whole state from bitmasks. A pillar plays its animation once every slot in its
 * SLOT_GROUPS row is filled.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class PuzzleScene extends WorldScene
{
    public PuzzleScene(PlayerUnit2 unit)
    {
        super(unit);
        // Each array length must match its position table, since index i reads position row i.
        for (int i = 0; i < this.pillars.length; i++)
        {
            // Throws NullPointerException here if the model cache is null, before any model
            // is loaded.
            ModelCache2.getInstance().getClass();
            this.pillars[i] = AnimLoader.getLoader().loadModel(
                ModelCache2.getInstance().archive, 4, true, false, false, new int[]{18, 19, 20, -1});
            Matrix4 m = this.pillars[i].matrix;
            float[] pos = this.pillarPositions[i];
            m.translate(pos[0], pos[1], pos[2]);
            this.pillars[i].apply();
            this.registerChild(this.pillars[i]);
        }
        for (int i = 0; i < this.gates.length; i++)
        {
            ModelCache2.getInstance().getClass();
            this.gates[i] = AnimLoader.getLoader().load(
                ModelCache2.getInstance().archive, 3, new int[]{-1, 13, -1});
            Matrix4 m = this.gates[i].matrix;
            float[] pos = this.gatePositions[i];
            m.translate(pos[0], pos[1], pos[2]);
            this.gates[i].apply();
            this.registerChild(this.gates[i]);
        }
        for (int i = 0; i < this.slots.length; i++)
        {
            ModelCache2.getInstance().getClass();
            if (this.slotFlipped[i])
            {
                this.slots[i] = AnimLoader.getLoader().load(
                    ModelCache2.getInstance().archive, 1, new int[]{8, 9, -1, -1});
            }
            else
            {
                this.slots[i] = AnimLoader.getLoader().load(
                    ModelCache2.getInstance().archive, 0, new int[]{6, 7, -1, -1});
            }
            Matrix4 m = this.slots[i].matrix;
            float[] pos = this.slotPositions[i];
            m.translate(pos[0], pos[1], pos[2]);
            this.slots[i].apply();
            this.registerChild(this.slots[i]);
        }

        ModelCache2.getInstance().getClass();
        AnimModel relicTest = AnimLoader.getLoader().loadModel(
            ModelCache2.getInstance().archive, 27, true, true, false, new int[]{-1, -1, -1, -1});
        relicTest.matrix.translate(8.125f, 0.0f, 8.375f);
        this.registerChild(relicTest);
    }

    /**
     * Checks each pillar not yet done against its group; pillar 0, for example, waits for slots 0
     * and 1. An instant call sets speed 1e8 so the animation ends almost at once, and pillarDone
     * stops any replay.
     */
    public final void collapsePillars(boolean instant)
    {
        for (int i = 0; i < this.pillars.length; i++)
        {
            if (!this.pillarDone[i])
            {
                boolean allSolved = true;
                short[] pair = SLOT_GROUPS[i];
                int idx = 0;
                while (idx < pair.length)
                {
                    short slotIdx = pair[idx];
                    if (!this.slotFilled[slotIdx])
                    {
                        allSolved = false;
                        break;
                    }
                    idx++;
                }
                if (allSolved)
                {
                    this.pillars[i].speed = instant ? 1e8f : 1.0f;
                    this.pillars[i].play(0, false, null);
                    this.pillarDone[i] = true;
                }
            }
        }
    }

    @Override
    public final void fillShorts(short[] values)
    {
        // An empty array is ignored. Every command below reads values[1], and 0x18F also reads
        // values[2], as in-range indices or masks.
        if (values.length < 1)
        {
            return;
        }
        short command = values[0];
        if (command == 0x18C)
        {
            // The gate animation runs at whatever speed the gate already has.
            this.gates[values[1]].play(0, false, null);
        }
        else if (command == 0x18D)
        {
            // A slot fill runs at speed 1.25 and marks the slot. Pillars are not rechecked here;
            // only a TaskRunner9 built with 20 and this scene is scheduled for 1200 ms later.
            this.slots[values[1]].speed = 1.25f;
            this.slots[values[1]].play(0, false, null);
            this.slotFilled[values[1]] = true;
            TaskScheduler.INSTANCE.scheduleDelayed(new TaskRunner9(20, this), 1200L);
        }
        else if (command == 0x18F)
        {
            // Bit i of each mask selects gate or slot i; a gateMask of 5 (binary 101) opens gates
            // 0 and 2. Both kinds jump to their end at speed 1e8, then the pillars are checked
            // with instant set.
            short gateMask = values[1];
            short slotMask = values[2];
            for (int i = 0; i < this.gates.length; i++)
            {
                if ((1 << i & gateMask) != 0)
                {
                    this.gates[i].speed = 1e8f;
                    this.gates[i].play(0, false, null);
                }
            }
            for (int i = 0; i < this.slots.length; i++)
            {
                if ((1 << i & slotMask) != 0)
                {
                    this.slots[i].speed = 1e8f;
                    this.slots[i].play(0, false, null);
                    this.slotFilled[i] = true;
                }
            }
            this.collapsePillars(true);
        }
    }

    /**
     * Indexed in parallel with pillarDone, pillarPositions and SLOT_GROUPS.
     */
    public final AnimModel[] pillars = new AnimModel[6];
    public final boolean[] pillarDone = new boolean[6];
    public final float[][] pillarPositions = {
        {8.125f, 0.0f, 4.375f}, {6.625f, 0.0f, 5.375f}, {9.625f, 0.0f, 5.375f},
        {5.125f, 0.0f, 6.375f}, {6.625f, 0.0f, 7.375f}, {9.625f, 0.0f, 7.375f}
    };

    public final AnimModel[] gates = new AnimModel[8];
    public final float[][] gatePositions = {
        {6.625f, 0.0f, 4.375f}, {9.625f, 0.0f, 4.375f}, {5.125f, 0.0f, 5.375f},
        {8.125f, 0.0f, 5.375f}, {11.125f, 0.0f, 5.375f}, {6.625f, 0.0f, 6.375f},
        {8.125f, 0.0f, 7.375f}, {11.125f, 0.0f, 7.375f}
    };

    public final AnimModel[] slots = new AnimModel[10];
    /**
     * Set only by slot commands and read by collapsePillars.
     */
    public final boolean[] slotFilled = new boolean[10];
    /**
     * Parallel to slots; true selects the alternate model entry and frame set when loading.
     */
    public final boolean[] slotFlipped = new boolean[] {
        false, true, false, true, false, true, true, true, false, true
    };
    public final float[][] slotPositions = {
        {7.625f, 0.0f, 4.375f}, {8.625f, 0.0f, 4.375f}, {6.125f, 0.0f, 5.375f},
        {7.125f, 0.0f, 5.375f}, {9.125f, 0.0f, 5.375f}, {10.125f, 0.0f, 5.375f},
        {5.625f, 0.0f, 6.375f}, {7.125f, 0.0f, 7.375f}, {9.125f, 0.0f, 7.375f},
        {10.125f, 0.0f, 7.375f}
    };

    /**
     * Row i lists the slots pillar i needs; each of the ten slots appears in exactly one row.
     */
    public static final short[][] SLOT_GROUPS = {{0, 1}, {2, 3}, {4, 5}, {6}, {7}, {8, 9}};
}
