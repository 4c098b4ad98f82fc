package app.core;

public abstract class TrieTable {
}
