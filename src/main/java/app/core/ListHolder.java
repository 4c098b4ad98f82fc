package app.core;

/**
 * Holds a list whose contents change; TaskRunnable3 kind 2 lays it out again and re-applies its
 * scroll position.
 */
public class ListHolder {
    public ListWidget list;
}
