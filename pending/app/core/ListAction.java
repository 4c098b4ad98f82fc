package app.core;

import java.io.*;
import java.nio.*;
import java.util.*;
import java.util.function.*;

public class ListAction {
    public ListAction() {
    }
    public ListAction(MultiSelection arg0, PokemonInstance[] arg1, ConfirmDialog8 arg2, int arg3) {
    }
}
