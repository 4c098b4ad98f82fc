/*
 * Callback contract that takes a byte array and returns a boolean.
 */
package app.core;

public interface ChunkAcceptor {
    boolean accept(byte[] data);
}
