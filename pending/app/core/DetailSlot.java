package app.core;

/**
 * A slot that holds one creature put into it: a breeding parent of BreedPanel, or the detail view
 * of the guide. A creature dragged onto it is taken once the slot's filter accepts it; the
 * creature stands in pokemon, as the windows read it.
 */
public class DetailSlot extends MonsterSlot {

    /** Shows the creature given; null empties the slot. */
    public void setCell(PokemonInstance cell) {
        this.pokemon = cell;
        if (cell == null) {
            reset();
        } else {
            updateView();
        }
    }

    @Override
    public PokemonInstance getMonster() {
        return this.pokemon;
    }

    /** Only a filled slot has a creature to drag away. */
    @Override
    public boolean isDroppable() {
        return this.pokemon != null;
    }

    /** Takes the creature of the slot dropped here. */
    @Override
    public void applyBreak(MonsterSlot slot) {
        setCell(slot.getMonster());
    }

    /** Lays the icons out around the creature, as a slot without a health bar does. */
    @Override
    public void onDeactivate() {
        layoutCompact();
    }

    /** A tap runs onDone, when the window gave one. */
    @Override
    public void handleTapAction(KeyEvent2 event) {
        if (this.onDone != null) {
            this.onDone.run();
        }
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        return false;
    }
}
