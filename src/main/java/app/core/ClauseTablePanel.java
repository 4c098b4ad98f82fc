package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The HUD panel a notification of table kind opens (NotificationState): it holds the table the
 * server sent, each creature's broken clauses (RomTable: creature, clause key, creatures).
 */
public final class ClauseTablePanel extends ScreenBase2 {
    public final RomTable table;

    /** A row per creature: its label, its broken clauses' texts one a line. */
    public final TableWidget2 rows = new TableWidget2();

    public ClauseTablePanel(RomTable table) {
        this.table = table;
        this.setName("clausetable");
        // As MonsterLabelPanel.refreshSlots lays out a clause check's results: each broken clause
        // filed under each creature it names, a violation label per creature.
        HashMap byCreature = new HashMap();
        table.table.forEach(new EntryConsumer(byCreature, 0));
        for (Object creature : byCreature.keySet()) {
            BattleLayout label = new BattleLayout();
            PokemonInstance monster = AppState.licenseState.createInstance((TimeSpan) creature, false, Flags.LEFT_SET);
            if (monster != null) {
                label.setPokemon(monster);
            }
            String message = (String) ((List) byCreature.get(creature)).stream()
                    .map(new ExtractorFunction(23))
                    .collect(Collectors.joining("\n"));
            label.setStyleName("label-monster-violation");
            label.setText(message);
            this.rows.model.add(label);
            this.rows.model.row();
        }
        addChild(this.rows);
    }

    /** As large as its rows, kept in the middle of the HUD as it opened. */
    @Override
    public void layoutChildren() {
        int width = this.rows.getPreferredWidth();
        int height = this.rows.getPreferredHeight();
        this.rows.setPosition(0, 0);
        this.rows.setSize(width, height);
        if ((width != this.width || height != this.height) && this.parent != null) {
            resize(width, height);
            setAlignment(Alignment2.CENTER);
        }
    }
}
