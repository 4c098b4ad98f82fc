package app.core;

import java.util.function.Consumer;

/**
 * A slot that holds one creature put into it: a breeding parent of BreedPanel, or the detail view
 * of the guide. A creature dragged onto it is taken once the slot's filter accepts it; the
 * creature stands in pokemon, as the windows read it.
 */
public class DetailSlot extends MonsterSlot {
    /** Told, with this slot, once a creature dropped here has been taken; null for no one. */
    public Consumer dropCheck;
    /** What a tap runs (setHandler), and what a tap with the secondary button runs. */
    public Runnable handler;
    public Runnable secondaryAction;

    @Override
    public void setHandler(Object handler) {
        this.handler = (Runnable) handler;
    }

    /**
     * Shows the creature given; null empties the slot. The slot's listeners are told, as
     * Clock2.update tells them of a creature picked (the mail's DispatchTask29 7 recounts the
     * postage when the form empties its slots).
     */
    public void setCell(PokemonInstance cell) {
        this.pokemon = cell;
        if (cell == null) {
            reset();
        } else {
            updateView();
        }
        this.state.notifyListeners();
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

    /** Takes the creature of the slot dropped here, then tells dropCheck. */
    @Override
    public void applyBreak(MonsterSlot slot) {
        setCell(slot.getMonster());
        if (this.dropCheck != null) {
            this.dropCheck.accept(this);
        }
    }

    /** Lays the icons out around the creature, as a slot without a health bar does. */
    @Override
    public void onDeactivate() {
        layoutCompact();
    }

    /**
     * A tap runs the handler (the secondary button: secondaryAction), else onDone, else what
     * changes the slot's creature (onChange: the mail's slot offers the party's creatures).
     */
    @Override
    public void handleTapAction(KeyEvent2 event) {
        Runnable action = event.button == 1 ? this.secondaryAction : this.handler;
        if (action == null) {
            action = this.onDone;
        }
        if (action == null && this.onChange instanceof Runnable) {
            action = (Runnable) this.onChange;
        }
        if (action != null) {
            action.run();
        }
    }

    @Override
    public boolean handleKey(KeyEvent2 event) {
        return false;
    }
}
