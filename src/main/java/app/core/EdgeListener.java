package app.core;

/**
 * A tab panel's focus-move action: moving between the tabs (or from a page to the page before)
 * selects the tab the focus lands on. Codes 0, 2 and 4 move back to the tab before index; 1, 3 and
 * 5 move forward to the tab at index.
 */
public final class EdgeListener implements Runnable {
    public final CardPanel panel;
    public final int index;
    public final int code;

    public EdgeListener(CardPanel panel, int index, int code) {
        this.panel = panel;
        this.index = index;
        this.code = code;
    }

    @Override
    public void run() {
        int target = code % 2 == 0 ? index - 1 : index;
        if (target >= 0 && target < panel.tabs.size()) {
            panel.select(panel.itemAt(target));
        }
    }
}
