/*
 * Defines a fixed registry of targets, each pairing a slash-separated path with a
 * ProjectionFunction built from an integer code. Most targets are public constants, and ALL lists
 * all fifteen in one fixed order for callers that iterate over them. The two type-change targets
 * are local to the static initializer, so ALL is the only way to reach them.
 */
package app.core;

import java.util.function.Function;

public final class LayoutTarget {
    public final String path;
    /**
     * Holds the ProjectionFunction passed to the constructor, typed as a raw Function, so callers
     * can apply it without knowing the concrete class.
     */
    public final Function factory;

    public LayoutTarget(String path, ProjectionFunction factory) {
        this.path = path;
        this.factory = factory;
    }

    // Continuous effects
    public static final LayoutTarget TORMENT = new LayoutTarget("continuous/torm", new ProjectionFunction(11));
    public static final LayoutTarget TAUNT = new LayoutTarget("continuous/taunt", new ProjectionFunction(17));
    public static final LayoutTarget CONFUSE = new LayoutTarget("continuous/confuse", new ProjectionFunction(18));

    public static final LayoutTarget BIG_CHICKEN_FLAP;
    public static final LayoutTarget LEECH_SEED;
    public static final LayoutTarget HEAL_BLOCK;
    public static final LayoutTarget INFATUATION;
    public static final LayoutTarget CRIT_BOOST;
    public static final LayoutTarget BERSERK;
    public static final LayoutTarget ENTANGLING_VINES;
    public static final LayoutTarget INGRAIN;

    /**
     * Filled at the end of the static block, after every named constant is assigned, so none of
     * its entries is null.
     */
    public static final LayoutTarget[] ALL;

    static {
        // Type change effects
        LayoutTarget typechangeGhost = new LayoutTarget("continuous/typechange_ghost", new ProjectionFunction(19));
        LayoutTarget typechangeWater = new LayoutTarget("continuous/typechange_water", new ProjectionFunction(20));

        BIG_CHICKEN_FLAP = new LayoutTarget("custom/big_chicken_flap", new ProjectionFunction(21));

        LEECH_SEED = new LayoutTarget("continuous/leechseed", new ProjectionFunction(22));
        HEAL_BLOCK = new LayoutTarget("continuous/healblock", new ProjectionFunction(23));
        INFATUATION = new LayoutTarget("continuous/infatuation", new ProjectionFunction(24));
        CRIT_BOOST = new LayoutTarget("continuous/critboost", new ProjectionFunction(25));
        BERSERK = new LayoutTarget("continuous/berserk", new ProjectionFunction(12));
        ENTANGLING_VINES = new LayoutTarget("continuous/entangling_vines", new ProjectionFunction(13));
        INGRAIN = new LayoutTarget("continuous/ingrain", new ProjectionFunction(14));

        ALL = new LayoutTarget[] {
                TORMENT,
                TAUNT,
                CONFUSE,
                typechangeGhost,
                typechangeWater,
                BIG_CHICKEN_FLAP,
                LEECH_SEED,
                HEAL_BLOCK,
                INFATUATION,
                CRIT_BOOST,
                BERSERK,
                ENTANGLING_VINES,
                INGRAIN,
                // Field effects
                new LayoutTarget("field_effects/c_stars", new ProjectionFunction(15)),
                new LayoutTarget("field_effects/m_notes", new ProjectionFunction(16))
        };
    }
}
