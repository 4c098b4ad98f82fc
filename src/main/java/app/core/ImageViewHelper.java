/*
 * Tints an ImageView's drawable from one of three LineWrapCache sources. The first is the tint set
 * through setTintList or setTintMode, held in tintState. The second is the view's own image tint
 * list and mode, copied into implicitTint. The third is defaultTint. loadFromAttributes reads the
 * drawable, tint list and tint mode from XML attributes, and each setter ends with
 * applySupportImageTint, so the drawable is tinted again whenever an input changes.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewHelper
{
	public Object view;
	public Object defaultTint;
	/**
	 * The first setTintList or setTintMode call creates this object and later calls reuse it, so a
	 * list and a mode set apart end up together.
	 */
	public Object tintState;
	public Object implicitTint;
	public int pendingFlags;

	public ImageViewHelper(final ImageView imageView)
	{
		super();
		this.pendingFlags = 0;
		this.view= imageView;
	}
	
	public final void setTintMode(final PorterDuff.Mode mode)
	{
		if (this.tintState == null)
		{
			this.tintState = new LineWrapCache(0);
		}
		final LineWrapCache tint = (LineWrapCache)this.tintState;
		// The mode is stored in positionCache and flagged by modCacheEnabled, the opposite pairing
		// to the tint list fields.
		tint.positionCache = mode;
		tint.modCacheEnabled = true;
		this.applySupportImageTint();
	}
	
	public final void loadFromAttributes(final AttributeSet set, final int n)
	{
		final Context context = ((ImageView) this.view).getContext();
		final int[] attrsSwitch = AttributeIds.attrsSwitch;
		final TintTypedArray obtainAttributes = TintTypedArray.obtainAttributes(context, set, attrsSwitch, n);
		// The attribute data is saved before any value is read, and recycleAttributes runs in the
		// finally block even if a read throws.
		ViewHelper.saveAttributeData((View)((ImageView) this.view), ((ImageView) this.view).getContext(), attrsSwitch, set, (TypedArray)obtainAttributes.secondary, n);
		try
		{
			Drawable drawable = ((ImageView) this.view).getDrawable();
			if (drawable == null)
			{
				// Index 1 names a drawable resource that is used only when the view has none yet.
				// The value -1 means the attribute is absent.
				final int resourceId = obtainAttributes.getResourceId2(1, -1);
				if (resourceId != -1)
				{
					drawable = Clock2.getDrawable(((ImageView) this.view).getContext(), resourceId);
					if (drawable != null)
					{
						((ImageView) this.view).setImageDrawable(drawable);
					}
				}
			}
			if (drawable != null)
			{
				DrawableUtils.fixDrawable(drawable);
			}
			if (obtainAttributes.hasValue2(2))
			{
				final ImageView imageView = (ImageView) this.view;
				final ColorStateList tintList = obtainAttributes.getColorStateList2(2);
				final int sdk = Build.VERSION.SDK_INT;
				imageView.setImageTintList(tintList);
				// On API 21 the drawable is set again after changing the tint.
				if (sdk == 21)
				{
					final Drawable current = imageView.getDrawable();
					if (current != null && imageView.getImageTintList() != null)
					{
						if (current.isStateful())
						{
							current.setState(imageView.getDrawableState());
						}
						imageView.setImageDrawable(current);
					}
				}
			}
			if (obtainAttributes.hasValue2(3))
			{
				final ImageView imageView = (ImageView) this.view;
				// Index 3 holds an int code that parseTintMode turns into a PorterDuff.Mode, with
				// null given as the default.
				final PorterDuff.Mode tintMode = ColorMath.parseTintMode(obtainAttributes.getInt2(3, -1), null);
				final int sdk = Build.VERSION.SDK_INT;
				imageView.setImageTintMode(tintMode);
				// This re-set happens only when the view also has a tint list, so setting a mode
				// alone on API 21 does not trigger it.
				if (sdk == 21)
				{
					final Drawable current = imageView.getDrawable();
					if (current != null && imageView.getImageTintList() != null)
					{
						if (current.isStateful())
						{
							current.setState(imageView.getDrawableState());
						}
						imageView.setImageDrawable(current);
					}
				}
			}
		}
		finally
		{
			obtainAttributes.recycleAttributes();
		}
	}
	
	public final void setImageResource(final int n)
	{
		// Resource id 0 clears the image instead of loading one, and the tint is reapplied either
		// way.
		if (n != 0)
		{
			final Drawable drawable = Clock2.getDrawable(((ImageView) this.view).getContext(), n);
			if (drawable != null)
			{
				DrawableUtils.fixDrawable(drawable);
			}
			((ImageView) this.view).setImageDrawable(drawable);
		}
		else
		{
			((ImageView) this.view).setImageDrawable((Drawable)null);
		}
		this.applySupportImageTint();
	}
	
	public final void setTintList(final ColorStateList tintList)
	{
		if (this.tintState == null)
		{
			this.tintState = new LineWrapCache(0);
		}
		final LineWrapCache tint = (LineWrapCache)this.tintState;
		// The tint list is stored in modCache and flagged by positionCacheEnabled.
		tint.modCache = tintList;
		tint.positionCacheEnabled = true;
		this.applySupportImageTint();
	}
	
	public final void applySupportImageTint()
	{
		final Drawable drawable = ((ImageView) this.view).getDrawable();
		if (drawable != null)
		{
			DrawableUtils.fixDrawable(drawable);
		}
		if (drawable != null)
		{
			final int sdk = Build.VERSION.SDK_INT;
			// On API 21 the view's own tint is always tried first, above 21 only when defaultTint
			// is set, and below 21 never. For example, on API 28 with defaultTint null the code
			// goes straight to tintState.
			if (sdk > 21 ? this.defaultTint != null : sdk == 21)
			{
				if (this.implicitTint == null)
				{
					this.implicitTint = new LineWrapCache(0);
				}
				final LineWrapCache tint = (LineWrapCache)this.implicitTint;
				// All four fields are reset first, so a list or mode read on an earlier call is
				// not kept once the view drops it.
				tint.modCache = null;
				tint.positionCacheEnabled = false;
				tint.positionCache = null;
				tint.modCacheEnabled = false;
				final ColorStateList imageTintList = ((ImageView) this.view).getImageTintList();
				if (imageTintList != null)
				{
					tint.positionCacheEnabled = true;
					tint.modCache = imageTintList;
				}
				final PorterDuff.Mode imageTintMode = ((ImageView) this.view).getImageTintMode();
				if (imageTintMode != null)
				{
					tint.modCacheEnabled = true;
					tint.positionCache = imageTintMode;
				}
				// The early return stops tintState and defaultTint from overriding the view's own
				// tint. When neither a list nor a mode is found, the code falls through to them.
				if (tint.positionCacheEnabled || tint.modCacheEnabled)
				{
					DrawableManager.tintDrawable(drawable, tint, ((ImageView) this.view).getDrawableState());
					return;
				}
			}
			final Object tintState = this.tintState;
			if (tintState != null)
			{
				DrawableManager.tintDrawable(drawable, (LineWrapCache)tintState, ((ImageView) this.view).getDrawableState());
			}
			else
			{
				final Object fallback = this.defaultTint;
				if (fallback != null)
				{
					DrawableManager.tintDrawable(drawable, (LineWrapCache)fallback, ((ImageView) this.view).getDrawableState());
				}
			}
		}
	}

	public ImageViewHelper()
	{
	}
}
