package app.core;

import java.util.function.Function;

/**
 * The lasting battle states a unit shows as a particle effect on its model. factory tells, for a
 * unit, whether the state is on (from the unit flag the server sets with it, see PacketCodec);
 * path names the effect the unit controller loads for it.
 */
public enum VolatileStatus {
    TAUNT(unit -> unit.isHidden),
    TORMENT(unit -> unit.isPoisoned),
    HEAL_BLOCK(unit -> unit.isBurning),
    LEECH_SEED(unit -> unit.isInvisible),
    INFATUATION(unit -> unit.isRooted),
    CONFUSE(unit -> unit.isSilenced),
    BERSERK(unit -> unit.isAlly),
    INGRAIN(unit -> unit.isReady),
    CRIT_BOOST(unit -> unit.isSelected),
    ENTANGLING_VINES(unit -> unit.isHighlighted),
    BIG_CHICKEN_FLAP(unit -> unit.unitController.auraEffect != null);

    public static final VolatileStatus[] ALL = values();

    public final String path;
    public final Function<BattleUnit, Boolean> factory;

    VolatileStatus(Function<BattleUnit, Boolean> factory) {
        this.path = name().toLowerCase(java.util.Locale.ROOT);
        this.factory = factory;
    }
}
