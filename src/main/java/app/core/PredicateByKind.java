/*
 * A Predicate whose test switches on a fixed kind, so one class serves as many filters over units,
 * levels, monsters, categories, episodes, action types and avatar parts. The input is cast to the
 * type that kind expects, so any other type throws a ClassCastException. and, or and negate all
 * fall back to the Predicate defaults, so combined predicates still call this test with the same
 * kind.
 */
package app.core;

import java.util.Objects;

import java.util.function.Predicate;

/**
 * One predicate whose test depends on kind; 0 to 28 each have a case, and any other value uses the
 * AvatarPart test.
 */
public final class PredicateByKind implements  Predicate {
    /**
     * Set in the constructor and never changed, so each instance always runs the same case.
     */
    public final int kind;

    
    public PredicateByKind(int kind) {
        this.kind = kind;
    }

    
    public final Predicate and(Predicate predicate) {
        int kind = this.kind;
        return Predicate.super.and(predicate);
    }

    
    public final Predicate negate() {
        // Every branch, default included, returns the default negation, so kind has no effect
        // here.
        switch (kind) {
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
    public final boolean test(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 are the same test: a unit passes only if it is present and not
                // fainted.
                BattleUnit unit0 = (BattleUnit) obj;
                return unit0 != null && !unit0.unitState.isFainted();
            case 1:
                BattleUnit unit1 = (BattleUnit) obj;
                return unit1 != null && !unit1.unitState.isFainted();
            case 2:
                // Kinds 2 and 3 only check presence, so a fainted unit still passes.
                return Objects.nonNull((BattleUnit) obj);
            case 3:
                return Objects.nonNull((BattleUnit) obj);
            case 4:
                return ((SetDefinition) obj).hasMatch();
            case 5:
                LevelInfo level = (LevelInfo) obj;
                InstanceHolder2 h = InstanceHolder2.INSTANCE;
                // A level with no season always passes; otherwise the handler registered under its
                // season, read as a TimeWindow, must be active.
                Season season = level.event;
                return season == Season.NONE
                        || ((TimeWindow) HandlerRegistry.INSTANCE.handlersByKey.get(season)).isActive();
            case 6:
                return DateFormats.findTheme((String) obj) != null;
            case 7:
                // Kind 7 is the reverse of the presence checks: it passes only null keys.
                return Objects.isNull((AssetKey) obj);
            case 8:
                return ((AudioPlayer) obj).isPaused();
            case 9:
                return (TypeCode4) obj != TypeCode4.TWO;
            case 10:
                SizeKind sizeKind = (SizeKind) obj;
                return sizeKind != SizeKind.SMALL;
            case 11:
                return ((MonsterInfo) obj).enabled;
            case 12:
                MonsterInfo test = (MonsterInfo) obj;
                MonsterInfo defaultInfo = MonsterInfo.DEFAULT;
                // Kinds 12 and 13 are complements on isHidden, and kind 14 passes only monsters
                // that are not available.
                return !test.isHidden();
            case 13:
                return ((MonsterInfo) obj).isHidden();
            case 14:
                return !((MonsterInfo) obj).isAvailable();
            case 15:
                return ((Size2) obj).visible;
            case 16:
                return (Language) obj != Language.NONE;
            case 17:
                return ((CategoryKind) obj).persistent;
            case 18:
                return ((CategoryKind) obj).featured;
            case 19:
                NotificationItemKind format = (NotificationItemKind) obj;
                NotificationItemKind none = NotificationItemKind.NONE;
                ColorMode mode = format.descriptor;
                // Passes only when the descriptor is exactly STANDARD; a null descriptor fails.
                return mode != null && mode == ColorMode.STANDARD;
            case 20:
                return ((EpisodeType) obj).active;
            case 21:
                // Kinds 20 and 21 split episodes into active and inactive.
                return !((EpisodeType) obj).active;
            case 22:
                return ((EpisodeType) obj).featured;
            case 23:
                return (StageKind) obj != StageKind.NONE;
            case 24:
                // A code of zero passes; only negative codes fail.
                return ((ActionType) obj).code >= 0;
            case 25:
                ActionType cardType = (ActionType) obj;
                ColorMode mode2 = ColorMode.ALTERNATE;
                // The category is compared by identity with ALTERNATE.
                return cardType.category == mode2;
            case 26:
                return ((ActionType) obj).isSpecial();
            case 27:
                return Objects.nonNull((Bitmap2) obj);
            case 28:
                return Objects.nonNull((Frame2) obj);
            default:
                AvatarPart slot = (AvatarPart) obj;
                // Every avatar part except the fishing rod and the bike passes.
                return slot != AvatarPart.FISHING_ROD && slot != AvatarPart.BIKE;
        }
    }
}
