/*
 * On the first tick at or after startTimeMillis, starts a 250 fade on a new ColorFader and
 * registers DispatchTask10(15, this) to run when the fade ends; launched keeps this to a single
 * time.
 */
package app.core;

public final class DeferredLauncher extends LayoutEngine
{
	public HtmlDocumentParser scheduler;
	public long startTimeMillis;
	public TimeSpan listener;
	public boolean launched;
	
	@Override
	public final void onTick(DrawContext canvas)
	{
		// Starts the transition once, after the start time has passed
		if(System.currentTimeMillis() >= this.startTimeMillis && !(this.launched))
		{
			this.launched = true;
			(this.fader = new ColorFader(new WidgetAnimationHost(this))).startTransition(250);
			this.fader.addEndRunnable(new DispatchTask10(15, this));
		}
		// The base tick runs on every call, before and after launch.
		super.onTick(canvas);
	}
	
	@Override
	public final void onDispose()
	{
		this.clearChildren();
		super.onDispose();
	}
}
