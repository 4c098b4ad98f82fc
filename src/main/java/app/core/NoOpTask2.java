/*
 * Overrides skipInt and run with empty bodies, so neither call does anything.
 */
package app.core;

public final class NoOpTask2 extends RecordReader2 {
    @Override
    public final void skipInt() {
    }

    @Override
    public final void run() {
    }
}
