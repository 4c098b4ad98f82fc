/*
 * Wraps a fixed Thread and returns it unchanged from getThread.
 */
package app.core;

public final class ThreadRef extends ThreadHandle {

    public final Thread thread;

    public ThreadRef(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }

}
