/*
 * Rejects every move whose dx is not 1. Moves with dx of 1 are decided by RuleFilter's own
 * checkMove.
 */
package app.core;

public final class TypeOneFilter extends RuleFilter {
    public TypeOneFilter() {
        super(false, true, null);
    }

    @Override
    public final boolean checkMove(MapEntity mapEntity, BaseEntity2 baseEntity, byte dx, byte dy) {
        if (1 != dx) {
            return false;
        }

        return super.checkMove(mapEntity, baseEntity, dx, dy);
    }
}
