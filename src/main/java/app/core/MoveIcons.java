package app.core;

public class MoveIcons {
    public static Object buildIcon(PokemonSpecies arg0, PokemonInstance arg1) {
        return null;
    }

    public static Object create(PokemonSpecies arg0, PokemonInstance arg1) {
        return null;
    }
}
