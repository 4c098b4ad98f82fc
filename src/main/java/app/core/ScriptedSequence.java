/*
 * Runs animation tracks from short-array commands: code 442 sets four channel tracks and may start
 * the primary pair, 443 rewinds the camera tween, and each progress step advances the tween.
 */
package app.core;

public final class ScriptedSequence extends WorldScene {
    public static final float[] offsets = {32.0F, 42.0F, 0.0F, -10.0F};
    public static final byte[] zeroPad = {0, 0};
    public AnimModel primaryTrack;
    public AnimModel secondaryTrack;
    public AnimModel[] channelTracks;
    public CameraTween sequencer;

    public ScriptedSequence(TileMapView z) {
        super(z);
    }

    @Override
    public final void fillShorts(short[] floats) {
        if (floats.length < 1) {
            return;
        }
        switch (floats[0]) {
            case 442:
                // Code 442 needs four flags after the code; shorter arrays are ignored.
                if (floats.length < 5) {
                    break;
                }
                int startedCount = 0;
                // A nonzero flag plays clip 1 on that channel, a zero flag plays clip 2; for
                // {442,1,1,0,1} only three start, so the primary and secondary tracks are left
                // alone.
                for (int i = 0; i < 4; i++) {
                    if (floats[i + 1] != 0) {
                        channelTracks[i].play(1, true, null);
                        startedCount++;
                    } else {
                        channelTracks[i].play(2, true, null);
                    }
                }
                if (startedCount >= 4) {
                    primaryTrack.play(0, true, null);
                    secondaryTrack.play(0, true, null);
                }
                break;
            case 443:
                CameraTween cameraTween = this.sequencer;
                // setFrame(0) runs first, so currentFrame ends up as 1.
                cameraTween.setFrame(0);
                cameraTween.currentFrame = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        EntityRegistry e = AppState.levelInfo;
        if (e == null) {
            return;
        }
        if (e.primary != null) {
            e.primary.listenerSet.attachModel(null, false);
        }
    }

    @Override
    public final void setProgress(float f) {
        super.setProgress(f);
        // The sequencer updates after the base progress is applied.
        this.sequencer.update();
    }
}
