/*
 * Callbacks for a start, a completion and a stop.
 */
package app.core;

public interface StateListener
{
    void onStart();
    void onComplete();
    void onStop();
}
