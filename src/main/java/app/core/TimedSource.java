package app.core;

public final class TimedSource extends CountdownDialog {

    /**
     * Adds nothing; both arguments pass straight to CountdownDialog.
     */
    public TimedSource(MainHud timeSpan, byte code) { super(timeSpan, code); }
}
