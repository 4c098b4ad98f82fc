/*
 * An EventHook that holds an array of FontFileResourceEntry stages, stored as given.
 */
package app.core;

public final class StageChain implements EventHook {
    public final FontFileResourceEntry[] stages;

    public StageChain(FontFileResourceEntry[] stages) {
        this.stages = stages;
    }
}
