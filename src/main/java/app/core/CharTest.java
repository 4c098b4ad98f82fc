/*
 * Picks one of sixteen character tests by an int kind fixed at construction. Kinds 0 to 7 check
 * membership in an ActionTypes character set through DateFormats.matchesInput, kind 8 defers to
 * CharRules, and kinds 9 to 15 are inline code-point checks; any other kind rejects every
 * character.
 */
package app.core;

import java.util.function.IntPredicate;

// Character tests chosen by kind.
public final class CharTest implements IntPredicate
{
    public final int kind;

    public CharTest(int kind)
    {
        this.kind = kind;
    }

    @Override
    public boolean test(int ch)
    {
        // Re-dispatched on every call; cases 9 and 11 give the same result, as do cases 14 and 15.
        switch (kind)
        {
            case 0: return DateFormats.matchesInput(ch, ActionTypes.kind0Chars);
            case 1: return DateFormats.matchesInput(ch, ActionTypes.kind1Chars);
            case 2: return DateFormats.matchesInput(ch, ActionTypes.kind2Chars);
            case 3: return DateFormats.matchesInput(ch, ActionTypes.kind3Chars);
            case 4: return DateFormats.matchesInput(ch, ActionTypes.kind4Chars);
            case 5: return DateFormats.matchesInput(ch, ActionTypes.kind5Chars);
            case 6: return DateFormats.matchesInput(ch, ActionTypes.kind6Chars);
            case 7: return DateFormats.matchesInput(ch, ActionTypes.kind7Chars);

            case 8: return CharRules.isAllowed(ch);

            case 9: return Character.isDigit(ch);

            case 10:
                // A single fixed block of code points, so digits from other scripts that
                // Character.isDigit accepts are rejected here.
                return ch >= 0x30 && ch <= 0x39;

            case 11: return Character.isDigit(ch);

            case 12:
                return ch != 0;

            case 13:
                // Inclusive bound: 49 fails and 50 passes.
                return ch >= 50;

            case 14: return ch == 47;

            case 15: return ch == 47;

            default: return false;
        }
    }
}
