package app.core;

/**
 * A branch node of the string trie builder: base is the first edge number given to it, and
 * cachedHash the hash its subclass computes once from its contents.
 */
public abstract class EncodedNode extends StringTrieNode {
    public int base;
    public int cachedHash;
}
