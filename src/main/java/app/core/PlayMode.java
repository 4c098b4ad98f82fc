/*
 * Six play-mode constants; the four LOOP ones name looping variants.
 */
package app.core;

public enum PlayMode {
    NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM;
}
