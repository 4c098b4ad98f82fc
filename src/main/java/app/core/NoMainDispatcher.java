package app.core;

/**
 * The main dispatcher used when none could be loaded: any use of it fails, saying the main
 * dispatcher is missing.
 */
public final class NoMainDispatcher extends AbstractNode {
    public static final NoMainDispatcher INSTANCE = new NoMainDispatcher();

    @Override
    public final boolean isDispatchNeeded() {
        throw missing();
    }

    @Override
    public final void dispatch(ContextElement context, Runnable block) {
        throw missing();
    }

    public static IllegalStateException missing() {
        return new IllegalStateException("Module with the Main dispatcher is missing.");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Main[missing]";
    }
}
