/*
 * LoggingTask whose field-reading and apply steps both do nothing.
 */
package app.core;

public final class NoOpListener2 extends LoggingTask {
    @Override
    public final void readFields() {
    }

    @Override
    public final void apply() {
    }

}
