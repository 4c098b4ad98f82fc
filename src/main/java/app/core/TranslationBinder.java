/*
 * Serves two roles. applyTranslation sets a View's vertical translation from offset and the
 * progress of the first animation flagged 8. createPixmap renders a 320-wide TileImage over
 * source's buffer through TileImage.renderScreen, placed by location[position] and offset. The
 * View constructor leaves viewId 0 and location zeroed, while the other constructor takes every
 * value.
 */
package app.core;

import android.view.View;

import java.util.List;

public final class TranslationBinder implements BitmapSource
{
	public final Object view;
	public final int viewId;
	public final int[] location;
	public int position;
	public Object source;
	public int offset;

	public TranslationBinder(View view)
	{
		this.viewId = 0;
		this.view = view;
		this.location = new int[2];
	}

	public final void applyTranslation(WindowInsetHolder insets, List callbacks)
	{
		// follow the first running animation that carries flag 8
		for (AnimationBackend callback : (List<AnimationBackend>) callbacks) {
			// Only the first flagged animation is used; the break ignores any later ones.
			if ((callback.animator.getKind() & 8) != 0) {
				float progress = callback.animator.getInterpolatedProgress();
				float newTranslation = MathUtil.lerpInt(this.offset, 0, progress);
				((View)this.view).setTranslationY(newTranslation);
				break;
			}
		}

	}

	@Override
	public final Bitmap2 createPixmap()
	{
		// source must be a BufferSource here because it is cast twice, once for renderScreen and
		// once for the buffer.
		return TileImage.renderScreen((BufferSource)this.source, new TileImage(this.viewId, 320, 1, ComponentFactory5.LIGHTWEIGHT, ((BufferSource)this.source).getBuffer()), this.location[this.position], this.offset, 240, 256, ComponentFactory5.LIGHTWEIGHT, null);
	}

	public TranslationBinder(ResourceLoader2 view, BufferSource source, int viewId, int[] location, int position, int offset)
	{
		this.view = view;
		this.source = source;
		this.viewId = viewId;
		this.location = location;
		this.position = position;
		this.offset = offset;
	}
}
