package app.core;

import java.util.HashSet;

public class NameCompleter {
    public NameCompleter() {
    }

    public NameCompleter(int arg0, HashSet arg1) {
    }
}
