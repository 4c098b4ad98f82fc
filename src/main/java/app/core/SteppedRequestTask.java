/*
 * Wraps a SteppedRequest as a Runnable so the request can be handed to an executor. Each task does
 * one of two things: drain every pending step in order, or run only the next one.
 */
package app.core;

/**
 * Mode 0 flushes pending work. Any other mode advances the request.
 */
public final class SteppedRequestTask implements Runnable {
    public final int mode;
    public final SteppedRequest request;

    public SteppedRequestTask(final SteppedRequest request, final int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.request.flushPending();
                return;
            }
            default: {
                this.request.advance();
                return;
            }
        }
    }
}
