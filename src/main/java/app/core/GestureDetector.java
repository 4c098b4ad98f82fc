/*
 * Turns the touch events of pointers 0 and 1 into gesture callbacks on one GestureListener,
 * keeping the state of the current touch in shared fields. touchDown sets the tap rectangle and
 * schedules longPressTask, or starts a pinch when both pointers are down. touchDragged reports
 * pinch callbacks, or pan callbacks with tracker deltas once the first pointer leaves the
 * rectangle. touchUp ends in a tap, a pinch stop, or a pan stop and a fling. Each handler reads
 * flags that the earlier one set, so events must come in down, drag, up order. VelocityTracker
 * keeps the recent moves that give the fling velocity.
 */
package app.core;

/**
 * Turns raw touches into gestures (the program's copy of a gesture detector): touch down, tap
 * (onPan), long press, fling (onKey), pan (onDrag), pan stop (onDoubleTap), zoom (onTap), pinch
 * (onQuad) and pinch stop (onCancel), each reported to the listener.
 */
public class GestureDetector extends InputAdapter {
    public final GestureListener handler;
    /**
     * These are half-widths. isWithinTapRectangle accepts points closer than this to the center,
     * so the default 20 gives a 40 by 40 area.
     */
    public float tapRectangleWidth;
    public float tapRectangleHeight;
    /**
     * Held in nanoseconds, like maxFlingDelay; the constructor converts both from seconds.
     */
    public long tapCountInterval;
    public float longPressSeconds;
    public long maxFlingDelay;

    public boolean inTapRectangle;
    /**
     * Grows by one for each tap that follows the last one closely enough. onPan gets only the
     * position, so the count is read from this field.
     */
    public int tapCount;
    public long lastTapTime;
    public float lastTapX;
    public float lastTapY;
    public int lastTapButton;
    public int lastTapPointer;
    /** Set once the long press has been reported, or the gesture cancelled, so no tap follows. */
    public boolean fired;
    public boolean pinching;
    public boolean panning;

    public final VelocityTracker tracker = new VelocityTracker();
    public float tapRectangleCenterX;
    public float tapRectangleCenterY;
    /**
     * The nanoTime of the first pointer's touch down. A value of 0 means no touch is being timed,
     * and isLongPressed then returns false.
     */
    public long gestureStartTime;
    /** Where the first pointer is: the long press reports it. */
    public final Vector2 point = new Vector2();
    public final Vector2 pointer2 = new Vector2();
    public final Vector2 initialPointer1 = new Vector2();
    public final Vector2 initialPointer2 = new Vector2();

    /** Reports the long press if the first pointer is still down when it runs. */
    public final TaskRunnable6 longPressTask = new TaskRunnable6(0, this);

    public GestureDetector(GestureListener listener) {
        // With these defaults, maxFlingDelay becomes about 2.1e18 ns, so the fling check never
        // fails because of time.
        this(20, 0.4f, 1.1f, Integer.MAX_VALUE, listener);
    }

    public GestureDetector(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay, GestureListener listener) {
        this(halfTapSquareSize, halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay, listener);
    }

    public GestureDetector(float halfTapRectangleWidth, float halfTapRectangleHeight, float tapCountInterval, float longPressDuration, float maxFlingDelay, GestureListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }
        this.tapRectangleWidth = halfTapRectangleWidth;
        this.tapRectangleHeight = halfTapRectangleHeight;
        // Converts seconds to nanoseconds. For example, 0.4 becomes 400,000,000.
        this.tapCountInterval = (long) (tapCountInterval * 1000000000L);
        this.longPressSeconds = longPressDuration;
        this.maxFlingDelay = (long) (maxFlingDelay * 1000000000L);
        this.handler = listener;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return touchDown((float) x, (float) y, pointer, button);
    }

    public boolean touchDown(float x, float y, int pointer, int button) {
        // Only two pointers are tracked, so a third finger is ignored and not passed on.
        if (pointer > 1) {
            return false;
        }
        if (pointer == 0) {
            point.x = x;
            point.y = y;
            gestureStartTime = System.nanoTime();
            tracker.start(x, y, gestureStartTime);
            // This is true when pointer 0 goes down again while pointer 1 is still down.
            if (secondPointerDown) {
                // A second finger is down: a pinch.
                inTapRectangle = false;
                pinching = true;
                // These positions are the pinch baseline that onQuad and onTap compare the current
                // positions against.
                initialPointer1.set(point);
                initialPointer2.set(pointer2);
                longPressTask.cancel();
            } else {
                // Normal touch down.
                inTapRectangle = true;
                pinching = false;
                fired = false;
                tapRectangleCenterX = x;
                tapRectangleCenterY = y;
                // The task is scheduled only while its owner is null.
                if (longPressTask.owner == null) {
                    TaskScheduler3.schedule(longPressTask, longPressSeconds);
                }
            }
        } else {
            // The second finger.
            pointer2.x = x;
            pointer2.y = y;
            secondPointerDown = true;
            inTapRectangle = false;
            pinching = true;
            initialPointer1.set(point);
            initialPointer2.set(pointer2);
            longPressTask.cancel();
        }
        // Every touch down of pointer 0 or 1 reaches the listener, and its result is returned.
        return handler.onPointer(x, y, pointer, button);
    }

    /** Whether a second pointer is down. */
    public boolean secondPointerDown;

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return touchDragged((float) x, (float) y, pointer);
    }

    public boolean touchDragged(float x, float y, int pointer) {
        if (pointer > 1) {
            return false;
        }
        // After a long press or cancel(), drags are ignored until a plain pointer 0 touch down
        // clears fired.
        if (fired) {
            return false;
        }
        if (pointer == 0) {
            point.x = x;
            point.y = y;
        } else {
            pointer2.x = x;
            pointer2.y = y;
        }

        // A pinch: report zoom and pinch.
        if (pinching) {
            boolean result = handler.onQuad(initialPointer1, initialPointer2, point, pointer2);
            // onTap is evaluated first, so both callbacks always run. Fingers that start 100 apart
            // and are now 150 apart give onTap(100, 150).
            return handler.onTap(initialPointer1.distance(initialPointer2), point.distance(pointer2)) || result;
        }

        // Update the tracker.
        tracker.update(x, y, System.nanoTime());

        // Still within the tap rectangle: no pan yet.
        if (inTapRectangle && !isWithinTapRectangle(x, y, tapRectangleCenterX, tapRectangleCenterY)) {
            longPressTask.cancel();
            inTapRectangle = false;
        }

        // Left the tap rectangle: a pan.
        if (!inTapRectangle) {
            panning = true;
            // The deltas are the move since the previous tracker update.
            return handler.onDrag(x, y, tracker.deltaX, tracker.deltaY);
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return touchUp((float) x, (float) y, pointer, button);
    }

    public boolean touchUp(float x, float y, int pointer, int button) {
        if (pointer > 1) {
            return false;
        }
        // Only the second pointer's own release ends its being down.
        if (pointer == 1) {
            secondPointerDown = false;
        }

        // Check for a tap.
        if (inTapRectangle && !isWithinTapRectangle(x, y, tapRectangleCenterX, tapRectangleCenterY)) {
            inTapRectangle = false;
        }

        boolean wasPanning = panning;
        // Clearing panning here means the check below reports a pan stop for any touch up that
        // followed a pan and is not a tap or a pinch end.
        panning = false;

        longPressTask.cancel();
        // After a long press or cancel(), the touch up gives no tap, pan stop or fling.
        if (fired) {
            return false;
        }

        if (inTapRectangle) {
            // Handle taps.
            if (lastTapButton != button || lastTapPointer != pointer || System.nanoTime() - lastTapTime > tapCountInterval
                    || !isWithinTapRectangle(x, y, lastTapX, lastTapY)) {
                tapCount = 0;
            }
            tapCount++;
            lastTapTime = System.nanoTime();
            lastTapX = x;
            lastTapY = y;
            lastTapButton = button;
            lastTapPointer = pointer;
            // Zeroing this makes isLongPressed false once the finger is lifted.
            gestureStartTime = 0;
            handler.onPan(x, y);
            return false;
        }

        if (pinching) {
            // Handle pinch end.
            pinching = false;
            handler.onCancel();
            // The finger still down goes on as a pan, so the next touch up reports a pan stop.
            panning = true;
            // The remaining pointer starts a new pan.
            if (pointer == 0) {
                // Pointer 0 was lifted, so pointer 1 remains. Restarting the tracker there keeps
                // the next drag delta from jumping across the gap between the fingers.
                tracker.start(pointer2.x, pointer2.y, System.nanoTime());
            } else {
                tracker.start(point.x, point.y, System.nanoTime());
            }
            return false;
        }

        // Handle the end of a pan.
        boolean handled = false;
        if (wasPanning && !panning) {
            handled = handler.onDoubleTap(x, y);
        }

        // Handle a fling.
        long time = System.nanoTime();
        // A fling needs the last tracker update to be no older than maxFlingDelay.
        if (time - tracker.lastTime <= maxFlingDelay) {
            tracker.update(x, y, time);
            // onKey is evaluated before the earlier result, so it runs even when the pan stop was
            // handled.
            handled = handler.onKey(button, tracker.getVelocityX(), tracker.getVelocityY()) || handled;
        }
        gestureStartTime = 0;
        // Any release that is not a tap or a pinch end clears the second pointer flag.
        secondPointerDown = false;
        return handled;
    }

    /** Ends the gesture: no long press or tap is reported for it. */
    public void cancel() {
        longPressTask.cancel();
        fired = true;
    }

    /** Whether the long press has been reported for the current touch. */
    public boolean isLongPressed() {
        // This compares elapsed time with longPressSeconds and does not look at fired, so it turns
        // true on time alone.
        return isLongPressed(longPressSeconds);
    }

    /** Whether the first pointer has been down longer than the duration given, in seconds. */
    public boolean isLongPressed(float duration) {
        if (gestureStartTime == 0) {
            return false;
        }
        // For example, a duration of 1.1 gives 1,100,000,000 ns.
        return System.nanoTime() - gestureStartTime > (long) (duration * 1000000000L);
    }

    public boolean isPanning() {
        return panning;
    }

    public void reset() {
        // This leaves tapCount, fired, pinching and secondPointerDown as they are.
        longPressTask.cancel();
        gestureStartTime = 0;
        panning = false;
        inTapRectangle = false;
        tracker.lastTime = 0;
    }

    public boolean isWithinTapRectangle(float x, float y, float centerX, float centerY) {
        // The test is strict, so a point exactly a half-width from the center counts as outside.
        return Math.abs(x - centerX) < tapRectangleWidth && Math.abs(y - centerY) < tapRectangleHeight;
    }

    /** The recent moves of the first pointer, averaged for the fling velocity. */
    public static final class VelocityTracker {
        /**
         * The sample arrays form a ring: update writes to slot numSamples % 10, so the 11th sample
         * overwrites slot 0.
         */
        public final int sampleSize = 10;
        public float lastX;
        public float lastY;
        public float deltaX;
        public float deltaY;
        public long lastTime;
        public int numSamples;
        public final float[] meanX = new float[sampleSize];
        public final float[] meanY = new float[sampleSize];
        public final long[] meanTime = new long[sampleSize];

        public void start(float x, float y, long timeStamp) {
            lastX = x;
            lastY = y;
            deltaX = 0;
            deltaY = 0;
            numSamples = 0;
            for (int i = 0; i < sampleSize; i++) {
                meanX[i] = 0;
                meanY[i] = 0;
                meanTime[i] = 0;
            }
            // The first update measures its time gap from this timestamp.
            lastTime = timeStamp;
        }

        public void update(float x, float y, long currTime) {
            deltaX = x - lastX;
            deltaY = y - lastY;
            lastX = x;
            lastY = y;
            // The time gap is stored in nanoseconds; the velocity getters convert the average to
            // seconds.
            long deltaTime = currTime - lastTime;
            lastTime = currTime;
            int index = numSamples % sampleSize;
            meanX[index] = deltaX;
            meanY[index] = deltaY;
            meanTime[index] = deltaTime;
            numSamples++;
        }

        public float getVelocityX() {
            float meanX = getAverage(this.meanX, numSamples);
            float meanTime = getAverage(this.meanTime, numSamples) / 1000000000.0f;
            // With no samples, or only zero time gaps, the mean time is 0, and 0 is returned
            // instead of dividing by it.
            if (meanTime == 0) {
                return 0;
            }
            // The result is pixels per second. Moves of 5 px every 10 ms average 5 / 0.01 = 500.
            return meanX / meanTime;
        }

        public float getVelocityY() {
            float meanY = getAverage(this.meanY, numSamples);
            float meanTime = getAverage(this.meanTime, numSamples) / 1000000000.0f;
            if (meanTime == 0) {
                return 0;
            }
            return meanY / meanTime;
        }

        private float getAverage(float[] values, int numSamples) {
            // Before the ring fills, only the slots written so far are averaged.
            numSamples = Math.min(sampleSize, numSamples);
            float sum = 0;
            for (int i = 0; i < numSamples; i++) {
                sum += values[i];
            }
            return numSamples == 0 ? 0 : sum / numSamples;
        }

        private long getAverage(long[] values, int numSamples) {
            numSamples = Math.min(sampleSize, numSamples);
            long sum = 0;
            for (int i = 0; i < numSamples; i++) {
                sum += values[i];
            }
            // This uses integer division, so the average time is rounded down to whole
            // nanoseconds.
            return numSamples == 0 ? 0 : sum / numSamples;
        }
    }
}
