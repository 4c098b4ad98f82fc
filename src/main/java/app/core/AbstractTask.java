/*
 * Empty abstract base class with no fields or behavior beyond a constructor.
 */
package app.core;

public abstract class AbstractTask {
    public AbstractTask() {
    }
}
