package app.core;

/**
 * Continuation callback. ResumeCall passes one to its superclass.
 */
public interface Callback6 {

    void resume(Object obj);

    ContextElement getContext();
}
