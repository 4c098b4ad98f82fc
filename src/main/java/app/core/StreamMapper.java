package app.core;

import java.util.Collection;
import java.util.function.Function;

/**
 * One class stands in for the mapping steps of the release warning's streams (SetStreamTask);
 * kind picks the step: 5 and 7 take a creature (PokemonInstance) to its id, 6 takes a set of
 * creatures to a stream of them.
 */
public final class StreamMapper implements Function {
    public final int kind;

    public StreamMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 6:
                return ((Collection) value).stream();
            default:
                return (TimeSpan) ((PokemonInstance) value).cache;
        }
    }
}
