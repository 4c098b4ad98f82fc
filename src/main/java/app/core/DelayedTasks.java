/*
 * schedule takes a flush task and a float, and does nothing with them.
 */
package app.core;

public class DelayedTasks {
    public static void schedule(FlushTask arg0, float arg1) {
    }
}
