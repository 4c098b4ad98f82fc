/*
 * Unchecked exception built from a message, a cause, or both; because it extends RuntimeException,
 * callers need not declare it.
 */
package app.core;

public final class FieldValueException extends RuntimeException
{
	private static final long serialVersionUID = 0L;

	public FieldValueException(String message)
	{
		super(message);
	}

	public FieldValueException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public FieldValueException(Throwable cause)
	{
		super(cause);
	}
}
