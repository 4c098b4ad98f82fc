/*
 * Tree of timed frame animations driven by elapsed time. advance adds time to a node and all its
 * children. Once enough time has built up, update replays missed ticks, updates children, picks
 * the current frame and finishes the node when its window is over. start and finish spread down to
 * children.
 */
package app.core;

import java.util.ArrayList;

public class TimedNode {
    public SpriteDrawable[] frames;
    public int currentIndex;
    public int frameOffset;
    public int frameRate;
    public int priority;
    public int startTime;
    public int duration;
    public int capacity;
    public int loopIndex;
    public int tickInterval;
    public boolean started;

    public ArrayList<TimedNode> children;
    public int cycles;
    public long elapsedMs;
    public long accumulated;
    public boolean finished;
    public boolean infinite;

    public TimedNode() {
    }

    public TimedNode(SpriteDrawable[] frames, int startTime, int duration, int frameRate, int capacity, int priority) {
        children = new ArrayList<>();
        accumulated = 0L;
        finished = false;
        tickInterval = 10;
        started = false;
        cycles = 1;
        infinite = false;
        this.frames = frames;
        this.startTime = startTime;
        this.duration = duration;
        frameOffset = 0;
        this.frameRate = frameRate;
        this.capacity = capacity;
        this.priority = priority;
    }

    public int getCapacity() {
        return capacity;
    }

    public final boolean isActive() {
        return startTime <= elapsedMs;
    }

    public final void update() {
        // Does nothing until at least tickInterval units have built up since the last update; the
        // counter then resets to 0.
        if (accumulated < tickInterval) {
            return;
        }
        // For startTime 0, elapsedMs 35 and tickInterval 10, the loop below runs while loopIndex
        // is under 3. It stops early once canContinue turns false.
        accumulated = 0L;
        // Catch up on the ticks that elapsed since the last update
        while (loopIndex < ((int) elapsedMs - startTime) / tickInterval && canContinue()) {
            updateFrame();
            ++loopIndex;
        }
        for (TimedNode child : children) {
            child.update();
        }
        if (isActive()) {
            updateFrame();
        }
        // For a finite node finish runs at most once, since it sets finished.
        if (isActive() && !canContinue() && !finished) {
            finish();
        }
    }

    public void updateFrame() {
        if (!isActive()) {
            return;
        }
        if (!started) {
            started = true;
            start();
        }
        if (frameOffset != -1) {
            // Example: frameOffset 2, frameRate 100, elapsedMs 450, startTime 50 and 3 frames give
            // (200 + 400) / 100 = 6, and 6 % 3 = 0; an offset of -1 keeps the index fixed.
            currentIndex = (frameOffset * frameRate + ((int) elapsedMs - startTime)) / frameRate % frames.length;
        }
    }

    public int getPriority() {
        return priority;
    }

    public final void advance(long delta) {
        elapsedMs += delta;
        accumulated += delta;
        for (TimedNode child : children) {
            child.advance(delta);
        }
    }

    public final void shift(long delta) {
        for (TimedNode child : children) {
            child.shift(delta);
        }
    }

    public final void finish() {
        // An infinite node restarts its clock instead of finishing, and its children are not
        // finished.
        if (infinite) {
            elapsedMs = 0L;
            return;
        }
        duration = 0;
        finished = true;
        for (TimedNode child : children) {
            child.finish();
        }
    }

    public final void start() {
        for (TimedNode child : children) {
            child.start();
        }
    }

    public final boolean canContinue() {
        if (infinite) {
            return true;
        }
        // For startTime 100 and duration 200 the node runs while elapsedMs is below 300.
        return elapsedMs < startTime + duration;
    }

}
