/*
 * Turns key, touch, mouse, scroll and viewport input into timed records and sends them in batches
 * over the session connection. Recording ends at nextFlushTime, when stopRecording sends the last
 * batch with its header flag set and unregisters from the event bus. pendingEvents and flushPolicy
 * must be set before the first event arrives.
 */
package app.core;


import java.util.ArrayList;
import java.util.Comparator;

public final class InputRecorder implements BitToggleable {
    public boolean finished;
    public IntervalTimer flushPolicy;
    public long nextFlushTime;
    public ArrayList pendingEvents;
    public long startTimeMillis;

    @Override
    public final boolean setFlag(int key, boolean pressed) {
        // Numpad Enter is recorded as Enter
        if (key == 160) {
            key = 66;
        }
        int mapped = KeyMap.findIndex(key, true) + 1;
        recordEvent(pressed ? (byte) 5 : (byte) 6, key, mapped, 0, 0, 0);
        return false;
    }

    public final void flushEvents() {
        ArrayList current = pendingEvents;
        // A fresh list is swapped in before sending, so records added during the send go into the
        // next batch. When there is no session, or it is not IN_GAME, the swapped-out batch is
        // dropped.
        pendingEvents = new ArrayList();
        GameSession session = AppState.licenseState;
        if (session != null && session.connection != null && session.connection.state == ConnectionPhase.IN_GAME) {
            boolean finishing = finished;
            PageListWriter result = new PageListWriter();
            result.entries = current;
            result.hasHeader = finishing;
            // The batch is sorted by the key that DispatchFunction(19) extracts, just before it is
            // sent.
            current.sort(Comparator.comparing(new DispatchFunction(19)));
            session.connection.sendPacket(result);
        }
    }

    /**
     * Type codes used in this class are: 0 key down, 1 key up, 2 touch up, 3 touch down, 4 mouse
     * move, 5/6 and 7/8 press and release from setFlag and trySetFlag, and 14 scroll.
     */
    public final void recordEvent(byte type, int flagA, int flagB, int flagC, int sizeB, int sizeShort) {
        if (finished) {
            return;
        }
        TimedRecord2 rec = new TimedRecord2(type);
        long t;
        // These types take the time and counts from the shared AndroidInput store. All other types
        // use the current System.nanoTime.
        if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 14) {
            AndroidInput ds = ServiceRegistry2.dataStore;
            t = ds.timeNanos;
            rec.countB = ds.countB;
            rec.countA = ds.countA;
        } else {
            t = System.nanoTime();
        }
        // Nanoseconds become milliseconds since the start. For example, t of 5,000,000,000 with
        // startTimeMillis 4000 gives 5000 - 4000 = 1000.
        rec.timestamp = t / 1000000 - startTimeMillis;
        // The casts keep only the low bits. Key codes above 127 wrap in the byte fields, and
        // coordinates above 32767 wrap in the short fields.
        rec.flagA = (byte) flagA;
        rec.flagB = (byte) flagB;
        rec.flagC = (byte) flagC;
        rec.sizeB = (short) sizeB;
        rec.sizeShort = (short) sizeShort;
        pendingEvents.add(rec);
        if (pendingEvents.size() > 200 || flushPolicy.tryFire()) {
            flushEvents();
        }
        // This check runs after the add, so the event that reaches the deadline is still in the
        // final batch.
        if (System.nanoTime() / 1000000 >= nextFlushTime) {
            stopRecording();
        }
    }

    @Override
    public final boolean onMouseMove(int x, int y) {
        recordEvent((byte) 4, 0, 0, 0, x, y);
        return false;
    }

    @Override
    public final boolean onTouchMove(float x, float y) {
        return false;
    }

    @Override
    public final boolean trySetFlag(int key, boolean pressed) {
        if (key == 160) {
            key = 66;
        }
        // Uses the same Numpad Enter remap and the same KeyMap index plus one as setFlag.
        int mapped = KeyMap.findIndex(key, true) + 1;
        recordEvent(pressed ? (byte) 7 : (byte) 8, key, mapped, 0, 0, 0);
        return false;
    }

    @Override
    public final boolean onKeyUp(int key) {
        if (key == 160) {
            key = 66;
        }
        recordEvent((byte) 1, key, KeyMap.findIndex(key, true) + 1, 0, 0, 0);
        return false;
    }

    public final void recordViewport() {
        TimedRecord2 rec = new TimedRecord2((byte) 9);
        rec.timestamp = System.nanoTime() / 1000000 - startTimeMillis;
        ScreenInfo info = ServiceRegistry2.networkClient;
        rec.sizeB = (short) info.width;
        rec.sizeShort = (short) info.height;
        pendingEvents.add(rec);
        if (pendingEvents.size() > 200 || flushPolicy.tryFire()) {
            flushEvents();
        }
    }

    @Override
    public final boolean onScroll(int x, int y, int delta) {
        recordEvent((byte) 14, 0, 0, delta, x, y);
        return false;
    }

    @Override
    public final boolean onTouchDownEvent(int x, int y, int pointerId, int button) {
        onTouchDown(x, y, pointerId, button);
        return false;
    }

    /**
     * finished is set before the flush, so the final PageListWriter has hasHeader true, and any
     * later call returns early.
     */
    public final void stopRecording() {
        if (finished) {
            return;
        }
        finished = true;
        flushEvents();
        InputHandlerRegistry eventBus = AppState.eventBus;
        eventBus.unregister(this);
    }

    @Override
    public final boolean onKeyDown(int key) {
        if (key == 160) {
            key = 66;
        }
        recordEvent((byte) 0, key, KeyMap.findIndex(key, true) + 1, 0, 0, 0);
        return false;
    }

    @Override
    public final boolean onCharTyped(char c) {
        return false;
    }

    @Override
    public final boolean onTouchDown(int x, int y, int pointerId, int button) {
        recordEvent((byte) 3, button, 0, pointerId, x, y);
        return false;
    }

    @Override
    public final boolean onTouchUp(int x, int y, int pointerId, int button) {
        recordEvent((byte) 2, button, 0, pointerId, x, y);
        return false;
    }
}
