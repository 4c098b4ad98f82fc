package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class EnemySlot {
    public MemoizedCache entry;

    public void assign(PokemonInstance arg0) {
        
    }
}
