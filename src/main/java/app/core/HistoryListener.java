package app.core;

/**
 * A callback of the encounter counter's history (TableBuilder): 0 takes the counter type picked in
 * the sort box and saves it, 1 the show-all toggle; each builds the table again, as
 * SummaryListener does for the summary.
 */
public class HistoryListener implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public HistoryListener() {
    }

    public HistoryListener(TableBuilder arg0, int arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg1;
    }

    @Override
    public void run() {
        if (this.args.length == 0) {
            return;
        }
        TableBuilder history = (TableBuilder) this.args[0];
        if (this.action == 0) {
            Object selected = history.sorter.getSelectedItem();
            if (selected == null) {
                return;
            }
            ClientSettings.encounterCounterType = ((Code) selected).code;
            ClientSettings.dirty = true;
        }
        history.buildTable();
    }
}
