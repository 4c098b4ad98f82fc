/*
 * Collects NumberParseMatcher instances in insertion order, with a radix fixed at construction,
 * and prints them inside a NumberParserImpl label.
 */
package app.core;

import java.util.ArrayList;

public final class MatcherList {


    public final ArrayList matchers = new ArrayList();
    public final int radix;


    public MatcherList(int i) {
        this.radix = i;
    }

    public final void addMatcher(NumberParseMatcher equalsChecker) {
        this.matchers.add(equalsChecker);
    }

    @Override
    public final String toString() {
        return ConversionUtils.concatThreeStrings("<NumberParserImpl matchers=", this.matchers.toString(), ">");
    }
}
