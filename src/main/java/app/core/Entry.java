package app.core;

public class Entry {

    /** Releases what the entry holds; a plain entry holds nothing, subclasses release their own. */
    public boolean dispose() {
        return false;
    }
}
