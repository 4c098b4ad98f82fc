package app.core;

public final class TimedSource extends ConfirmDialog4 {

    /**
     * Adds nothing; both arguments pass straight to ConfirmDialog4.
     */
    public TimedSource(MainHud timeSpan, byte code) { super(timeSpan, code); }
}
