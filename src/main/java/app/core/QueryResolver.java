/*
 * Matches typed text against one of three registries chosen by kind, records the first match in
 * the shared PokemonData, and returns the names of all matches as options. Kind 0 searches units
 * for speciesId, and kind 1 searches distinct short codes for ability. Any other kind searches the
 * items that pass DuelUtils.filterByFlag(23) and sets heldItem.
 */
package app.core;



import java.util.Arrays;
/** Stores the first match for the typed text in the state and returns the names of all matches. */
public final class QueryResolver implements StyleProvider {

    @Override
    public StringArrayOptions createStyle(final String text, final int type) {
        final PokemonData state = this.state;
        final Unit3[] subset;
        final String[] names;
        switch (kind) {
            default:
                final GameItem[] array = (GameItem[]) DuelUtils.toArrayOfSize(18,
                        DuelUtils.filterByFlag(23, ItemRegistry2.INSTANCE.allItems.values().stream())
                                .filter(new PrefixPredicate(text, 5)));
                // Empty text or no match resets heldItem to 0, so empty text gives 0 even when the
                // array has items.
                if (array.length <= 0 || text.isEmpty()) state.heldItem = 0;
                else state.heldItem = array[0].itemId;
                names = (String[]) DuelUtils.toArrayOfSize(19, Arrays.stream(array).map(new IndexedFunction(19)));
                break;

            case 1:
                final Short[] array2 = (Short[]) DuelUtils.toArrayOfSize(20,
                        (ItemRegistry3.instance().byCode.values()).stream()
                        .map(new IndexedFunction(20))
                        .flatMap(new IndexedFunction(21))
                        .distinct()
                        .filter(new PrefixPredicate(text, 6)));
                // Here the reset value is -1 rather than 0, under the same rule for empty text or
                // no match.
                state.ability = array2.length > 0 && !text.isEmpty() ? array2[0].shortValue() : (short) -1;
                names = (String[]) DuelUtils.toArrayOfSize(21, Arrays.stream(array2).map(new IndexedFunction(22)));
                break;
            case 0:

                subset = (Unit3[]) DuelUtils.toArrayOfSize(22,
                        (ItemRegistry3.instance().byCode.values()).stream()
                                .filter(new PrefixPredicate(text, 7)));

                // Unlike the other branches, no match or empty text leaves speciesId unchanged.
                if (subset.length > 0 && !text.isEmpty()) state.speciesId = subset[0].unitId;
                names = (String[]) DuelUtils.toArrayOfSize(23, Arrays.stream(subset).map(new IndexedFunction(23)));
        }
        // The first argument is the typed length, for example 3 for a three-letter entry.
        return new StringArrayOptions(text.length(), true, names);
    }

    public final int kind;

    public final PokemonData state;

    public QueryResolver(final int ruleType, final PokemonData state) {
        this.kind = ruleType;
        this.state = state;
    }
}
