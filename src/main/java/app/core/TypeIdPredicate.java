package app.core;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Matches references whose source header type equals typeId. The reference, its source and the
 * header must not be null.
 */
public final class TypeIdPredicate implements Predicate<ResourceRef> {
    public final short typeId;

    public TypeIdPredicate(short typeId) {
        this.typeId = typeId;
    }

    /**
     * and, negate and or forward to the j$ backport's default implementations.
     */
    @Override
    public final Predicate<ResourceRef> and(Predicate<? super ResourceRef> predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public final Predicate<ResourceRef> negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public final Predicate<ResourceRef> or(Predicate<? super ResourceRef> predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(ResourceRef reference) {
        return reference.source.header.type == typeId;
    }
}
