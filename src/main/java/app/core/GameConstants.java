/*
 * Abstract resource subclass holding one int constant, NONE, equal to zero.
 */
package app.core;

public abstract class GameConstants extends AppResources {
    public static final int NONE = 0;

}
