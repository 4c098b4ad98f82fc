/*
 * A listener that can be told to release what it holds by calling dispose().
 */
package app.core;

public interface Disposable3 extends BaseListener {

    void dispose();
}
