/*
 * Picks which frame of a fixed array to show for a given elapsed time, according to a play mode.
 * getFrame may swap the mode for one call depending on the look flag, and it restores the mode
 * before returning. lastIndex and lastTime carry state between calls, so one mode can keep a
 * random choice stable within a frame period.
 */
package app.core;

public abstract class FrameSequence {

    public final float frameDuration;
    public final Object[] frames;
    public float lastTime;
    public int lastIndex;
    public PlayMode playMode = PlayMode.NORMAL;

    public FrameSequence(float frameDuration, Object... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
        int length = frames.length;
    }

    public final Object getFrame(float stateTime, boolean look) {
        int frameIndex;
        PlayMode switchValue = this.playMode;
        PlayMode category2 = PlayMode.LOOP_REVERSED;
        PlayMode category22 = PlayMode.LOOP;
        PlayMode category23 = PlayMode.REVERSED;
        // The play mode is switched temporarily for this lookup and restored afterwards.
        if (look && (switchValue == PlayMode.NORMAL || switchValue == PlayMode.REVERSED)) {
            // With look set, NORMAL becomes LOOP and REVERSED becomes LOOP_REVERSED; without it,
            // LOOP_REVERSED becomes REVERSED and any other looping mode becomes NORMAL.
            if (switchValue != PlayMode.NORMAL) {
                this.playMode = category2;
            } else {
                this.playMode = category22;
            }
        } else if (!look && switchValue != PlayMode.NORMAL && switchValue != PlayMode.REVERSED) {
            if (switchValue == category2) {
                this.playMode = category23;
            } else {
                this.playMode = PlayMode.NORMAL;
            }
        }

        // A single frame bypasses every mode and leaves lastIndex and lastTime untouched.
        if (this.frames.length == 1) {
            frameIndex = 0;
        } else {
            frameIndex = (int) (stateTime / this.frameDuration);
            // Which behaviour each case applies depends on how ModeIndex maps the mode's ordinal.
            switch (ModeIndex.modeOrdinals[this.playMode.ordinal()]) {
                case 1: {
                    frameIndex = Math.min(this.frames.length - 1, frameIndex);
                    break;
                }
                case 2: {
                    frameIndex %= this.frames.length;
                    break;
                }
                case 3: {
                    // Ping-pong: forward, then backward without repeating the end frames.
                    frameIndex %= this.frames.length * 2 - 2;
                    // With 4 frames the period is 6, and indices 4 and 5 fold back to 2 and 1,
                    // giving 0, 1, 2, 3, 2, 1.
                    if (frameIndex >= this.frames.length) {
                        frameIndex = this.frames.length - 2 - (frameIndex - (this.frames.length - 0));

                    }
                    break;
                }
                case 4: {
                    // A new random frame is drawn only when the whole-frame index differs from the
                    // one at lastTime; within the same period lastIndex is reused.
                    if ((int) (this.lastTime / this.frameDuration) != frameIndex) {
                        frameIndex = MathUtils.randomInt(this.frames.length - 1);
                        break;
                    }
                    frameIndex = this.lastIndex;
                    break;
                }
                case 6: {
                    // This plays backwards and wraps: with 4 frames, index 5 becomes 5 % 4 = 1 and
                    // then frame 2.
                    int n = frameIndex % this.frames.length;
                    frameIndex = this.frames.length - n - 1;
                    break;
                }
                case 5: {
                    // This plays backwards once and then stays on frame 0.
                    frameIndex = Math.max(this.frames.length - frameIndex - 1, 0);
                    break;
                }
            }
            this.lastIndex = frameIndex;
            this.lastTime = stateTime;
        }
        // Any index outside the array, for example from a negative stateTime, falls back to frame
        // 0.
        if (frameIndex < 0 || frameIndex >= this.frames.length) {

            frameIndex = 0;
        }
        Object object = this.frames[frameIndex];
        this.playMode = switchValue;

        return object;
    }

}
