/*
 * Holds a selected index and an untyped items value, with no logic.
 */
package app.core;

public class ListSelection {
    public int selectedIndex;

    public Object items;
}
