package app.core;

public final class ThreadTracker {
    // sentinel instance that does not register any thread
    public static final ThreadTracker DEFAULT = new ThreadTracker(0);
    public volatile ThreadTracker nextNode;
    public volatile Thread ownerThread;

    /**
     * Records the constructing thread as owner through StateNode.helper.
     */
    public ThreadTracker() {
        StateNode.helper.setThread(this, Thread.currentThread());
    }

    public ThreadTracker(int i) {
    }
}
