package app.core;

/**
 * Moves the active entity's model between the rows of {@link #SEQUENCE_TABLE}
 * and queues the matching moves once it has arrived.
 */
public final class SequenceController extends WorldScene {
    /**
     * Rows of {@code {tileX, tileY}}; tileY also gives the target z
     * ({@code tileY * 0.25f + 0.125f}).
     */
    public static final short[][] SEQUENCE_TABLE = {
            {62, 39},
            {69, 39},
            {62, 81},
            {69, 81},
            {62, 107},
            {69, 107},
    };

    /// Row value the model is moving towards.
    public float targetY;

    /// Z the model last arrived at.
    public float lastPos;

    /// Row the model last arrived at.
    public byte prevSide;

    /// Sound id currently set while moving, 0 when none.
    public short sentCode;
    /// 0 = idle, 1/4 = moving, 2/5 = arrived, 3/6 = moves queued.
    public byte state;

    /// Row matching the entity's tile when the command was received.
    public byte side;

    /// Row index received with the command.
    public byte lastCode;

    public AnimModel view;

    public SequenceController(TileMapView app) {
        super(app);
    }

    @Override
    public void fillShorts(short[] array) {
        if (array.length < 1) return;
        if (array[0] != 4624) return;

        // lastCode later indexes SEQUENCE_TABLE, so only 0 to 5 are valid row indices.
        byte a = (byte) array[1];
        BaseEntity2 ent = AppState.levelInfo.primary;
        // Row 0 is used when there is no active entity or no row matches its tile.
        byte field81old = 0;
        if (ent != null) {
            // Find the row matching the entity's current tile.
            for (byte j = 0; j < 6; j++) {
                GlyphAttributes sd = ent.stateData;
                if (sd.tileX == SEQUENCE_TABLE[j][0] && sd.tileY == SEQUENCE_TABLE[j][1]) {
                    field81old = j;
                    break;
                }
            }
        }
        side = field81old;
        // Rows pair up as 0/1, 2/3 and 4/5, which share a tileY. For example, side 3 and prevSide
        // 2 both give 3 after |1, so no move is needed.
        lastCode = a;

        // Same row pair as the previous side: go straight to the arrived state.
        if ((field81old | 1) == (prevSide | 1)) state = 2;
        else state = 1;

        // Overwrites any move already pending.
        AppState.licenseState.pendingMove = new ActivityHolder(10, this);
    }

    @Override
    public void setProgress(float height) {
        // Decide the target row.
        if (state == 1) targetY = SEQUENCE_TABLE[side][1];
        else if (state == 4) targetY = SEQUENCE_TABLE[lastCode][1];

        BaseEntity2 ent = AppState.levelInfo.primary;
        // Without an active entity the controller drops to idle and the view is not moved.
        if (ent == null) {
            state = 0;
            return;
        }

        // tileY 39 gives z 9.875, 81 gives 20.375, and 107 gives 26.875.
        float snapY = targetY * 0.25f + 0.125f;

        Vector32 pos = new Vector32();
        AnimModel iObj = this.view;
        iObj.transform.getTranslation(pos);

        // Speed selector: faster when we're further away from BOTH the
        // last-arrived and the target value.
        float speed;
        float dCur = Math.abs(pos.z - lastPos);
        float dT = Math.abs(pos.z - snapY);
        // Using the smaller distance slows the model near both ends. At z 15 between 9.875 and
        // 20.375, r is 5.125, giving speed 1.5.
        float r = Math.min(dCur, dT);
        if (r > 1f) speed = 1.5f;
        else if (r > 0.25f) speed = 1.0f;
        else speed = 0.5f;

        // Exact equality can be reached because the step below is clamped to snapY.
        if (MathUtils.isEqualFloat(pos.z, snapY)) {
            // Arrived.
            lastPos = snapY;
            if (sentCode != 0) {
                AppState.accountStore.queueVolume((byte) 3, (short) 0x6db, false);
                sentCode = 0;
            }
            // Advance state.
            if (state == 1) {
                state = 2;
                prevSide = side;
            } else if (state == 4) {
                state = 5;
                prevSide = lastCode;
            }
        } else {
            // On the first moving frame, or within 1 of the start, the first sound set is issued
            // again. Within 1 of the target the other loop is chosen. Between the two, nothing
            // changes.
            if (sentCode == 0 || dCur < 1f) {
                sentCode = 0x6d9;
                AppState.accountStore.queueVolume((byte) 3, (short) 0x6db, false);
                AppState.accountStore.queueVolume((byte) 3, (short) 0x6d9, false);
                AppState.accountStore.queueStopSound((byte) 3, (short) 0x6da);
            } else if (dT < 1f) {
                sentCode = 0x6da;
                AppState.accountStore.queueVolume((byte) 3, (short) 0x6da, false);
                AppState.accountStore.queueStopSound((byte) 3, (short) 0x6d9);
            }

            float g3 = pos.z;
            // At deltaTime 0.016 and speed 1.5 this moves 0.024 per frame.
            float moveDelta = ServiceRegistry2.networkClient.deltaTime * speed;
            if (g3 < snapY) {
                g3 += moveDelta;
                // Clamped so a step never passes snapY.
                if (g3 > snapY) g3 = snapY;
            } else {
                g3 -= moveDelta;
                if (g3 < snapY) g3 = snapY;
            }
            // Only z changes. The final setPosition keeps x at 16.5 and y at 0.125.
            pos.z = g3;
        }

        // Command enqueue.
        if (state == 2) {
            GlyphAttributes sd = ent.stateData;
            EntityTask mover = ent.listenerSet;

            // Rows with tileX 62 take this branch and rows with tileX 69 take the other.
            if (sd.tileX < 63) {
                mover.queueMoves(new AnimationType[]{AnimationType.TYPE_126, AnimationType.TYPE_126, AnimationType.TYPE_126, AnimationType.TYPE_85});
            } else {
                mover.queueMoves(new AnimationType[]{AnimationType.TYPE_125, AnimationType.TYPE_125, AnimationType.TYPE_125, AnimationType.TYPE_125, AnimationType.TYPE_85});
            }
            mover.postRunnable(new DispatchRunnable5(this, 0xf, ent));
            // Moving on to 3 keeps these moves from being queued again next frame.
            state = 3;
        } else if (state == 5) {
            GlyphAttributes sd = ent.stateData;
            EntityTask mover = ent.listenerSet;
            // Odd rows (tileX 69) get 3 and even rows (tileX 62) get 2.
            sd.setPosition(false, (short) 0x41, SEQUENCE_TABLE[lastCode][1], (byte) 0, (lastCode & 1) != 0 ? (byte) 3 : (byte) 2);
            mover.loadState(sd);
            mover.attachModel(null, false);

            if (SEQUENCE_TABLE[lastCode][0] < 63) {
                mover.queueMoves(new AnimationType[]{AnimationType.TYPE_86, AnimationType.TYPE_125, AnimationType.TYPE_125, AnimationType.TYPE_125});
            } else {
                mover.queueMoves(new AnimationType[]{AnimationType.TYPE_86, AnimationType.TYPE_126, AnimationType.TYPE_126, AnimationType.TYPE_126, AnimationType.TYPE_126});
            }
            mover.postRunnable(new TaskRunner9(0x15, this));
            // Moving on to 6 keeps this placement and queue from repeating next frame.
            state = 6;
        }

        // Commit new z.
        view.transform.setTranslation(16.5f, 0.125f, pos.z);
    }
}
