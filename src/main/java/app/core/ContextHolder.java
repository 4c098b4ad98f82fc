/*
 * Wraps a single AppContext that is set once in the constructor.
 */
package app.core;

public final class ContextHolder {
    public final AppContext context;

    public ContextHolder(AppContext context) {
        this.context = context;
    }
}
