package app.core;

/**
 * A monster's spawn look: WILD is the plain look, NONE none at all, FIRST to GROUP_C the kinds a
 * rule can ask for, and the rest the special looks, each with its own spawn scene (ModeStarter).
 * code is the wire code, the ordinal.
 */
public enum CardType {
    WILD,
    NONE,
    FIRST,
    SECOND,
    UNIQUE,
    GROUP_C,
    FIRE,
    FIRE_HITODAMA,
    WATER,
    DARK,
    ICE,
    GRASS,
    SHADOW_BG_EYEBALL,
    FLYING_BLACK,
    FRIGHT_GHOST_WHITE,
    ABYSS_EYE,
    NATURE_FIRE_ORANGE,
    LOVE_CHAIN,
    COMBAT_LAUNCH,
    NATURE_GIFTGREEN_WHITEBLUE,
    CRYSTALIC_LANTERN,
    FIREWORKS,
    SHADOW_AURA_TOXIC,
    ABYSS_SHADOW_BLACK,
    GHOSTLY_SMOKE,
    SHADOW_GHOST_PUMPKIN,
    PUNK_BATMETAL_DARK,
    SHADOW_GHOST_WHITESNOW_BLACK,
    COOL_EYE_ICECRYSTAL,
    SHADOW_RED,
    DARK_CARD_BLACK,
    DEATH_SPOOKY_BLACK,
    BATTLE_SPIRIT_GOLD,
    COMBAT_HORN,
    FRIGHT_EERIE_GREY_BLACK,
    SPELL_ELECTRIC_BLACK_FOSSIL,
    COOL_ICECRYSTAL_BLUE,
    JOY_LUXURIOSLIPPER,
    HAPPY_BOY_WHITEPINK,
    GIRL_BLUE,
    JOYFUL_GREENBLUE,
    JOYFUL_PINK,
    COLORFUL_CHRISTMAS,
    COOL_ALIEN_GREEN,
    STAR,
    STARDUST,
    PSYCHIC_SMILE,
    WHITE_HAPPY,
    VALUABLE_FLOWER_PINK,
    CLASS_3D;

    public static final CardType[] VALUES = values();
    public static final CardType[] EMPTY = new CardType[0];

    public final byte code;

    CardType() {
        this.code = (byte) ordinal();
    }

    /** The look with this wire code; a code out of range throws. */
    public static CardType fromCode(byte code) {
        return VALUES[code];
    }

    /** True for the special looks, the ones after GROUP_C. */
    public boolean isSpecial() {
        return ordinal() > GROUP_C.ordinal();
    }
}
