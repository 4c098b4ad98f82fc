package app.core;

/**
 * The encounter counter's window (MainHud): a window as the other HUD windows are (WidgetBase2),
 * which keeps the title, frame type and close action MainHud gives it.
 */
public class CounterFrame extends WidgetBase2 {
    public ReportScreen summaryPanel;

    public TableBuilder historyPanel;

    public Object resizable;

    public CounterFrame() {
    }

    public CounterFrame(boolean arg0, boolean arg1) {
    }
}
