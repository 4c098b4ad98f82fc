/*
 * Two-argument predicate that passes only when the second argument is the HOLD button state and
 * the first, a species entry, has an id other than 382. and, negate and or hand off to the
 * BiPredicate default methods.
 */
package app.core;


import java.util.function.BiPredicate;

public final class EventFilter2 implements BiPredicate {
    public final BiPredicate and(BiPredicate predicate) {
        return BiPredicate.super.and(predicate);
    }

    public final BiPredicate negate() {
        return BiPredicate.super.negate();
    }

    public final BiPredicate or(BiPredicate predicate) {
        return BiPredicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object species, Object state) {
        PokemonSpecies entry = (PokemonSpecies) species;
        return (ButtonState) state == ButtonState.HOLD && entry.id != 382;
    }
}
