package app.core;

/**
 * The scrolling content table of a ScrollTablePanel (a TableWidget2); panel is the panel it belongs
 * to.
 */
public class Table extends TableWidget2 {
    public TeamListPanel panel;

    public Table() {
    }

    public Table(TeamListPanel panel) {
        this.panel = panel;
    }
}
