package app.core;

/**
 * Unchecked, so methods throwing it need not declare it.
 */
public final class ConfigException2 extends RuntimeException
{
	private static final long serialVersionUID = 0L;

	public ConfigException2(String message)
	{
		super(message);
	}

	public ConfigException2(String message, Throwable cause)
	{
		super(message, cause);
	}

	public ConfigException2(Throwable cause)
	{
		super(cause);
	}
}
