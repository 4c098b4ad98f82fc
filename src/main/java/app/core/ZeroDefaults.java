/*
 * An EditField subclass that only adds a zero FLAG_NONE constant.
 */
package app.core;

public final class ZeroDefaults extends EditField
{
	public static final int FLAG_NONE=0x0;

	public ZeroDefaults(SelectionController state)
	{
		super(state);
	}

}
