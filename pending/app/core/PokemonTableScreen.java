package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class PokemonTableScreen {
    public void select(Object arg0) {
        
    }
}
