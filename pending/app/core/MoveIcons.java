package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MoveIcons {
    public static Object buildIcon(PokemonSpecies arg0, PokemonInstance arg1) {
        return null;
    }
    public static Object create(PokemonSpecies arg0, PokemonInstance arg1) {
        return null;
    }
}
