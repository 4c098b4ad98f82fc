/*
 * A Function that reads one int from a TimedEntry3 and returns it boxed: priority when constructed
 * with true, rank otherwise.
 */
package app.core;


import java.util.function.Function;

public final class FieldSelector implements Function {
    public final boolean primary;

    public FieldSelector(boolean primary) {
        this.primary = primary;
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object o) {
        // A non-TimedEntry3 argument throws ClassCastException; null throws NullPointerException
        // on the field read.
        TimedEntry3 entry = (TimedEntry3) o;
        return primary ? entry.priority : entry.rank;
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
