package app.core;


import java.util.function.Predicate;

/**
 * Matches references whose creature is of species typeId. The reference, its source and the
 * stats must not be null.
 */
public final class TypeIdPredicate implements Predicate<ResourceRef> {
    public final short typeId;

    public TypeIdPredicate(short typeId) {
        this.typeId = typeId;
    }

    /**
     * and, negate and or use Predicate's default implementations.
     */
    @Override
    public final Predicate<ResourceRef> and(Predicate<? super ResourceRef> predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public final Predicate<ResourceRef> negate() {
        return Predicate.super.negate();
    }

    @Override
    public final Predicate<ResourceRef> or(Predicate<? super ResourceRef> predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(ResourceRef reference) {
        return reference.source.stats.speciesId == typeId;
    }
}
