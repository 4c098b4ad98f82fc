/*
 * Shows tournament entries in a sortable table filtered by a text matcher. updateList filters the
 * given entries by name, sorts them with the fixed comparator, reverses them when sortOrder is 2,
 * then rebuilds the adapter's slots around the new array. The constructor routes the screen,
 * installs the adapter and renderers and applies the initial sort.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tournament table with a text filter and a sortable list.
 */
public final class TournamentTableScreen extends TableWidget {

    public final TournamentListAdapter adapter;
    public final StatsWindow tournament;
    public final SortKey2 colors = SortKey2.UNSORTED;
    /**
     * 2 means the sorted list is reversed before display; the constructor sets it to 1 when sort
     * is false.
     */
    public int sortOrder = 2;
    public final LiteralMatcher filter = new LiteralMatcher(5, 0);

    @Override
    public final void setMode(int mode) {
        super.setMode(mode);
    }

    public final void updateList(EpisodeInfo[] values) {
        List<EpisodeInfo> targets = new ArrayList<>();
        for (EpisodeInfo c : values) {
            // Empty filter text keeps every entry; otherwise name is matched against the
            // lower-cased text.
            if (filter != null && !filter.text.isEmpty() && !AddressUtil.matches(c.name, filter.text.toLowerCase())) continue;
            targets.add(c);
        }
        Collections.sort(targets, colors.comparator);
        // A comparator order of A, B, C is shown as C, B, A.
        if (sortOrder == 2) Collections.reverse(targets);
        values = targets.toArray(new EpisodeInfo[0]);
        TournamentListAdapter a = adapter;
        // Drops the old slots before the arrays are replaced, then relays slots out for the new
        // size; buttons starts empty at the new length.
        if (a.size2() > 0) a.resizeSlots(0, a.size2());
        a.buttons = new Button3[values.length];
        a.items = values;
        a.relayoutSlots(0, a.size2());
    }

    public TournamentTableScreen(StatsWindow t, boolean sort) {
        setRoute("/tournament-table");
        adapter = new TournamentListAdapter(this);
        tournament = t;
        sortOrder = sort ? 2 : 1;
        setModel(adapter);
        registerRenderer(Button3.class, new RowButtonAdapter(3));
        registerRenderer(BoxLayout.class, new BoxLayoutAdapter(1));
        setSortable(true);
        layoutColumns();
        scrollRow = 0;
        applySort(colors.priority, sortOrder);
    }

}
