package app.core;

public class TabItemFilter {
    public TabItemFilter() {
    }

    public TabItemFilter(Direction2 arg0, byte arg1, int arg2) {
    }
}
