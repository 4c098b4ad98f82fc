package app.core;

public class HistoryListener {
    public HistoryListener() {
    }

    public HistoryListener(TableBuilder arg0, int arg1) {
    }
}
