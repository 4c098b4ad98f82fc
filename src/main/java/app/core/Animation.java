/*
 * Maps an elapsed time to one of a fixed set of frames. The time is divided by frameDuration into
 * a frame number, and playMode then clamps, wraps, mirrors or randomizes that number.
 * getKeyFrameOf forces looping on or off for one call by swapping playMode and then restoring it.
 * Each getKeyFrame call records lastTime and lastIndex, which LOOP_RANDOM reads on the next call.
 */
package app.core;


import java.util.Arrays;

public final class Animation {
    public PlayMode playMode = PlayMode.NORMAL;
    public float frameDuration;
    public final Object[] frames;
    public float lastTime;
    public int lastIndex;

    /**
     * The varargs array is kept as given, so a caller that passes its own array shares it with
     * this animation.
     */
    public Animation(float frameDuration, Object ... keyFrames) {
        this.frameDuration = frameDuration;
        this.frames = keyFrames;
    }

    public Animation(float frameDuration, ArrayBase retrieve) {
        this.frameDuration = frameDuration;
        this.frames = Arrays.copyOf(retrieve.items, retrieve.size);
    }

    public Animation(float frameDuration, ArrayBase keyFrames, PlayMode mode) {
        this(frameDuration, keyFrames);
        this.playMode = mode;
    }

    public Object getKeyFrameOf(float stateTime, boolean looping) {
        PlayMode oldPlayMode = this.playMode;
        // With looping true, NORMAL becomes LOOP and REVERSED becomes LOOP_REVERSED. With looping
        // false, LOOP_REVERSED becomes REVERSED and every other looping mode becomes NORMAL.
        if (looping && (this.playMode == PlayMode.NORMAL || this.playMode == PlayMode.REVERSED)) {
            this.playMode = this.playMode == PlayMode.NORMAL ? PlayMode.LOOP : PlayMode.LOOP_REVERSED;
        } else if (!looping && this.playMode != PlayMode.NORMAL && this.playMode != PlayMode.REVERSED) {
            this.playMode = this.playMode == PlayMode.LOOP_REVERSED ? PlayMode.REVERSED : PlayMode.NORMAL;
        }
        Object frame = this.getKeyFrame(stateTime);
        this.playMode = oldPlayMode;
        return frame;
    }

    public boolean isAnimationFinished(float stateTime) {
        int frameNumber = (int)(stateTime / this.frameDuration);
        // Example: with 4 frames of 0.1, time 0.4 gives frame number 4, which is past the last
        // index 3, so the animation counts as finished.
        return this.frames.length - 1 < frameNumber;
    }

    public Object getKeyFrame(float stateTime) {
        // A single frame skips the mode logic. This also avoids LOOP_PINGPONG's modulo by 2*1-2 =
        // 0. lastTime and lastIndex stay unchanged in this case.
        if (this.frames.length == 1) {
            return this.frames[0];
        }
        int frameNumber = (int)(stateTime / this.frameDuration);
        switch (this.playMode) {
            case NORMAL: {
                frameNumber = Math.min(this.frames.length - 1, frameNumber);
                break;
            }
            case LOOP: {
                frameNumber %= this.frames.length;
                break;
            }
            case LOOP_PINGPONG: {
                // Example with 4 frames: the cycle is 6 long, and numbers 4 and 5 mirror to 2 and
                // 1, giving the order 0,1,2,3,2,1.
                frameNumber %= this.frames.length * 2 - 2;
                if (frameNumber >= this.frames.length) {
                    frameNumber = this.frames.length - 2 - (frameNumber - this.frames.length);
                }
                break;
            }
            case LOOP_RANDOM: {
                // A new random index is drawn only when the whole frame number differs from the
                // one at lastTime; within the same frame slot, lastIndex is reused.
                frameNumber = (int)(this.lastTime / this.frameDuration) != frameNumber ? MathUtils.randomInt(this.frames.length - 1) : this.lastIndex;
                break;
            }
            case REVERSED: {
                // Example with 4 frames: frame number 1 shows index 2, and any number from 3 up
                // stays on index 0.
                frameNumber = Math.max(this.frames.length - frameNumber - 1, 0);
                break;
            }
            case LOOP_REVERSED: {
                frameNumber %= this.frames.length;
                frameNumber = this.frames.length - frameNumber - 1;
                break;
            }
            default: {
                break;
            }
        }
        this.lastIndex = frameNumber;
        this.lastTime = stateTime;
        return this.frames[frameNumber];
    }
}
