/*
 * Holds one object of any type in its public item field.
 */
package app.core;

public class PetListNode {
    public Object item;
}
