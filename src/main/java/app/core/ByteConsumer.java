/*
 * Callback contract that receives one byte value per call.
 */
package app.core;

public interface ByteConsumer {
    void accept(byte b);
}
