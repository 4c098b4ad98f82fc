/*
 * Holds an AwaitBase in a field typed as TaskHandler.
 */
package app.core;

public final class Wrapper  {
    public final TaskHandler delegate;
    
    public Wrapper(final AwaitBase delegate) {
        this.delegate = delegate;
    }
}
