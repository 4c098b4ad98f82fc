package app.core;

/** The encounter counter's window (MainHud), a frame with a title and a close button. */
public class CounterFrame extends WidgetBase2 {
    public ReportScreen summaryPanel;

    public TableBuilder historyPanel;

    public Object resizable;

    public void setFrameType(int arg0) {
    }

    /** Gives the window its close button, which runs the action (ActionTask13 13: the HUD lets the counter go). */
    public void setCloseListener(ActionTask13 arg0) {
        super.setCloseListener(arg0);
    }

    public CounterFrame() {
    }

    public CounterFrame(boolean arg0, boolean arg1) {
    }
}
