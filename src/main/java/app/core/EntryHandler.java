package app.core;

/**
 * Takes a list entry together with the text it was picked with.
 */
public interface EntryHandler {
    void handle(ListEntry entry, String text);
}
