package app.core;

import java.util.ArrayList;

/**
 * A list widget of entries: DispatchTask20 case 20 removes one, clears the refresh flag and lays
 * the list out anew. (EntryList, the keyed list of a badge, is another thing.)
 */
public class EntryListView extends Widget {
    /** The entries shown, in order. */
    public final ArrayList<Entry> entries = new ArrayList<>();

    /** Whether a refresh of the list is under way. */
    public boolean refreshing;

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** Lays the list out anew after its entries changed. */
    @Override
    public void rebuild() {
        this.invalidate();
    }
}
