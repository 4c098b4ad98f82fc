/*
 * Enumerates nineteen element types, each with a byte id, an alternate id and a row of attack
 * multipliers. The constructor fills every row with 1.0. The static block, which runs after all
 * constants exist, then indexes each type into two id maps and overwrites the pairs that are not
 * neutral. getEffectiveness reads a row by the defender's mainId and can invert the result, while
 * lookup helpers turn ids, alternate ids and short codes back into constants and fixed arrays give
 * alternative orderings.
 */
package app.core;


import java.util.Arrays;
import java.util.Comparator;

public enum PokemonType {
    NORMAL(0, 0), FIGHTING(1, 1), FLYING(2, 2), POISON(3, 3),
    GROUND(4, 4), ROCK(5, 5), BUG(6, 6), GHOST(7, 7), STEEL(8, 8),
    /**
     * QUESTIONQUESTIONQUESTION has altId -1, and every later type's altId is one below its mainId.
     */
    QUESTIONQUESTIONQUESTION(9, -1), FIRE(10, 9), WATER(11, 10),
    GRASS(12, 11), ELECTRIC(13, 12), PSYCHIC(14, 13), ICE(15, 14),
    DRAGON(16, 15), DARK(17, 16), NONE(18, 17);

    /**
     * One multiplier per defender mainId 0 to 17, with this constant as the attacker; NONE has
     * mainId 18 and so has no slot.
     */
    public final double[] effectiveness = new double[18];
    public final byte mainId;
    public final byte altId;
    /**
     * Kept in values() order, so ALL_TYPES[i] has mainId i for every constant.
     */
    public static final PokemonType[] ALL_TYPES = values();
    /**
     * Sixteen types, leaving out NORMAL, QUESTIONQUESTIONQUESTION and NONE.
     */
    public static final PokemonType[] ORDERED_TYPES = new PokemonType[]{
            FIGHTING, FLYING, POISON, GROUND, ROCK, BUG, GHOST, STEEL,
            FIRE, WATER, GRASS, ELECTRIC, PSYCHIC, ICE, DRAGON, DARK
    };
    /**
     * Seventeen types in a different order, leaving out QUESTIONQUESTIONQUESTION and NONE.
     */
    public static final PokemonType[] TYPES_BY_SLOT = new PokemonType[]{
            NORMAL, FIRE, WATER, ELECTRIC, GRASS, ICE, FIGHTING,
            POISON, GROUND, FLYING, PSYCHIC, BUG, ROCK, GHOST, DRAGON, DARK, STEEL
    };
    public static final Comparator ORDER_COMPARATOR;
    public static final ByteObjectMap TYPES_BY_ID;
    public static final ByteObjectMap TYPES_BY_ALT_ID;

    public static PokemonType fromAltId(byte altId) {
        // An altId with no entry in the map yields NONE rather than null.
        ByteObjectMap map = TYPES_BY_ALT_ID;
        return map.containsKey(altId) ? (PokemonType) map.remove(altId) : NONE;
    }

    public final short getDexCode() {
        int code;
        // Switches on ordinal rather than mainId, though the two agree for every constant;
        // QUESTIONQUESTIONQUESTION (9) and NONE (18) fall to the default and get 0.
        switch (this.ordinal()) {
            case 0:
                code = 5332;
                break;
            case 1:
                code = 5335;
                break;
            case 2:
                code = 5367;
                break;
            case 3:
                code = 5411;
                break;
            case 4:
                code = 5353;
                break;
            case 5:
                code = 5350;
                break;
            case 6:
                code = 5403;
                break;
            case 7:
                code = 5392;
                break;
            case 8:
                code = 5401;
                break;
            case 9:
            default:
                code = 0;
                break;
            case 10:
                code = 5362;
                break;
            case 11:
                code = 5345;
                break;
            case 12:
                code = 5349;
                break;
            case 13:
                code = 5351;
                break;
            case 14:
                code = 5330;
                break;
            case 15:
                code = 5340;
                break;
            case 16:
                code = 5329;
                break;
            case 17:
                code = 5328;
        }

        return (short) code;
    }

    public final String getLocalizedName() {
        byte id = this.mainId;
        // Uses string key mainId plus 230000, so FIRE (10) looks up 230010; when there is no entry
        // it falls back to the constant's name.
        return Strings2.table.hasKey(id + 230000) ? Strings2.get(id + 230000) : this.toString();
    }

    private PokemonType(final int mainId, final int altId) {
        // Ids are narrowed to byte, and every value passed fits, from -1 to 18.
        this.mainId = (byte) mainId;
        this.altId = (byte) altId;
        // Every row starts neutral, so only the pairs that differ from 1.0 need setting in the
        // static block.
        Arrays.fill(this.effectiveness, 1.0);
    }

    static {
        ORDER_COMPARATOR = Comparator.comparingInt((new IntExtractor(25)));
        TYPES_BY_ID = new ByteObjectMap();
        TYPES_BY_ALT_ID = new ByteObjectMap();
        PokemonType[] types = values();

        // Both maps receive every constant, NONE and QUESTIONQUESTIONQUESTION included.
        for (PokemonType type : types) {
            TYPES_BY_ID.put(type.mainId, type);
            TYPES_BY_ALT_ID.put(type.altId, type);
        }

        // Each call writes attacker row, defender column as 0.0, 0.5 or 2.0, and unlisted pairs
        // stay 1.0; no row is set for QUESTIONQUESTIONQUESTION or NONE, and neither appears as a
        // defender.
        NORMAL.setEffectiveness(ROCK, 0.5);
        NORMAL.setEffectiveness(GHOST, 0.0);
        NORMAL.setEffectiveness(STEEL, 0.5);
        FIRE.setEffectiveness(FIRE, 0.5);
        FIRE.setEffectiveness(WATER, 0.5);
        FIRE.setEffectiveness(GRASS, 2.0);
        FIRE.setEffectiveness(ICE, 2.0);
        FIRE.setEffectiveness(BUG, 2.0);
        FIRE.setEffectiveness(ROCK, 0.5);
        FIRE.setEffectiveness(DRAGON, 0.5);
        FIRE.setEffectiveness(STEEL, 2.0);
        WATER.setEffectiveness(FIRE, 2.0);
        WATER.setEffectiveness(WATER, 0.5);
        WATER.setEffectiveness(GRASS, 0.5);
        WATER.setEffectiveness(GROUND, 2.0);
        WATER.setEffectiveness(ROCK, 2.0);
        WATER.setEffectiveness(DRAGON, 0.5);
        ELECTRIC.setEffectiveness(WATER, 2.0);
        ELECTRIC.setEffectiveness(ELECTRIC, 0.5);
        ELECTRIC.setEffectiveness(GRASS, 0.5);
        ELECTRIC.setEffectiveness(GROUND, 0.0);
        ELECTRIC.setEffectiveness(FLYING, 2.0);
        ELECTRIC.setEffectiveness(DRAGON, 0.5);
        GRASS.setEffectiveness(FIRE, 0.5);
        GRASS.setEffectiveness(WATER, 2.0);
        GRASS.setEffectiveness(GRASS, 0.5);
        GRASS.setEffectiveness(POISON, 0.5);
        GRASS.setEffectiveness(GROUND, 2.0);
        GRASS.setEffectiveness(FLYING, 0.5);
        GRASS.setEffectiveness(BUG, 0.5);
        GRASS.setEffectiveness(ROCK, 2.0);
        GRASS.setEffectiveness(DRAGON, 0.5);
        GRASS.setEffectiveness(STEEL, 0.5);
        ICE.setEffectiveness(FIRE, 0.5);
        ICE.setEffectiveness(WATER, 0.5);
        ICE.setEffectiveness(GRASS, 2.0);
        ICE.setEffectiveness(ICE, 0.5);
        ICE.setEffectiveness(GROUND, 2.0);
        ICE.setEffectiveness(FLYING, 2.0);
        ICE.setEffectiveness(DRAGON, 2.0);
        ICE.setEffectiveness(STEEL, 0.5);
        FIGHTING.setEffectiveness(NORMAL, 2.0);
        FIGHTING.setEffectiveness(ICE, 2.0);
        FIGHTING.setEffectiveness(POISON, 0.5);
        FIGHTING.setEffectiveness(FLYING, 0.5);
        FIGHTING.setEffectiveness(PSYCHIC, 0.5);
        FIGHTING.setEffectiveness(BUG, 0.5);
        FIGHTING.setEffectiveness(ROCK, 2.0);
        FIGHTING.setEffectiveness(GHOST, 0.0);
        FIGHTING.setEffectiveness(DARK, 2.0);
        FIGHTING.setEffectiveness(STEEL, 2.0);
        POISON.setEffectiveness(GRASS, 2.0);
        POISON.setEffectiveness(POISON, 0.5);
        POISON.setEffectiveness(GROUND, 0.5);
        POISON.setEffectiveness(ROCK, 0.5);
        POISON.setEffectiveness(GHOST, 0.5);
        POISON.setEffectiveness(STEEL, 0.0);
        GROUND.setEffectiveness(FIRE, 2.0);
        GROUND.setEffectiveness(ELECTRIC, 2.0);
        GROUND.setEffectiveness(GRASS, 0.5);
        GROUND.setEffectiveness(POISON, 2.0);
        GROUND.setEffectiveness(FLYING, 0.0);
        GROUND.setEffectiveness(BUG, 0.5);
        GROUND.setEffectiveness(ROCK, 2.0);
        GROUND.setEffectiveness(STEEL, 2.0);
        FLYING.setEffectiveness(ELECTRIC, 0.5);
        FLYING.setEffectiveness(GRASS, 2.0);
        FLYING.setEffectiveness(FIGHTING, 2.0);
        FLYING.setEffectiveness(BUG, 2.0);
        FLYING.setEffectiveness(ROCK, 0.5);
        FLYING.setEffectiveness(STEEL, 0.5);
        PSYCHIC.setEffectiveness(FIGHTING, 2.0);
        PSYCHIC.setEffectiveness(POISON, 2.0);
        PSYCHIC.setEffectiveness(PSYCHIC, 0.5);
        PSYCHIC.setEffectiveness(DARK, 0.0);
        PSYCHIC.setEffectiveness(STEEL, 0.5);
        BUG.setEffectiveness(FIRE, 0.5);
        BUG.setEffectiveness(GRASS, 2.0);
        BUG.setEffectiveness(FIGHTING, 0.5);
        BUG.setEffectiveness(POISON, 0.5);
        BUG.setEffectiveness(FLYING, 0.5);
        BUG.setEffectiveness(PSYCHIC, 2.0);
        BUG.setEffectiveness(GHOST, 0.5);
        BUG.setEffectiveness(DARK, 2.0);
        BUG.setEffectiveness(STEEL, 0.5);
        ROCK.setEffectiveness(FIRE, 2.0);
        ROCK.setEffectiveness(ICE, 2.0);
        ROCK.setEffectiveness(FIGHTING, 0.5);
        ROCK.setEffectiveness(GROUND, 0.5);
        ROCK.setEffectiveness(FLYING, 2.0);
        ROCK.setEffectiveness(BUG, 2.0);
        ROCK.setEffectiveness(STEEL, 0.5);
        GHOST.setEffectiveness(NORMAL, 0.0);
        GHOST.setEffectiveness(PSYCHIC, 2.0);
        GHOST.setEffectiveness(GHOST, 2.0);
        GHOST.setEffectiveness(DARK, 0.5);
        GHOST.setEffectiveness(STEEL, 0.5);
        DRAGON.setEffectiveness(DRAGON, 2.0);
        DRAGON.setEffectiveness(STEEL, 0.5);
        DARK.setEffectiveness(FIGHTING, 0.5);
        DARK.setEffectiveness(PSYCHIC, 2.0);
        DARK.setEffectiveness(GHOST, 2.0);
        DARK.setEffectiveness(DARK, 0.5);
        DARK.setEffectiveness(STEEL, 0.5);
        STEEL.setEffectiveness(FIRE, 0.5);
        STEEL.setEffectiveness(WATER, 0.5);
        STEEL.setEffectiveness(ELECTRIC, 0.5);
        STEEL.setEffectiveness(ICE, 2.0);
        STEEL.setEffectiveness(ROCK, 2.0);
        STEEL.setEffectiveness(STEEL, 0.5);
    }

    public final double getEffectiveness(PokemonType defender, boolean inverted) {
        byte id = defender.mainId;
        double result = 1.0;
        // A defender whose mainId is 18 or more, which here means only NONE, always scores 1.0.
        if (id >= this.effectiveness.length) {
            return 1.0;
        } else {
            double multiplier = this.effectiveness[id];
            // When inverted, any value below 1.0 becomes 2.0 and any value above becomes 0.5: FIRE
            // against WATER (0.5) gives 2.0, NORMAL against GHOST (0.0) also gives 2.0, and
            // neutral stays 1.0.
            if (inverted) {
                if (multiplier < 1.0) {
                    return 2.0;
                } else {
                    if (multiplier > 1.0) {
                        result = 0.5;
                    }

                    return result;
                }
            } else {
                return multiplier;
            }
        }
    }

    public final byte getId() {
        return this.mainId;
    }

    public static PokemonType fromId(byte id) {
        // An id with no entry in the map yields NONE.
        ByteObjectMap map = TYPES_BY_ID;
        return map.containsKey(id) ? (PokemonType) map.remove(id) : NONE;
    }

    public final void setEffectiveness(final PokemonType defender, final double multiplier) {
        // The defender must have a mainId below 18; NONE would index past the row and throw
        // ArrayIndexOutOfBoundsException.
        this.effectiveness[defender.mainId] = multiplier;
    }

    public static PokemonType fromShortCode(short code) {
        byte index;
        // Each code maps to an ALL_TYPES index, so 5548 gives index 10, which is FIRE; no code
        // maps to 9 or 18.
        switch (code) {
            case 5548:
                index = 10;
                break;
            case 5549:
                index = 11;
                break;
            case 5550:
                index = 13;
                break;
            case 5551:
                index = 12;
                break;
            case 5552:
                index = 15;
                break;
            case 5553:
                index = 1;
                break;
            case 5554:
                index = 3;
                break;
            case 5555:
                index = 4;
                break;
            case 5556:
                index = 2;
                break;
            case 5557:
                index = 14;
                break;
            case 5558:
                index = 6;
                break;
            case 5559:
                index = 5;
                break;
            case 5560:
                index = 7;
                break;
            case 5561:
                index = 16;
                break;
            case 5562:
                index = 17;
                break;
            case 5563:
                index = 8;
                break;
            case 5564:
                index = 0;
                break;
            default:
                index = -1;
        }

        // Unknown codes return null, unlike fromId, which returns NONE.
        return index != -1 ? ALL_TYPES[index] : null;
    }

}
