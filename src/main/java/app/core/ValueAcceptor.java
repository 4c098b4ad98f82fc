/*
 * Single-method callback that receives one value typed as Object.
 */
package app.core;

public interface ValueAcceptor {
    void accept(Object value);
}
