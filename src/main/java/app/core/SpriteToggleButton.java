/*
 * A fixed-size toggle button. Its width and height pin the current, minimum and maximum size
 * together. Its AnimatedSprite draws one of two frames depending on whether CompressedTextIterator
 * is active.
 */
package app.core;

public final class SpriteToggleButton extends ToggleButtonWidget {
	public int width = 0;
	public int height = 0;
	public final AnimatedSprite tweenHandler = new AnimatedSprite(this);

	public final AnimatedSprite getTweenHandler() {
		return tweenHandler;
	}

	public SpriteToggleButton(int width, int height) {
		this(width, height, 0);
	}

	public SpriteToggleButton(int w, int h, int mode) {
		super("");
		setStyleName("spritetogglebutton");
		width = w;
		height = h;
		setSize(width, height);
		setMinimumSize(width, height);
		setMaxSize(width, height);
	}

	@Override
	public final void refreshSettings(DrawContext canvas) {
		// Frame 1 is drawn while active and frame 0 otherwise.
		int idx = CompressedTextIterator.isActive() ? 1 : 0;
		tweenHandler.drawFrame(idx);
	}

	@Override
	public final void resetSize() {
		setSize(width, height);
		setMinimumSize(width, height);
		setMaxSize(width, height);
	}

	@Override
	public final int getMinWidth() {
		return width;
	}

	@Override
	public final int getMinHeight() {
		return height;
	}

	@Override
	public final void readAttributes(SharedLoggerContract config) {
		int w = ((ParameterMapImpl) config).getInt(0, "maxWidth");
		int h = ((ParameterMapImpl) config).getInt(0, "maxHeight");
		if (w > 0) {
			this.width = w;
		}
		if (h > 0) {
			this.height = h;
		}
	}

	@Override
	public final void onLoad(SharedLoggerContract config) {
	}

	@Override
	public final void onReady(SharedLoggerContract config) {
	}
}
