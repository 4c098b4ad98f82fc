package app.core;

/**
 * An entry's shown label (Mapper's kind 0 selects it; a Node's parent and an InfoHolder's info
 * are entries too).
 */
public class EntryMeta {
    public String label;
}
