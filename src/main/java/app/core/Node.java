package app.core;

/**
 * A node under a parent entry; Mapper's kind 1 selects the parent's label.
 */
public class Node {
    public EntryMeta parent;
}
