package app.core;

/**
 * The tournament table's model: one row per episode, in the order the table sorted them. A row's
 * cell (getCell, which the table shows) is a button named after the episode, made when the row is
 * first drawn; touched, it asks for the episode's stats (FrameListener 15).
 */
public class TournamentListAdapter extends SlotGroup {
    public Button3[] buttons = new Button3[0];

    public EpisodeInfo[] items = new EpisodeInfo[0];

    /** The table this adapter fills. */
    public TournamentTableScreen screen;

    public TournamentListAdapter() {
    }

    public TournamentListAdapter(TournamentTableScreen screen) {
        this.screen = screen;
    }

    @Override
    public Object getCell(int row, int column) {
        Button3 button = this.buttons[row];
        if (button == null) {
            button = new Button3(this.items[row].name);
            button.addListener(new FrameListener(this, 15, this.items[row]));
            this.buttons[row] = button;
        }
        return button;
    }

    @Override
    public Object getCellAt(int row, int column) {
        return this.items[row];
    }

    @Override
    public int size2() {
        return this.items.length;
    }

    @Override
    public int size3() {
        return 1;
    }

    @Override
    public String nameAt(int index) {
        return "";
    }
}
