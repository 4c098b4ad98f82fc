package app.core;

public class MoveIcons {
    /** A move button's icon, its damage category's (ActivityResultContract.createIcon, as the battle setup's buttons). */
    public static Object buildIcon(PokemonSpecies arg0, PokemonInstance arg1) {
        return ActivityResultContract.createIcon(arg0, arg1);
    }

    /** The move-learn panel's name for buildIcon. */
    public static Object create(PokemonSpecies arg0, PokemonInstance arg1) {
        return buildIcon(arg0, arg1);
    }
}
