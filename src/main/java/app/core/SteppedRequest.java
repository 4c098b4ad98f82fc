package app.core;

import java.util.ArrayDeque;

/**
 * A request carried out in steps (SteppedRequestTask runs it): its steps wait in pending in order;
 * advance runs the next one and flushPending runs all that are left. Nothing queues steps yet.
 */
public final class SteppedRequest {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    /** Runs every step still waiting, in order. */
    public void flushPending() {
        while (!this.pending.isEmpty()) {
            this.pending.poll().run();
        }
    }

    /** Runs the next waiting step, if any. */
    public void advance() {
        Runnable next = this.pending.poll();
        if (next != null) {
            next.run();
        }
    }
}
