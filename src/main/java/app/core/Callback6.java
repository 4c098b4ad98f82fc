/*
 * Callback that takes a resumed result through resumeWith and reports the ContextElement it runs
 * under.
 */
package app.core;

public interface Callback6 {

    void resumeWith(Object result);

    ContextElement getContext();
}
