package app.core;

public abstract class IndexedTrie {
}
