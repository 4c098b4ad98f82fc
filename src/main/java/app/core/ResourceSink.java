package app.core;

/**
 * Receives the items of a bundle path, one bundle at a time, most specific locale first. Each
 * kind of sink names its entry point differently; accept calls them all, and only the one a sink
 * gives does anything.
 */
public abstract class ResourceSink extends Clock2 {

    public void put(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void parsePreferences(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void traverseChain(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void applyRules(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void tryMatch(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void collectEntries(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void parseLenients(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void processEntries(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void readEntries(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void onTextFound(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void load(CStringView key, ReaderValue value, boolean noFallback) {
    }

    public void loadCodeTable(CStringView key, ReaderValue value, boolean noFallback) {
    }

    /** Hands one bundle's item to the sink's entry point. */
    public final void accept(CStringView key, ReaderValue value, boolean noFallback) {
        put(key, value, noFallback);
        parsePreferences(key, value, noFallback);
        traverseChain(key, value, noFallback);
        applyRules(key, value, noFallback);
        tryMatch(key, value, noFallback);
        collectEntries(key, value, noFallback);
        parseLenients(key, value, noFallback);
        processEntries(key, value, noFallback);
        readEntries(key, value, noFallback);
        onTextFound(key, value, noFallback);
        load(key, value, noFallback);
        loadCodeTable(key, value, noFallback);
    }
}
