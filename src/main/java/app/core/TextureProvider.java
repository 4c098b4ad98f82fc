/*
 * Renders a 16 by 16 pixmap through the renderer with the stored config and scope. It passes 6
 * when variant is 0 and 7 for any other variant.
 */
package app.core;

public final class TextureProvider implements BitmapSource {
	public final int variant;
	public final Renderer factory;
	public final ImageDecoder config;
	public final GrayscaleFilter scope;

	public TextureProvider(Renderer factory, ImageDecoder config, PaletteDecoder scope, int variant) {
		this.variant = variant;
		this.factory = factory;
		this.config = config;
		this.scope = scope;
	}

	@Override
	public final Bitmap2 createPixmap() {
		switch (variant) {
			case 0:
				return factory.render(config, scope, 6, 16, 16, 0);
			default:
				return factory.render(config, scope, 7, 16, 16, 0);
		}
	}
}
