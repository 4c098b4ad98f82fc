package app.core;

import java.util.ArrayList;

/**
 * The dex card (MainHud.toggleProfile, 600 by 400, on the session's dex): the species the data
 * pack numbers, in the order of the number the key picks (a species not seen yet, not marked in
 * the dex's group 0, shows as "???", as DexSlotButton shows it), a search field for a name or
 * number (Enter runs execute), and the species picked: its number and name, how many the dex
 * counts of it, its evolutions (DexSlotButton, each from the species' evolution slots), its
 * next form (TaskRunnable 0, when it has more than one) and the card's close (TaskRunnable 2).
 */
public class DexCard extends Widget {

    public DexCard() {
        this.owner = null;
        this.dex = null;
    }

    /** The HUD that shows the card and the dex it shows. */
    public DexCard(MainHud arg0, DexState arg1) {
        this.owner = arg0;
        this.dex = arg1;
        this.searchField.addCallback(new CommandDispatcher(14, this));
        this.formButton.addListener(new TaskRunnable(this, 0));
        this.closeButton.addListener(new TaskRunnable(this, 2));
        Layout2 layout = this.content.model;
        layout.add(this.searchField).width(200.0F);
        Cell2 cell = layout.add(this.nameLabel);
        cell.expandX();
        cell.fillX();
        layout.row();
        cell = layout.add(this.list);
        cell.width(200.0F);
        cell.height(300.0F);
        cell = layout.add(this.details);
        cell.expandX();
        cell.fillX();
        cell.fillY();
        layout.row();
        layout.add(this.formButton);
        layout.add(this.closeButton).right();
        addChild(this.content);
        this.listButtons = new ArrayList<>();
        TableWidget2 rows = new TableWidget2();
        for (Unit3 species : (ArrayList<Unit3>) ItemRegistry3.instance().sortedFor(this.key)) {
            Button3 button = new Button3(entryName(species));
            button.addListener(() -> showMonster((byte) 0, species));
            rows.model.add(button).fillX();
            rows.model.row();
            this.listButtons.add(button);
        }
        this.list.setContent(rows);
        this.list.setScrollbarPolicy(2);
    }

    public final MainHud owner;
    public final DexState dex;

    public final TableWidget2 content = new TableWidget2();
    public final EditField searchField = new EditField(null);
    public final TextLabel3 nameLabel = new TextLabel3("");
    public final ScrollPane list = new ScrollPane(null);
    /** The species' buttons in the list, in its order. */
    public ArrayList<Button3> listButtons;
    /** What the card tells of the species picked: the dex's count and its evolutions. */
    public final TableWidget2 details = new TableWidget2();
    public final Button3 formButton = new Button3(">");
    public final Button3 closeButton = new Button3(Strings2.get(65));

    /** The trainer whose creature the card shows, and its place in the trainer's party. */
    public Unit3 trainer;
    public byte monsterIndex;

    /** The record of the creature shown (its species plays as its cry), and its form. */
    public PetStats selectedUnit;
    public byte position;

    /**
     * The index of the number the species list is sorted by (Unit3.getValue; IntKeyExtractor reads
     * it); nothing sets it, so it starts at the last, the species' own number (as the trainer
     * card's count reads them: StatsPanel, sortedFor(-1)).
     */
    public byte key = -1;

    /** A species' line: its number in the dex's order and its name, ??? while it is unseen. */
    private String entryName(Unit3 species) {
        return "#" + species.getValue(this.key) + " " + (isSeen(species) ? species.getName(false) : "???");
    }

    /** Whether the dex marks the species (or the species it is a form of) as seen. */
    public final boolean isSeen(Unit3 species) {
        return this.dex != null && (this.dex.isSet((byte) 0, species.unitId)
                || species.parent != null && this.dex.isSet((byte) 0, species.parent.unitId));
    }

    /** Shows the trainer's creature at the party place given. */
    public void showMonster(byte index, Unit3 trainer) {
        this.monsterIndex = index;
        this.trainer = trainer;
        boolean seen = isSeen(trainer);
        this.nameLabel.setText3(entryName(trainer));
        Layout2 layout = this.details.model;
        this.details.clearChildren();
        if (seen && this.dex.store[0] != null) {
            layout.add(new TextLabel3(String.valueOf(this.dex.store[0].getValue(trainer.unitId))));
            layout.row();
        }
        for (PlayerSlot evolution : (ArrayList<PlayerSlot>) trainer.effects) {
            layout.add(new DexSlotButton(evolution, this.dex));
        }
        this.formButton.setVisible(trainer.flags > 1);
        invalidate();
    }

    /** Shows the first species of the list whose name or number holds the text typed. */
    @Override
    public void execute() {
        String text = this.searchField.getText().trim().toLowerCase();
        for (Unit3 species : (ArrayList<Unit3>) ItemRegistry3.instance().sortedFor(this.key)) {
            if (!text.isEmpty() && (String.valueOf(species.getValue(this.key)).equals(text)
                    || isSeen(species) && species.getName(false).toLowerCase().contains(text))) {
                showMonster((byte) 0, species);
                return;
            }
        }
    }

    /** The card's table fills it. */
    @Override
    public void layoutChildren() {
        this.content.setPosition(getInnerX(), getInnerY());
        this.content.setSize(getInnerWidth(), getInnerHeight());
    }

    /** Closes the card (TaskRunnable's codes 2 and 3), as the HUD's dex entry does again. */
    public void finish() {
        if (this.owner != null && this.owner.profileCard == this) {
            this.owner.toggleProfile();
        }
    }
}
