/*
 * Abstract base whose subclasses receive failures as any Throwable through onError.
 */
package app.core;

public abstract class ErrorHandler implements StateLabel, ValueFunction {
    abstract public void onError(Throwable e);
}
