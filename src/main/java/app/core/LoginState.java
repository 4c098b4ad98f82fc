/*
 * Holds a shared static IconStyle, DEFAULT, null until other code assigns it.
 */
package app.core;

public class LoginState {
    public static IconStyle DEFAULT;
}
