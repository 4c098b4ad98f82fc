/*
 * Holds a single public boolean, applied, which starts false.
 */
package app.core;

public class ProfilerState {
    public boolean applied;
}
