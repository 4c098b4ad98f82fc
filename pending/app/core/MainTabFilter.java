package app.core;

public class MainTabFilter {
    public MainTabFilter() {
    }

    public MainTabFilter(byte arg0, int arg1) {
    }
}
