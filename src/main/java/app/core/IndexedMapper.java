package app.core;

import java.util.function.Function;

/**
 * The mapping steps of the battle-setup and dev-command completion lists, picked by kind: a move
 * to its name (15, 24) or id (17), a text field to its text (16), an item to its name (18) and a
 * nature to its label (29), a saved search to its entry in the market search's list (28).
 */
public final class IndexedMapper implements Function {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 16:
                return ((EditField) value).getText();
            case 17:
                return ((PokemonSpecies) value).id;
            case 18:
                return ((GameItem) value).getName();
            case 29:
                return ((LineupKind) value).getLabel();
            case 28:
                // The advanced search's saved searches: the record under its name, as its list reads it.
                return new NamedValue(value, ((TypedRecord2) value).name);
            default:
                // 15 and 24: a move record's name.
                return ((PokemonSpecies) value).getName();
        }
    }
}
