/*
 * A Predicate that selects one of about thirty filtering rules by kind, testing game objects such
 * as battle units, timers, items, monsters and settings nodes. Most kinds cast the value and read
 * a flag, a state or a null check, so a value of the wrong type throws ClassCastException. Kinds 1
 * and 3 are the only ones that check for null before reading fields. The and, or and negate
 * overrides give the standard Predicate composition for every kind.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

import java.util.Objects;

import java.util.HashSet;
import java.util.function.Predicate;

public final class FilterPredicate2 implements Predicate {
    public final int kind;

    public FilterPredicate2(int kind) {
        this.kind = kind;
    }

    public final Predicate and(Predicate predicate) {
        int kind = this.kind;
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        // Every branch, including the default, returns the same standard negation, so the negated
        // result never depends on kind.
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            case 8:
                return Predicate.super.negate();
            case 9:
                return Predicate.super.negate();
            case 10:
                return Predicate.super.negate();
            case 11:
                return Predicate.super.negate();
            case 12:
                return Predicate.super.negate();
            case 13:
                return Predicate.super.negate();
            case 14:
                return Predicate.super.negate();
            case 15:
                return Predicate.super.negate();
            case 16:
                return Predicate.super.negate();
            case 17:
                return Predicate.super.negate();
            case 18:
                return Predicate.super.negate();
            case 19:
                return Predicate.super.negate();
            case 20:
                return Predicate.super.negate();
            case 21:
                return Predicate.super.negate();
            case 22:
                return Predicate.super.negate();
            case 23:
                return Predicate.super.negate();
            case 24:
                return Predicate.super.negate();
            case 25:
                return Predicate.super.negate();
            case 26:
                return Predicate.super.negate();
            case 27:
                return Predicate.super.negate();
            case 28:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate predicate) {
        int kind = this.kind;
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object value) {
        int kind = this.kind;
        boolean matched = false;
        switch (kind) {
            // Kind 0 matches a ChannelBank whose storage tier is one of the premium tiers;
            // getClass() throws on a null tier first.
            case 0: {
                StorageTier tier =
                        ((ChannelBank) value).context;
                tier.getClass();
                return BufferChecks.matches(tier, StorageTier.premiumTiers);
            }
            case 1: {
                BattleUnit unit = (BattleUnit) value;
                Color color = FrostSpell.STEEL_GREY;
                // Kinds 1 and 3 treat a null unit as not matching instead of throwing, and match
                // only units that have not fainted.
                if (unit != null && !unit.unitState.isFainted()) {
                    matched = true;
                }

                return matched;
            }
            case 2:
                return Objects.nonNull((BattleUnit) value);
            case 3: {
                BattleUnit unit = (BattleUnit) value;
                Color color = IntroScreen.yellowColor;
                return unit != null && !unit.unitState.isFainted();
            }
            case 4: {
                Tag7 tag = (Tag7) value;
                Logger3 logger = BattleScreen2.LOG;
                // tag.index must be a valid position in EnumIndexMap6.ordinalMap. Only mapped
                // kinds 1 to 5 match.
                switch (EnumIndexMap6.ordinalMap[tag.index]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        matched = true;
                        break;
                    default:
                        break;
                }
                return matched;
            }
            case 5:
                return Objects.nonNull((CountdownTimer) value);
            // Kind 6 matches a running timer whose end is at least 5 seconds past. With
            // durationSeconds 60: 65 seconds elapsed gives 60-65+5=0, which is below 1 and
            // matches; 64 elapsed gives 1 and does not.
            case 6: {
                CountdownTimer timer = (CountdownTimer) value;
                Logger3 logger = BattleScreen2.LOG;
                // startSeconds is compared with the current time in whole seconds, so the elapsed
                // value is rounded down.
                return timer.running
                        && (timer.durationSeconds
                        - (int)(System.currentTimeMillis() / 1000L - timer.startSeconds)
                        + 5
                        < 1);
            }
            case 7:
                return ((MonsterStatusWidget) value).visible;
            case 8:
                return Objects.nonNull((BattleUnit) value);
            case 9: {
                BattleUnit unit = (BattleUnit) value;
                Logger3 logger = BattleScreen2.LOG;
                PieceStats stats = unit.unitState;
                // Kind 9 needs the unit's stats to be both active and at level HIGH.
                if (stats.isActive() && stats.level == Level2.HIGH) {
                    matched = true;
                }

                return matched;
            }
            case 10:
                return Objects.nonNull((PokemonInstance) value);
            case 11:
                return Objects.nonNull((Unit2) value);
            case 12:
                return Objects.nonNull((Unit2) value);
            case 13: {
                Unit2 unit = (Unit2) value;
                Logger3 logger = UiController.LOG;
                // Kind 13 matches a unit only while it is placed in a cell.
                if (unit.getCell() != null) {
                    matched = true;
                }

                return matched;
            }
            case 14:
                return Objects.nonNull((PokemonInstance) value);
            case 15:
                // Kind 15 matches instances in a final status; kind 17 is close to its opposite
                // and also drops locked instances.
                return ((PokemonInstance) value).status.isFinal();
            case 16:
                return Objects.nonNull((PokemonInstance) value);
            case 17: {
                PokemonInstance instance = (PokemonInstance) value;
                Logger3 logger = UiController.LOG;
                if (!instance.status.isFinal() && !instance.status.isLocked()) {
                    matched = true;
                }

                return matched;
            }
            case 18: {
                BaseEntity2 entity = (BaseEntity2) value;
                Logger3 logger = UiController.LOG;
                // Kind 18 matches only entities that are Job2 instances; a null entity gives
                // false.
                return entity instanceof Job2;
            }
            case 19:
                return ((LabelSettingsNode) value).source.isVisible();
            case 20: {
                LabelSettingsNode node = (LabelSettingsNode) value;
                // Kind 20 matches when the settings panel count is zero or negative, meaning it
                // holds nothing.
                int count = node.settingsPanel.count;
                if (count < 1) {
                    matched = true;
                }

                return matched;
            }
            case 21:
                return Objects.nonNull((PokemonSpecies) value);
            case 22:
                return ((GameItem) value).isDefault;
            case 23:
                return ((GameItem) value).isDefault;
            case 24:
                return Objects.nonNull((BattleUnit) value);
            case 25: {
                ActionType action =
                        (ActionType) value;
                HashSet keys = AdvancedSearchDialog.knownKeys;
                // Kind 25 rejects any action whose code appears in GameConfig.bytesA, even when
                // isSpecial() would be true; all other actions match only when special.
                for (byte code : GameConfig.bytesA) {
                    if (action.code == code) {
                        return matched;
                    }
                }

                if (action.isSpecial()) {
                    matched = true;
                }

                return matched;
            }
            case 26: {
                Unit3 unit = (Unit3) value;
                HashSet keys = AdvancedSearchDialog.knownKeys;
                // Kinds 26 and 27 apply the same rule: the unit must be neither dead nor hidden.
                if (!unit.dead && !unit.hidden) {
                    matched = true;
                }

                return matched;
            }
            case 27: {
                Unit3 unit = (Unit3) value;
                HashSet keys = AdvancedSearchDialog.knownKeys;
                if (!unit.dead && !unit.hidden) {
                    matched = true;
                }

                return matched;
            }
            case 28:
                return ((GameItem) value).isTradeable();
            default:
                // The default kind matches items whose id is not yet in the known keys set, so it
                // filters out items already recorded there.
                return !AdvancedSearchDialog.knownKeys.contains(((GameItem) value).itemId);
        }
    }
}
