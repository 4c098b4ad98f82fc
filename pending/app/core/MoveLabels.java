package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class MoveLabels {
    public static Object label(PokemonSpecies arg0) {
        return null;
    }
}
