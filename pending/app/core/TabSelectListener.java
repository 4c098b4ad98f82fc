package app.core;

public class TabSelectListener {
    public TabSelectListener() {
    }

    public TabSelectListener(StatsWindow arg0, int arg1) {
    }
}
