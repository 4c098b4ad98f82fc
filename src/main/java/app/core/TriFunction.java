/*
 * Three-argument function contract, also a Tag, whose apply3 takes and returns plain Objects.
 */
package app.core;

public interface TriFunction extends Tag {
    Object apply3(Object first, Object second, Object third);
}
