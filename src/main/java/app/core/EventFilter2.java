package app.core;

import j$.util.function.BiPredicate$_CC;

import java.util.function.BiPredicate;

public final class EventFilter2 implements BiPredicate {
    /**
     * and, negate and or delegate to the shared default implementations of BiPredicate.
     */
    public final BiPredicate and(BiPredicate predicate) {
        return BiPredicate$_CC.$default$and(this, predicate);
    }

    public final BiPredicate negate() {
        return BiPredicate$_CC.$default$negate(this);
    }

    public final BiPredicate or(BiPredicate predicate) {
        return BiPredicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object species, Object state) {
        PokemonSpecies entry = (PokemonSpecies) species;
        return (ButtonState) state == ButtonState.HOLD && entry.speciesId != 382;
    }
}
