/*
 * Builds completion options by filtering a candidate list with a PrefixPredicate variant chosen by
 * mode, keeping the list's order.
 */
package app.core;


import java.util.List;

public final class SuggestionProvider implements StyleProvider
{
    public final int mode;
    public final List candidates;
    
    public SuggestionProvider(final int mode, final List candidates) {
        this.mode = mode;
        this.candidates = candidates;
    }
    
    @Override
    public final StringArrayOptions createStyle(final String s, final int startingIndex) {
        final int mode = this.mode;
        final List list = this.candidates;
        // Mode 0 uses predicate variant 1 and mode 1 uses variant 2; any other mode uses variant
        // 0. Every result carries the input's length and true.
        switch (mode) {
            case 0: {
                final String[] array = (String[])DuelUtils.toArrayOfSize(14, list.stream().filter(new PrefixPredicate(s, 1)));
                return new StringArrayOptions(s.length(), true, array);
            }
            case 1: {
                final String[] array = (String[])DuelUtils.toArrayOfSize(15, list.stream().filter(new PrefixPredicate(s, 2)));
                return new StringArrayOptions(s.length(), true, array);
            }
            default: {
                final String[] array = (String[])DuelUtils.toArrayOfSize(13, list.stream().filter(new PrefixPredicate(s, 0)));
                return new StringArrayOptions(s.length(), true, array);
            }
        }
    }
}
