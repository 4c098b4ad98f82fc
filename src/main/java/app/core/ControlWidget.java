/*
 * A toggle-button widget sized to its text width and line height; updateState draws frame 1 of the
 * toggle sprite when the states report the shared Button3.selectedKey as selectable, otherwise
 * frame 0.
 */
package app.core;

public final class ControlWidget extends ToggleButtonWidget 
{
	public AnimatedSprite toggle;
	
	@Override
	public final int getPreferredWidth()
	{
		return this.getTextWidth();
	}

	@Override
	public final int getPreferredHeight()
	{
		return this.getLineHeightPx();
	}
	
	@Override
	public final void updateState(DrawContext context)
	{
		InternedName key = Button3.selectedKey;
		int frame = this.states.isSelectable(key) ? 1 : 0;
		this.toggle.drawFrame(frame);
	}
	
	@Override
	public final void setListener(SharedLoggerContract listener)
	{
		super.setListener(listener);
		Alignment2 alignment = Alignment2.LEFT;
	}

	@Override
	public final void onRecycle()
	{
	}

	public ControlWidget(ToggleSource source) 
	{
		super(source);
	}
}
