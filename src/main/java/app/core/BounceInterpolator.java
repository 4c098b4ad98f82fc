/*
 * Maps animation progress in [0, 1] to a bouncing curve made of consecutive parabolic arcs. Each
 * arc has a width along the input axis and a height for its dip. The int constructor fills preset
 * tables for 2 to 5 arcs, and the array constructor takes tables from the caller. ease walks the
 * widths to find the arc that holds the input, then evaluates that arc's parabola.
 */
package app.core;

/**
 * 简单的弹跳插值函数
 */
public class BounceInterpolator extends Interpolation {
	public BounceInterpolator(final int type)
	{
		if (type < 2 || type > 5)
		{
			throw new IllegalArgumentException(ViewUtils3.concatWithInt("bounces cannot be < 2 or > 5: ", type));
		}

		this.widths = new float[type];
		this.heights = new float[type];
		this.heights[0] = 1;

		switch (type)
		{
		case 2:
			this.widths[0] = 0.6f;
			this.widths[1] = 0.4f;

			this.heights[1] = 0.33f;

			break;
		case 3:
			this.widths[0] = 0.4f;
			this.widths[1] = 0.4f;
			this.widths[2] = 0.2f;

			this.heights[1] = 0.33f;
			this.heights[2] = 0.1f;

			break;
		case 4:
			this.widths[0] = 0.34f;
			this.widths[1] = 0.34f;
			this.widths[2] = 0.2f;
			this.widths[3] = 0.15f;

			this.heights[1] = 0.26f;
			this.heights[2] = 0.11f;
			this.heights[3] = 0.03f;

			break;
		case 5:
			this.widths[0] = 0.3f;
			this.widths[1] = 0.3f;
			this.widths[2] = 0.2f;
			this.widths[3] = 0.1f;
			this.widths[4] = 0.1f;

			this.heights[1] = 0.45f;
			this.heights[2] = 0.3f;
			this.heights[3] = 0.15f;
			this.heights[4] = 0.06f;

			break;
		}

		// The first arc is doubled and ease starts halfway into it, so input 0 lands on that arc's
		// deepest point, where the height is 1 and the result is 0.
		this.widths[0] *= 2;
	}

	@Override
	public float ease(float p)
	{
		if (p == 1)
		{
			return 1;
		}
		else
		{
			// Input 1 has returned early, so the shift only applies to inputs below 1.
			p += this.widths[0] / 2;
		}

		float width = 0, height = 0;
		int i = 0;
		// Each arc the input misses subtracts its width from p. An input past every arc leaves
		// height at its initial 0, so the result is 1.
		for (int nn = this.widths.length; i < nn; p -= width, i++)
		{
			width = this.widths[i];

			if (p <= width)
			{
				height = this.heights[i];
				break;
			}
		}

		// With q = p / width the result equals 1 - 4 * height * q * (1 - q). For two bounces at
		// input 0, p is 0.6, width is 1.2 and q is 0.5, so the result is 1 - 1 = 0.
		p /= width;
		final float z = (4 / width * height * p);
		return 1 - (z - p * z) * width;
	}

	public final float[] widths, heights;

	/**
	 * The arrays are stored as given and widths[0] is not doubled here. ease still enters the
	 * first arc at half its width.
	 */
	public BounceInterpolator(final float[] widths, final float[] heights)
	{
		if (widths.length != heights.length)
		{
			throw new IllegalArgumentException("Must be the same number of widths and heights.");
		}
		this.widths=widths;
		this.heights=heights;
	}
}
