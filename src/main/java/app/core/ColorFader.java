/*
 * Fades a widget's colour tint through a 12-float matrix. Indices 0..3 hold the current RGBA, 4..7
 * the start colour and 8..11 the target colour. The set methods and startTransition prepare start
 * and target and mark the fader animating. update, which is meant to be called each frame, blends
 * current from start toward target by elapsed time over duration, then runs the end runnables once
 * the animation finishes. Every change asks the host to redraw.
 */
package app.core;

public final class ColorFader
{
	/**
	 * The matrix has three RGBA groups: current at 0..3, start at 4..7 and target at 8..11.
	 */
	public final float[] matrix;
	public final AnimationHost host;
	/**
	 * True when the current colour is not plain opaque white, so a tint needs applying.
	 */
	public boolean dirty;
	public boolean animating;
	public int duration;
	public Runnable[] endRunnables;

	public ColorFader(WidgetNode widget)
	{
		this(new WidgetAnimationHost(widget));
	}

	public ColorFader(AnimationHost host)
	{
		this(host,ColorValue.WHITE);
	}

	public ColorFader(AnimationHost host, ColorValue color)
	{
		if(color==null)
		{
			throw new NullPointerException("color");
		}

		this.host=host;
		this.matrix=new float[12];

		this.setColor(color);
	}

	public ColorFader(Widget widget, ColorValue color)
	{
		this(new WidgetAnimationHost(widget),color);
	}

	public final void setAlpha(float alpha)
	{
		float[] mx=this.matrix;

		// Writes alpha to both the current slot and the start slot, so a later animation starts
		// from it.
		mx[3]=alpha;
		mx[7]=alpha;

		this.dirty=(alpha<1f)||!MathUtils.isEqualFloat(mx[0],1f)||
			!MathUtils.isEqualFloat(mx[1],1f)||
			!MathUtils.isEqualFloat(mx[2],1f);

		this.animating=false;
		this.duration=0;

		this.host.requestRedraw();
	}

	public final void startTransition(int duration)
	{
		float[] mx=this.matrix;

		if(duration<=0)
		{
			// With no duration the alpha drops to 0 at once, without animating.
			mx[3]=0;

			this.animating=false;
			this.duration=0;
			this.dirty=true;

			this.host.requestRedraw();
			return;
		}

		// Shifts current into start and the old start into target; arraycopy handles the
		// overlapping copy. Target alpha is then set to 0 to fade out. No animation runs if the
		// current alpha is already near zero.
		System.arraycopy(mx,0,mx,4,8);
		mx[11]=0;

		this.animating=!(mx[3]<=0.001f);
		this.duration=duration;
		this.dirty=true;

		this.host.requestRedraw();
	}

	public final void update()
	{
		boolean animating=this.animating;

		if(!animating)
		{
			return;
		}

		float[] mx=this.matrix;

		int elapsed=this.host.elapsedTime();
		int duration=this.duration;

		// Clamps elapsed time so the fraction never goes past 1. duration is always positive while
		// animating, because only positive durations set animating to true.
		elapsed=Math.min(elapsed,duration);

		// For example, with elapsed 250 and duration 1000, a is 0.25, so each channel is 0.75 ×
		// start + 0.25 × target.
		float a=(float)elapsed/(float)duration;
		float  r=1f-a;

		for(int i=0;i<4;i++)
		{
			float base=mx[i+4]*r;
			float next=mx[i+8]*a;

			mx[i]=base+next;
		}

		if(elapsed<duration)
		{
			return;
		}

		this.animating=false;

		// After the last frame the tint stays active if any channel, alpha included, is below
		// 0.999.
		boolean dirty=
			(mx[0]<0.999f)||
			(mx[1]<0.999f)||
			(mx[2]<0.999f)||
			(mx[3]<0.999f);

		this.dirty=dirty;

		CompatHelpers.runAll(this.endRunnables);
	}

	public final void addEndRunnable(Runnable runnable)
	{
		this.endRunnables=(Runnable[])CompatHelpers.appendToArray(this.endRunnables,runnable,Runnable.class);
	}

	public final void setColor(ColorValue color)
	{
		float[] mx=this.matrix;

		color.copyTo(0,mx);
		color.copyTo(4,mx);

		this.dirty=!ColorValue.WHITE.equals(color);
		this.animating=false;
		this.duration=0;

		this.host.requestRedraw();
	}

	public final void setColorAnimated(ColorValue color, int duration)
	{
		if(duration<=0)
		{
			this.setColor(color);
			return;
		}

		float[] mx=this.matrix;

		// Puts the new colour in the target slot and freezes the current colour as the start, so
		// the fade begins from whatever is shown now.
		color.copyTo(8,mx);
		System.arraycopy(mx,0,mx,4,4);

		this.animating=true;
		this.duration=duration;
		this.dirty=true;

		this.host.requestRedraw();
	}

}
