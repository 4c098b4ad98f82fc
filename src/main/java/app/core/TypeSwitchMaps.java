/*
 * Holds four lookup arrays, filled once when the class initializes, that turn an enum constant's
 * position into a case number counting up from 1; positions with no assigned case keep 0. Each
 * store sits in its own try block that catches NoSuchFieldError, so a constant missing at run time
 * leaves its entry at 0 instead of stopping initialization. ElementType is keyed by ordinal(),
 * StatKind by its index field, and EffectKind and ScreenKind by fixed positions written directly
 * in the code.
 */
package app.core;

public abstract class TypeSwitchMaps {
    /**
     * Sixteen ElementType constants get 1 to 16 in the order listed; for example, FIRE's ordinal
     * maps to 6, and any constant not listed reads 0.
     */
    public static final int[] $SwitchMap$app$core$ElementType = new int[ElementType.values().length];
    /**
     * Sized from a copy of StatKind.VALUES; seven stats get 1 to 7 keyed by their index field, so
     * every index used must be below that length.
     */
    public static final int[] statKindSwitch;
    /**
     * Positions 0 to 10 are all set, so EffectKind.VALUES needs at least eleven entries, or class
     * initialization throws an exception that is not caught.
     */
    public static final int[] effectKindSwitch;
    /**
     * Twelve positions from 1 to 12 are set and position 0 keeps 0, so ScreenKind.VALUES needs at
     * least thirteen entries.
     */
    public static final int[] screenKindSwitch;

    static {
        try {
            $SwitchMap$app$core$ElementType[ElementType.GROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.ROCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.FIGHTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.BUG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.STEEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.FIRE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.WATER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.GRASS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.ELECTRIC.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.PSYCHIC.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.POISON.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.ICE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.FLYING.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.DRAGON.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.DARK.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$core$ElementType[ElementType.GHOST.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        // clone() copies the array, so the size is read without handing out the shared VALUES
        // array.
        statKindSwitch = new int[((StatKind[]) StatKind.VALUES.clone()).length];
        try {
            // index, not ordinal(), decides the slot; if the two ever differ, this array follows
            // index.
            statKindSwitch[StatKind.HP.index] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statKindSwitch[StatKind.ATTACK.index] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statKindSwitch[StatKind.DEFENSE.index] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statKindSwitch[StatKind.SPEED.index] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            statKindSwitch[StatKind.SPECIAL_ATTACK.index] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            statKindSwitch[StatKind.SPECIAL_DEFENSE.index] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            statKindSwitch[StatKind.ACCURACY.index] = 7;
        } catch (NoSuchFieldError e) {
        }
        effectKindSwitch = new int[((EffectKind[]) EffectKind.VALUES.clone()).length];
        try {
            // Case numbers do not follow position order: position 3 gets 2 and position 1 gets 3,
            // so a lookup must go through the array and never use the position itself.
            effectKindSwitch[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[2] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[7] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[6] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[8] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[9] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            EffectKind kind = EffectKind.DEFAULT;
            effectKindSwitch[10] = 11;
        } catch (NoSuchFieldError e) {
        }
        screenKindSwitch = new int[((ScreenKind[]) ScreenKind.VALUES.clone()).length];
        try {
            // The same holds here: position 1 gets 1, 4 gets 2 and 12 gets 5, and then positions 2
            // and 3 get 6 and 7.
            screenKindSwitch[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[7] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[12] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[2] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[3] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[5] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[11] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[8] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[9] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            screenKindSwitch[10] = 12;
        } catch (NoSuchFieldError e) {
        }
    }
}
