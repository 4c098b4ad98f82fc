package app.core;

import java.util.function.Consumer;

/**
 * Hands a creature dropped from the party onto an edit field to the window that field sits in:
 * kind 0 a chat panel (the field's container's parent), which shows the creature; kind 1 the mail
 * window (the field's container), which takes it as an attachment.
 */
public final class DropAction implements Consumer {
    public final int kind;
    /** The edit field the creatures were dropped on. */
    public final Widget field;

    public DropAction(int kind, Widget field) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public void accept(Object creature) {
        switch (kind) {
            case 0:
                ((ChatState) field.parent.parent.parent).showPokemon((PokemonInstance) creature);
                return;
            case 1:
                ((BattleSetupScreen) field.parent.parent).assignUnit((PokemonInstance) creature);
                return;
        }
    }
}
