package app.core;

import java.util.function.IntFunction;

/**
 * Makes the typed array a stream's toArray fills; kind names the element type each caller of
 * ViewUtils3.toArrayOf (and TextSource) casts the result to.
 */
public final class ArrayGenerator implements IntFunction {
    /** Selects the element type in apply; kinds no caller uses give an Object array. */
    public final int kind;

    public ArrayGenerator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(int n) {
        switch (this.kind) {
            case 0:
                return new NamedValue[n];
            case 2:
                return new CommandElement[n];
            case 3:
                return new Unit3[n];
            case 1:
            case 4:
            case 6:
            case 8:
            case 19:
            case 20:
            case 22:
            case 23:
                return new String[n];
            case 9:
                return new TimeSpan[n];
            case 7:
            case 10:
                return new PokemonInstance[n];
            case 11:
                return new Widget[n];
            case 13:
                return new ClauseKey[n];
            case 14:
                return new Unit2[n];
            case 21:
                return new Session3[n];
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
                return new BattleUnit[n];
            default:
                return new Object[n];
        }
    }
}
