/*
 * Gives other code one static entry that takes a deferred step with a float.
 */
package app.core;

public class Scheduler {
    public static void schedule(DeferredStep arg0, float arg1) {
    }
}
