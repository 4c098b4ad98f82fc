package app.core;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class FieldSelector implements Function {
    public final boolean primary;

    public FieldSelector(boolean primary) {
        this.primary = primary;
    }

    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object o) {
        // Returns priority when primary is set, else rank, boxed as Integer. A non-TimedEntry3
        // argument throws ClassCastException.
        TimedEntry3 entry = (TimedEntry3) o;
        return primary ? entry.priority : entry.rank;
    }

    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
