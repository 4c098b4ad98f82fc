/*
 * Holds one static logger field, null until some code assigns it.
 */
package app.core;

public class ControllerSupport {
    public static Logger2 LOGGER;
}
