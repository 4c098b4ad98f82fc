package app.core;

public class CounterFrame extends Widget {
    public ReportScreen summaryPanel;

    public TableBuilder historyPanel;

    public Object resizable;

    public void setFrameType(int arg0) {
    }

    public void setCloseListener(ActionTask13 arg0) {
    }

    public CounterFrame() {
    }

    public CounterFrame(boolean arg0, boolean arg1) {
    }
}
