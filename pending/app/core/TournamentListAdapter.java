package app.core;

public class TournamentListAdapter {
    public boolean getItemCount() {
        return false;
    }

    public Button3[] buttons;

    public Object items;

    public TournamentListAdapter() {
    }

    public TournamentListAdapter(TournamentTableScreen arg0) {
    }

    public void notifyItemsRemoved(int arg0, boolean arg1) {
    }

    public void notifyItemsInserted(int arg0, boolean arg1) {
    }
}
