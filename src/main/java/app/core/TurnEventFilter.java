package app.core;

public final class TurnEventFilter extends Background
{
	public final DialogView handler;
	
	public TurnEventFilter(DialogView handler)
	{
		super();
		this.handler = handler;
	}

	/**
	 * Non-display codes are rejected. Code 5 also lets the handler check whether it is finished, and code 8 is dropped.
	 */
	@Override
	public final boolean handleInput(final KeyEvent2 event)
	{
		if (!ConversionUtils.isDisplayCode(event.type))
		{
			return false;
		}
		if (event.keyCode == 5)
		{
			this.handler.isFinished();
		}
		return event.keyCode != 8;
	}
}
