/*
 * Three priority levels, whose declared order gives DEFAULT, VERY_LOW and HIGHEST the ordinals 0,
 * 1 and 2.
 */
package app.core;

public enum TransportPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    TransportPriority() {
    }
}
