/*
 * Number-parse token for the infinity sign. Consuming it sets flag 0x80 and records the input
 * position. Once that flag is set, isExcluded reports true, so a second infinity match is excluded
 * within the same parse state.
 */
package app.core;

public final class InfinityMatcher extends AffixToken
{
	public static final InfinityMatcher INSTANCE = new InfinityMatcher(IgnorablesSets.INFINITY_SIGN);

	public InfinityMatcher(String symbol, CharClass allowed)
	{
		super(symbol, allowed);
	}

	@Override
	public final void consume(Input input, ParsedNumber state)
	{
		state.flags |= 0x80;
		state.position = input.position;
	}

	@Override
	public final String toString()
	{
		return "<InfinityMatcher>";
	}

	@Override
	public final boolean isExcluded(ParsedNumber state)
	{
		return (state.flags & 0x80) != 0;
	}

	public InfinityMatcher(IgnorablesSets symbols)
	{
		super(symbols);
	}
}
