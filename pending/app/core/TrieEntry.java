package app.core;

public class TrieEntry {
}
