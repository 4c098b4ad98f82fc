/*
 * Callback contract that reports readiness and handles a key code together with its pressed state.
 */
package app.core;

public interface Handler2
{

    public boolean isReady();

    public boolean handleKey(int key, boolean pressed);
}
