/*
 * A holder of one untyped items field, null until assigned.
 */
package app.core;

public class ItemPicker {
    public Object items;
}
