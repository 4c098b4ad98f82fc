package app.core;

/**
 * A callback of the encounter counter's summary (ReportScreen): 0 takes the counter type picked in
 * the mode selector, 1 the show-total toggle, 3 and 4 flip the sort of the name and type columns;
 * each saves the choice and rebuilds the summary.
 */
public class SummaryListener implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public SummaryListener() {
    }

    public SummaryListener(ReportScreen arg0, int arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg1;
    }

    @Override
    public void run() {
        if (this.args.length == 0) {
            return;
        }
        ReportScreen screen = (ReportScreen) this.args[0];
        switch (this.action) {
            case 0: {
                Object selected = screen.modeSelector.getSelectedItem();
                if (selected == null) {
                    return;
                }
                ClientSettings.encounterCounterType = ((Code) selected).code;
                ClientSettings.dirty = true;
                break;
            }
            case 1:
                ClientSettings.encounterCounterShowTotal = screen.target.state.isChecked();
                ClientSettings.dirty = true;
                break;
            // The name column sorts by DATE (ascending) or NAME (descending), the type column by
            // SIZE or TYPE, as ReportScreen styles their headers.
            case 3:
                screen.sortOrder = screen.sortOrder == SortOrder7.DATE ? SortOrder7.NAME : SortOrder7.DATE;
                break;
            case 4:
                screen.sortOrder = screen.sortOrder == SortOrder7.SIZE ? SortOrder7.TYPE : SortOrder7.SIZE;
                break;
            default:
                // The code gives no action for the summary's button (text 8185).
                return;
        }
        screen.refresh();
    }
}
