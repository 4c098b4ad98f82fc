/*
 * Function whose behavior depends on the kind chosen at construction: each kind casts its input to
 * a fixed type and returns a field, a string, a stream or a boolean test. An input of the wrong
 * type for its kind throws ClassCastException. Kinds 26 and 28 read from an ItemSub0's owner, and
 * any unlisted kind behaves like 28.
 */
package app.core;

import java.util.stream.Stream;

import java.util.function.Function;

// Each kind selects one field or derived value of its input.
public final class Mapper implements Function {
    public final int kind;

    public Mapper(final int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(final Object t) {
        switch (this.kind) {
            default: {
                // Any kind outside 0 to 28 returns the same value as kind 28.
                return ((ItemSub0) t).owner.getValues();
            }
            case 28: {
                return ((ItemSub0) t).owner.getValues();
            }
            case 0: {
                return ((EntryMeta) t).label;
            }
            case 1: {
                return ((Node) t).parent.label;
            }
            case 2: {
                return ((InfoHolder) t).info.label;
            }
            case 3: {
                return ((StringOverride) t).title;
            }
            case 4: {
                return MeasurementHub.describe((Registry9) t).toString();
            }
            case 5: {
                return ((Locator) t).toString();
            }
            case 6: {
                final Operation operation = (Operation) t;
                final Operation delegate = operation.delegate;
                // Unwraps one level only, returning the delegate when set and the operation itself
                // otherwise.
                return delegate != null ? delegate : operation;
            }
            case 7: {
                // Streams the array's elements in order.
                return Stream.of((BattleUnit[]) t);
            }
            case 8: {
                // Ignores the input and returns a new ObjectReader on every call.
                return new ObjectReader();
            }
            case 9: {
                final UnitInfo unitInfo = (UnitInfo) t;
                // Kinds 9 and 10 return the same value, the unit's sort key.
                final OrderKey orderKey = UnitOrder.DEFAULT;
                return unitInfo.getSortKey();
            }
            case 10: {
                final UnitInfo unitInfo = (UnitInfo) t;
                final OrderKey orderKey = UnitOrder.DEFAULT;
                return unitInfo.getSortKey();
            }
            case 11: {
                return ((BattleUnit) t).factionOverride;
            }
            case 12: {
                return ((UnitInfo) t).template;
            }
            case 13: {
                return ((UnitInfo) t).element;
            }
            case 14: {
                return ((UnitInfo) t).rank;
            }
            case 15: {
                final BattleUnit battleUnit = (BattleUnit) t;
                final UnitFilter unitFilter = UnitFilter.INSTANCE;
                // Kinds 15, 16 and 21 are true only when the type id matches and the battle's
                // settings are enabled; kind 21 also requires isActive.
                return battleUnit.getUnitId() == 488 && battleUnit.battleContext.board.settings.enabled;
            }
            case 16: {
                final BattleUnit battleUnit = (BattleUnit) t;
                final UnitFilter unitFilter = UnitFilter.INSTANCE;
                return battleUnit.getUnitId() == 648 && battleUnit.battleContext.board.settings.enabled;
            }
            case 17: {
                return ((BattleUnit) t).teamIndex;
            }
            case 18: {
                return ((UnitInfo) t).role;
            }
            case 19: {
                final BattleUnit battleUnit = (BattleUnit) t;
                final UnitFilter unitFilter = UnitFilter.INSTANCE;
                final PokemonType none = PokemonType.NONE;
                // Kinds 19 and 20 are true only when targetKind or targetKindOverride is set and
                // resolveTargetKind then yields GHOST or WATER respectively.
                return (battleUnit.targetKind != none || battleUnit.targetKindOverride != none) && battleUnit.resolveTargetKind() == PokemonType.GHOST;
            }
            case 20: {
                final BattleUnit battleUnit = (BattleUnit) t;
                final UnitFilter unitFilter = UnitFilter.INSTANCE;
                final PokemonType none = PokemonType.NONE;
                return (battleUnit.targetKind != none || battleUnit.targetKindOverride != none) && battleUnit.resolveTargetKind() == PokemonType.WATER;
            }
            case 21: {
                final BattleUnit battleUnit = (BattleUnit) t;
                final UnitFilter unitFilter = UnitFilter.INSTANCE;
                return battleUnit.getUnitId() == 250 && battleUnit.isActive && battleUnit.battleContext.board.settings.enabled;
            }
            case 22: {
                return ((UnitInfo) t).origin;
            }
            case 23: {
                return ((UnitInfo) t).category;
            }
            case 24: {
                return ((UnitInfo) t).grade;
            }
            case 25: {
                return ((UnitInfo) t).tier;
            }
            case 26: {
                return ((ItemSub0) t).owner.getEntries();
            }
            case 27: {
                return Stream.of((ItemEntry[]) t);
            }
        }
    }

    /**
     * andThen and compose use the interface defaults, so a composed function still dispatches on
     * this kind.
     */
    public final Function andThen(final Function function) {
        switch (this.kind) {
            default: {
                return Function.super.andThen(function);
            }
        }
    }

    public final Function compose(final Function function) {
        switch (this.kind) {
            default: {
                return Function.super.compose(function);
            }
        }
    }
}
