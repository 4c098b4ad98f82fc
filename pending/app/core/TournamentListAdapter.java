package app.core;

public class TournamentListAdapter {
    public boolean getItemCount() {
        return false;
    }

    public Button3[] buttons;

    public Object items;

    public TournamentListAdapter() {
    }

    /** The table this adapter fills; its rows' clicks ask the table's stats window for a record. */
    public TournamentTableScreen screen;

    public TournamentListAdapter(TournamentTableScreen screen) {
        this.screen = screen;
    }

    public void notifyItemsRemoved(int arg0, boolean arg1) {
    }

    public void notifyItemsInserted(int arg0, boolean arg1) {
    }
}
