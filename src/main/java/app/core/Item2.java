/*
 * Declares an empty public class with no members of its own.
 */
package app.core;

public class Item2 {
}
