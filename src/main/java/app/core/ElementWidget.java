/*
 * Holds one static int, which stays zero until code assigns it.
 */
package app.core;

public class ElementWidget {
    public static int ELEMENT_INDEX;
}
