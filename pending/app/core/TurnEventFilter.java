package app.core;

public final class TurnEventFilter extends Background
{
	public final Handler3 handler;
	
	public TurnEventFilter(Handler3 handler)
	{
		super();
		this.handler = handler;
	}

	/**
	 * Non-display codes are rejected. Code 5 also refreshes the handler, and code 8 is dropped.
	 */
	@Override
	public final boolean accept(final KeyEvent2 event)
	{
		if (!ConversionUtils.isDisplayCode(event.code))
		{
			return false;
		}
		if (event.code == 5)
		{
			this.handler.refresh();
		}
		return event.code != 8;
	}
}
