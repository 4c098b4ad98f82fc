package app.core;

/**
 * Rules that hang on a monster's species: whether its model hovers off the ground, as the species'
 * model offset (IconFactory) lifts it. A hovering monster lands with its own sound and throws its
 * shadow further down.
 */
public final class SpeciesRules {

    /** Whether the species hovers: its model offset raises it above the ground. The form is not told apart. */
    public static boolean isBlocked(byte form, short speciesId) {
        return IconFactory.INSTANCE.getColor(speciesId, false).y > 0.0F;
    }
}
