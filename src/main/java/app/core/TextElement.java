/*
 * A text run from start to end whose size and drawing come from the style's parent, used as a
 * FontRenderer. When asked to, the constructor caches the run in a font-made TextCache. onBind
 * chooses the fill or stroke color, pushes it while drawText runs, then pops it. drawText draws
 * from the cache when one exists and from the string otherwise. reset frees the cache unless the
 * element is disposed.
 */
package app.core;

public final class TextElement extends LayoutNode2
{
	public boolean disposed;
	public final Style style;
	public final String text;
	public final int start;
	public final int end;
	public TextCache textCache;
	
	public TextElement(StyledBase styledBase, Style style, String text, int start, int end, boolean cached)
	{
		super(styledBase);
		this.style = style;
		this.text = text;
		this.start = start;
		this.end = end;
		MarkerInterface childProvider = style.parent;
		int height;
		if(cached)
		{
			TextCache cache;
			if((cache = this.textCache) == null)
			{
				this.textCache = ((FontRenderer)childProvider).getFont().createCache();
			}
			else
			{
				cache.clear();
			}

			cache = this.textCache;
			TextMetrics metrics = ((FontRenderer)childProvider).cacheText(cache, text, start, end);
			// The measured width is stored in scrollY, and the height goes into width below.
			this.scrollY = (int)metrics.width;
			height = (int)metrics.height;
		}
		else
		{
			// Without caching, the height is the font's line height rather than the height of the
			// measured run.
			height = ((FontRenderer)childProvider).getLineHeight();
		}

		this.width = height;
		if(this.textCache == null)
		{
			// Only the uncached path gets here, so the width comes from computeDisplayedTextWidth
			// instead of the cache metrics.
			this.scrollY = ((FontRenderer)childProvider).computeDisplayedTextWidth(text, start, end);
		}

	}
	
	@Override
	public final void onBind(DualSelector selector)
	{
		boolean selected = this.sameOwnerFlag;
		Style style = this.style;
		ColorValue color;
		ColorValue selectedColor;
		
		color = style.fill;
		selectedColor = style.stroke;
		
		int mode = style.mode;
		// Both branches act the same way: the stroke color replaces the fill whenever
		// sameOwnerFlag is set.
		switch (mode) {
        case 0:
            if (selected) {
                color = selectedColor;
            }
            break;
        default:
            if (selected) {
                color = selectedColor;
            }
            break;
    }
		ColorValue chosen = color;

		// A null color skips the push, so the text is drawn in whatever color is on top of the
		// stack. Push and pop stay paired around drawText.
		if(chosen != null)
		{
			Marker handle = selector.handle;
			float red = chosen.red();
			float green = chosen.green();
			float blue = chosen.blue();
			float alpha = chosen.alpha();
			CanvasState state = (CanvasState) handle;
			state.colorStack = state.colorStack.push(red, green, blue, alpha);
			this.drawText(selector);
			((CanvasState) selector.handle).popColor();
		}
		else
		{
			this.drawText(selector);
		}

	}
	
	@Override
	public final void reset()
	{
		// A disposed element keeps its cache. Otherwise the cache is cleared and dropped, so
		// drawText falls back to drawing from the string.
		if(this.disposed)
		{
			return;
		}
		else
		{
			TextCache cache;
			if((cache = this.textCache) != null)
			{
				cache.clear();
				this.textCache = null;
			}

		}
	}
	
	public final void drawText(DualSelector selector)
	{
		SelectionController selection = selector.select(this.sameOwnerFlag);
		TextCache cache;
		MarkerInterface provider;
		if((cache = this.textCache) != null)
		{
			provider = this.style.parent;
			int x = this.scrollX + selector.index;
			int y = this.startX + selector.counter;
			FontRenderer font = (FontRenderer)provider;
			// The baseline is subtracted to get the top position passed to the font. For example,
			// startX 10, counter 5 and baseline 12 give 15 - 12 = 3.
			int baseY = y - font.getBaseLine();
			font.drawFromCache(cache, selection, x, baseY);
		}
		else
		{
			provider = this.style.parent;
			int x = this.scrollX + selector.index;
			int y = this.startX + selector.counter;
			FontRenderer font = (FontRenderer)provider;
			int baseY = y - font.getBaseLine();
			font.drawText(selection, x, baseY, this.text, this.start, this.end);
		}

	}
	
	
}
