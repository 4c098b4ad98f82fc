package app.core;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

public final class ClipRegionPainter extends ShapeDrawable
{
	public ClipRegionPainter(final RectDrawableState rectDrawableState)
	{
		super(rectDrawableState);
	}
	
	/**
	 * The state's cutout rect (bounds2) is clipped out while drawing. save and restore keep that
	 * clip from affecting later draws. API 26 and later use clipOutRect, since the DIFFERENCE clip
	 * op is deprecated there.
	 */
	@Override
	public final void draw(final Canvas canvas)
	{
		if (((RectDrawableState) this.constantState).bounds2.isEmpty())
		{
			super.draw(canvas);
		}
		else
		{
			canvas.save();
			if (Build.VERSION.SDK_INT >= 26)
			{
				PlatformApi26.clipOutRect(canvas, ((RectDrawableState) this.constantState).bounds2);
			}
			else
			{
				canvas.clipRect(((RectDrawableState) this.constantState).bounds2, Region.Op.DIFFERENCE);
			}
			super.draw(canvas);
			canvas.restore();
		}
	}
}
