/*
 * Unchecked exception that carries a message and an underlying cause, both passed straight to
 * RuntimeException.
 */
package app.core;

public final class AppRuntimeException extends RuntimeException
{
    public AppRuntimeException(final String msg, final Throwable cause)
    {
        super(msg, cause);

    }
}
