package app.core;

/**
 * Matches a currency in parsed text: the locale's currency symbol or its international symbol
 * (its ISO code), longest first. A match records the ISO code as the parsed currency and moves
 * past the symbol; a number that already has a currency takes no second one.
 */
public final class Repeat implements NumberParseMatcher {

    public final ViewInfo currency;
    public final String symbol;
    public final String isoCode;
    public final int parseFlags;

    public Repeat(ViewInfo currency, NumberSymbols symbols, int parseFlags) {
        this.currency = currency;
        this.symbol = symbols.language;
        this.isoCode = symbols.variant;
        this.parseFlags = parseFlags;
    }

    @Override
    public final boolean offer(Input input) {
        return input.startsWith(this.symbol) || input.startsWith(this.isoCode);
    }

    /** Returns whether more input could still complete a symbol. */
    @Override
    public final boolean offerTo(Input input, ParsedNumber state) {
        if (state.label != null) {
            return false;
        }
        boolean maybeMore = false;
        String first = longer(this.symbol, this.isoCode);
        String second = first == this.symbol ? this.isoCode : this.symbol;
        for (String candidate : new String[] { first, second }) {
            if (candidate == null || candidate.isEmpty()) {
                continue;
            }
            int overlap = input.commonPrefixLength(candidate, input.ignoreCase);
            if (overlap == candidate.length()) {
                state.label = this.isoCode;
                input.skip(overlap);
                state.position = input.position;
                return false;
            }
            maybeMore = maybeMore || overlap == input.length();
        }
        return maybeMore;
    }

    private static String longer(String a, String b) {
        if (a == null) {
            return b;
        }
        return b == null || a.length() >= b.length() ? a : b;
    }

    @Override
    public final void close(ParsedNumber state) {
    }

    @Override
    public final String toString() {
        return ConversionUtils.concatThreeStrings("<CombinedCurrencyMatcher ", this.isoCode, ">");
    }
}
