/*
 * Reducer whose reduce ignores its arguments and always throws the stored cause unchanged, whether
 * it is checked or not.
 */
package app.core;

public final class ExceptionRethrower implements Reducer {
    public final Throwable cause;

    public ExceptionRethrower(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final Object reduce(Object carry, Callback6 callback) {
        // sneakyThrow never returns; its RuntimeException return type only lets the call be
        // written as a throw statement.
        throw sneakyThrow(cause);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
