/*
 * Four constants, whose declaration order gives ordinals from 0 for single to 3 for any.
 */
package app.core;

public enum Mode {
    single,
    multiple,
    incremental,
    any,
}
