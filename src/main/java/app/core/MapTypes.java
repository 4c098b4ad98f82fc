/*
 * Answers whether a map kind has destinations.
 */
package app.core;

public class MapTypes {
    public static boolean hasDestinations(byte arg0) {
        // The kind is ignored, so every kind reports none.
        return false;
    }
}
