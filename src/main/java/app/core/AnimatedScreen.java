/*
 * Plays a recorded motion track on top of WorldScene. setProgress turns elapsed time into a frame
 * index, offsets the batch model from its base transform by the track's three values for that
 * frame, shows the level's primary entity from frame 34 on, and runs onFinished once the track
 * runs out. Two static tables hold parameters per id and per animation type, filled once by
 * setTableEntry in the static initializer.
 */
package app.core;

public final class AnimatedScreen extends WorldScene {
    public PrefixSumBuffer track;
    public static final short[][] ROWS = {
            { 15, 28, 0 },
            { 10, 19, 2 },
            { 20, 29, 4 },
            { 10, 25, 4 },
            { 15, 13, 4 },
            { 5, 8, 6 },
            { 7, 36, 6 },
            { 26, 34, 6 },
            { 24, 6, 6 },
            { 15, 3, 10 }
    };

    public static final byte[][] sideTable;
    public static final short[][][] paramTable;

    /**
     * Needs id below 10 and animType below 4, or the array access throws. Entries never set stay
     * zero.
     */
    public static void setTableEntry(final byte animType, final int id, final int sfxGroup, final int frameStart, final int frameEnd, final int projId) {
        AnimatedScreen.sideTable[id][animType] = (byte)sfxGroup;
        final short[] array = AnimatedScreen.paramTable[id][animType];
        array[0] = (short) frameStart;
        array[1] = ( short)frameEnd;
        array[2] = (short)projId;
    }

    @Override
    public void dispose() {
        super.dispose();
        final EntityRegistry levelInfo;
        if ((levelInfo = AppState.levelInfo) == null) {
            return;
        }
        final BaseEntity2 primary;
        if ((primary = levelInfo.primary) != null) {
            // After the base scene is disposed, the primary entity's listener set drops its model;
            // nothing happens without a level or a primary.
            primary.listenerSet.attachModel(null, false);
        }
    }

    public AnimModel batch;
    public Vector32 transform;
    public DeferredAction2 onFinished;
    public AnimModel[] layers;

    /**
     * Time of frame 0 in Clock2.now units. setProgress also reads track, batch, transform and
     * onFinished, so these must be set together.
     */
    public long startTime;

    static {
        sideTable = new byte[10][4];
        paramTable = new short[10][4][3];
        setTableEntry((byte)0, 0, 10, 15, 35, 0);
        setTableEntry((byte)1, 0, 9, 15, 19, 2);
        setTableEntry((byte)2, 1, 12, 3, 19, 4);
        setTableEntry((byte)3, 1, 11, 21, 19, 2);
        setTableEntry((byte)2, 2, 13, 10, 29, 4);
        setTableEntry((byte)1, 3, 14, 10, 13, 4);
        setTableEntry((byte)3, 3, 15, 20, 25, 4);
        setTableEntry((byte)2, 4, 17, 5, 13, 4);
        setTableEntry((byte)3, 4, 16, 25, 13, 4);
        setTableEntry((byte)0, 5, 18, 5, 34, 6);
        setTableEntry((byte)3, 6, 19, 26, 36, 6);
        setTableEntry((byte)1, 7, 20, 26, 4, 6);
        setTableEntry((byte)2, 8, 21, 15, 6, 10);
        setTableEntry((byte)0, 9, 22, 15, 32, 0);
    }

    public AnimatedScreen(final TileMapView tileMapView) {
        super(tileMapView);
    }

    @Override
    public void setProgress(final float delta) {
        super.setProgress(delta);
        if (this.track == null) {
            return;
        }
        final int frame;
        // Each frame lasts 33 units; 1000 units after the start gives frame 30. Reaching
        // track.size nulls track before running onFinished, so the callback runs once and later
        // calls return early.
        if ((frame = (int)((Clock2.now - this.startTime) / 33L)) >= this.track.size) {
            this.track = null;
            this.onFinished.run();
            return;
        }
        final EntityRegistry levelInfo;
        if ((levelInfo = AppState.levelInfo) == null) {
            return;
        }
        // Before frame 34 the primary's visibility is left unchanged; from then on it is forced to
        // true on every call.
        if (frame >= 34) {
            levelInfo.primary.visible = true;
        }
        final AnimModel batch = this.batch;
        // Resetting to the base translation on each call makes the track offsets absolute, so they
        // do not add up from frame to frame.
        batch.matrix.setTranslation(this.transform);
        // Each value is divided by 16 and scaled by 0.25, which is a factor of 1/64: a track value
        // of 32 moves the model by 0.5.
        batch.matrix.translate(this.track.getFloatAt(0, frame) / 16.0f * 0.25f, this.track.getFloatAt(1, frame) / 16.0f * 0.25f, this.track.getFloatAt(2, frame) / 16.0f * 0.25f);
    }
}
