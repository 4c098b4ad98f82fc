/*
 * A NoSuchElementException subtype that carries only a message.
 */
package app.core;

import java.util.NoSuchElementException;

public final class EmptyResultException extends NoSuchElementException
{
    public EmptyResultException(java.lang.String s)
    {
        super(s);
    }
}
