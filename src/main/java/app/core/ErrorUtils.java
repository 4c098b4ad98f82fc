/*
 * Its only method, propagate, takes an exception and has an empty body.
 */
package app.core;

public class ErrorUtils {
    public static void propagate(Exception arg0) {
    }
}
