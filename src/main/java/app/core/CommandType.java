/*
 * Defines eight constants whose value and byte code both run from 0 to 7, and registers each one
 * in LOOKUP under its byte code when the class loads.
 */
package app.core;

public final class CommandType
{
	public static final CommandType ZERO = new CommandType(0, 0);
	public static final CommandType ONE = new CommandType(1, 1);
	public static final CommandType TWO = new CommandType(2, 2);
	public static final CommandType THREE = new CommandType(3, 3);
	public static final CommandType FOUR = new CommandType(4, 4);
	public static final CommandType FIVE = new CommandType(5, 5);
	public static final CommandType SIX = new CommandType(6, 6);
	public static final CommandType SEVEN = new CommandType(7, 7);
	
	public static final CommandType[] ALL = { ZERO, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN };
	public static final EnumRegistry LOOKUP = new EnumRegistry();
	
	public final int value;
	public final byte byteValue;
	
	/**
	 * This block must stay below ALL and LOOKUP, because static initializers run in text order and
	 * both would still be null.
	 */
	static
	{
		final CommandType[] types = ALL.clone();
		for(final CommandType type : types)
		{
			LOOKUP.put(type.byteValue, type);
		}
	}
	
	public CommandType(final int value, final int byteValue)
	{
		this.value = value;
		// The cast keeps only the low eight bits, so 300 would be stored as 44, while the
		// constants 0 to 7 stay unchanged.
		this.byteValue = (byte)byteValue;
	}
}
