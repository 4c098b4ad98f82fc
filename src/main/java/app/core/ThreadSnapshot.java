/*
 * Immutable value describing one thread by its name, an importance number and its list of frames.
 * toString, equals and hashCode cover all three, and name and frames must not be null, because
 * they are dereferenced without checks.
 */
package app.core;

import java.util.List;

public final class ThreadSnapshot extends ComponentBase3 {
    public final List frames;
    public final String threadName;
    public final int importance;

    public ThreadSnapshot(String threadName, int importance, List frames) {
        this.threadName = threadName;
        this.importance = importance;
        this.frames = frames;
    }

    public String toString() {
        return "Thread{" +
                "name=" + threadName +
                ", importance=" + importance +
                ", frames=" + frames +
                "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ComponentBase3) {
            ThreadSnapshot that = (ThreadSnapshot) o;
            return this.threadName.equals(that.threadName) &&
                    this.importance == that.importance &&
                    this.frames.equals(that.frames);
        }
        return false;
    }

    public int hashCode() {
        // Uses the same multiply-and-xor scheme as ExceptionInfo, taking name, then importance,
        // then frames, so changing the field order changes the hash.
        int h = 1000003;
        h ^= threadName.hashCode();
        h *= 1000003;
        h ^= importance;
        h *= 1000003;
        h ^= frames.hashCode();
        return h;
    }
}
