/*
 * Packs many unrelated Predicate tests into one class. The kind fixed at construction picks the
 * branch that test runs, and each branch casts its argument to the type it expects, so an argument
 * of another type throws ClassCastException. Kind 28, and any kind outside 0 to 28, reduce to a
 * non-null check on a BattleUnit. Several kinds share identical tests.
 */
package app.core;

import java.time.Instant;
import java.util.Objects;

import java.util.function.Predicate;

public final class FilterPredicate3 implements Predicate
{
    /**
     * Selector read on every test call; it never changes after construction.
     */
    public final int kind;

    public FilterPredicate3(int kind) {
        this.kind = kind;
    }

    /**
     * Evaluates this predicate on the given argument.
     *
     * @param c the input argument
     * @return {@code true} if the input argument matches the predicate,
     * otherwise {@code false}
     */
    @Override
    public boolean test(Object c)
    {
        switch(kind)
        {
            case 0: {
                PokemonSpecies species = (PokemonSpecies) c;
                // A species passes only with a positive id and when it is not out of range.
                return species.id > 0 && !species.isOutOfRange();
            }
            case 1: {
                Packet2 packet = (Packet2) c;
                IntervalTimer cacheSize = AuctionScreen.PAGE_CACHE_SIZE;
                // Matches ShortPacket and its subtypes; a null packet yields false.
                return packet instanceof ShortPacket;
            }
            case 2: {
                CacheRecord record = (CacheRecord) c;
                int defaultIndex = BrokerWindow.DEFAULT_INDEX;
                return record.entries.length > 0;
            }
            case 3: {
                // Cases 3 and 4 cast to CommandElement, so a unit of another Unit2 subtype fails
                // the cast.
                Unit2 unit = (CommandElement) c;
                LunarCalendar defaultSize = BoardView.DEFAULT_SIZE;
                return unit.getCell() != null;
            }
            case 4: {
                Unit2 unit = (CommandElement) c;
                LunarCalendar defaultSize = BoardView.DEFAULT_SIZE;
                // Calls getCell() without a check, so it expects units for which kind 3 already
                // holds.
                return !unit.getCell().status.isActive();
            }
            case 5: {
                TimeSpan span = (TimeSpan) c;
                return !AppState.levelInfo.primaryKey.equals(span);
            }
            case 6: {
                AbstractTask2 task = (AbstractTask2) c;
                int slotIndex = HotbarSlot.DEFAULT_SLOT_INDEX;
                // Compares by reference with the shared pool default, not with equals.
                return task.pendingState == AppHelper.poolDefault;
            }
            case 7: {
                Button3 button = (Button3) c;
                return button.active;
            }
            case 8: {
                Button3 button = (Button3) c;
                return button.active;
            }
            case 9: {
                Unit2 unit = (Unit2) c;
                int[] statIds = PartyScreen.statIds;
                // Short-circuits left to right: the parent slot must exist, differ from the unit
                // and be a Unit2 that is not droppable, and the unit must hold a cell.
                return unit.parentSlot != null && unit.parentSlot != unit && unit.getCell() != null && unit.parentSlot instanceof Unit2 && !unit.parentSlot.isDroppable();
            }
            case 10: {
                Unit2 unit = (PcSlotNode) c;
                int[] statIds = PartyScreen.statIds;
                PokemonInstance instance = unit.getCell();
                // Passes a slot only when it holds an instance that has no build warnings and
                // whose status is not active.
                return instance != null && instance.buildWarnings().isEmpty() && !instance.status.isActive();
            }
            case 11: {
                GameItem item = (GameItem) c;
                Instant nextAllowed = ActionScheduler.nextAllowed;
                // Needs a positive pad2 and an icon mode, resolved with false, equal to THREE.
                return item.pad2 > 0 && item.resolveIconMode(false) == CommandType.THREE;
            }
            case 12:
                // A null passes the cast and returns false; kinds 14, 16 and 25 repeat this test.
                return Objects.nonNull((PokemonInstance) c);
            case 13: {
                TimeSpan span = (TimeSpan) c;
                return span.isPositive();
            }
            case 14:
                return Objects.nonNull((PokemonInstance) c);
            case 15: {
                Tag7 tag = (Tag7) c;
                int defaultIndex = EffectsPanel.DEFAULT_INDEX;
                // Accepts every Tag7 and also null, since a cast of null succeeds.
                return true;
            }
            case 16:
                return Objects.nonNull((PokemonInstance) c);
            case 17: {
                final NodeHolder holder = (NodeHolder) c;
                return holder.isChecked();
            }
            case 18: {// SizeFilter
                MonsterInfo info = (MonsterInfo) c;
                SizeKind qt = SizeKind.of(info);
                // Of the size kinds, only SMALL and MEDIUM pass.
                return qt == SizeKind.SMALL || qt == SizeKind.MEDIUM;
            }
            case 19: {
                MonsterInfo info = (MonsterInfo) c;
                return info.catchable;
            }
            case 20:
                return Objects.nonNull((SpawnInfo) c);
            case 21: {
                Unit2 unit = (Unit2) c;
                ColorValue slotMask = MultiSelection.SLOT_MASK_SELF;
                return unit.getCell() != null;
            }
            case 22: {
                BattleUnit battleUnit = (BattleUnit) c;
                Vector32 offset = SceneContext.cameraOffset;
                // A null unit returns false before its model pool is read; kind 23 is the same
                // test.
                return battleUnit != null && battleUnit.modelPool.modelInstance != null;
            }
            case 23: {
                BattleUnit battleUnit = (BattleUnit) c;
                Vector32 offset = SceneContext.cameraOffset;
                return battleUnit != null && battleUnit.modelPool.modelInstance != null;
            }
            case 24:
                return Objects.nonNull((SlotRegistry) c);
            case 25:
                return Objects.nonNull((PokemonInstance) c);
            case 26: {
                final ClauseKey key = (ClauseKey) c;
                // Matches clauses whose kind is the NORMAL terrain constant, compared by
                // reference.
                return key.kind == Terrain.NORMAL;
            }
            case 27: {
                BattleUnit battleUnit = (BattleUnit) c;
                // Passes a non-null unit that has not fainted.
                return battleUnit != null && !battleUnit.unitState.isFainted();
            }
            case 28:
                return Objects.nonNull((BattleUnit) c);
            default:
                return Objects.nonNull((BattleUnit) c);
        }
    }
}
