/*
 * Parallel layout group in which every child spans the same range. Minimum, preferred and maximum
 * sizes are each the largest value among the counted children, and setSize gives every counted
 * child the same offset and length. Inactive children are skipped unless the owning layout has
 * showAll set. An empty or fully skipped group sizes to 0.
 */
package app.core;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ParallelGroupLayout extends BaseChildGroup
{
	public final Background layout;

	public ParallelGroupLayout(Background model)
	{
		super(model);
		layout = model;
	}

	@Override
	public final int getMinSize(int direction)
	{
		ArrayList<BoardModel> children = this.children;
		int result = 0;

		for(int i = 0, len = children.size(); i < len; i++)
		{
			BoardModel child = children.get(i);

			// Inactive children count only when showAll is set. For example, an active child of
			// size 30 and an inactive one of size 50 yield 30 without showAll and 50 with it.
			if(!layout.showAll && !child.isActive())
			{
				continue;
			}

			int m = Math.max(result, child.valueAt(direction));
			result = m;
		}

		return result;
	}

	@Override
	public final void warnUselessGap()
	{
		Logger l = Logger.getLogger(Background.class.getName());
		// A new Throwable is logged only to attach the caller's stack trace; it is never thrown.
		Throwable error = new Throwable();

		l.log(Level.WARNING, "Useless call to addGap() on ParallelGroup", error);
	}

	@Override
	public final int getPreferredSize(int m)
	{
		ArrayList<BoardModel> children = this.children;
		int result = 0;

		for(int i = 0, len = children.size(); i < len; i++)
		{
			BoardModel child = children.get(i);

			if(!layout.showAll && !child.isActive())
			{
				continue;
			}

			int q = Math.max(result, child.sizeOf(m));
			result = q;
		}

		return result;
	}

	@Override
	public final void setSize(int offset, int direction, int preferredLength)
	{
		ArrayList<BoardModel> children = this.children;

		for(int i = 0, len = children.size(); i < len; i++)
		{
			BoardModel child = children.get(i);

			if(!layout.showAll && !child.isActive())
			{
				continue;
			}

			child.assign(offset, direction, preferredLength);
		}
	}

	@Override
	public final int getMaxSize(int direction)
	{
		ArrayList<BoardModel> children = this.children;
		int result = 0;

		for(int i = 0, len = children.size(); i < len; i++)
		{
			BoardModel child = children.get(i);

			if(!layout.showAll && !child.isActive())
			{
				continue;
			}

			int m = Math.max(result, child.indexOf(direction));
			result = m;
		}

		return result;
	}
}
