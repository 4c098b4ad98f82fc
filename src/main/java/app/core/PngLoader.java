/*
 * Loads an image asset as a Bitmap2 and exposes it as one texture region. fetchSegments builds
 * that region lazily and caches it. getNative falls back to a default bitmap when loading fails
 * with a non-fatal error.
 */
package app.core;

public final class PngLoader extends SegmentSource {

	public static final Logger2 LOGGER = LoggerFactory.getLogger(PngLoader.class);
	public static final Logger2 MOD_LOGGER = LoggerFactory.getLogger("mod");
	public TextureCacheRegion[] frames;

	public PngLoader(AssetKey p_loadKey) {
		super(p_loadKey);
		frames = null;
	}

	@Override
	public TextureCacheRegion[] fetchSegments(TextureWrap p_wrap) {
		TextureCacheRegion[] grid = frames;

		if (grid != null) {
			return grid;
		}

		// Only the first call builds the region, so a different wrap passed on a later call is
		// ignored. The wrap is used for both axes.
		grid = new TextureCacheRegion[1];
		TextureCache cache = new TextureCache(new TargetSupplier(this, 0), p_wrap, p_wrap);
		TextureCacheRegion base = new TextureCacheRegion(cache, 0, 0, -1, -1);
		grid[0] = base;
		frames = grid;
		return grid;
	}

	@Override
	public Bitmap2 getNative() {
		Bitmap2 p_render = null;
		AssetKey fileHandle = owner;

		try {
			p_render = new Bitmap2(fileHandle);
		} catch (Exception e) {
			String name =  fileHandle.getPath();
			LOGGER.error("Error loading png {}", name, e);
			MOD_LOGGER.error("Error loading png {}", fileHandle.getPath(), e);
			// After logging to both loggers, errors the session judges fatal are rethrown. Other
			// errors fall back to ScratchBitmap.DEFAULT.
			boolean fatal = AppState.session.isFatal((GdxRuntimeException) e);

			if (fatal) {
				throw e;
			}

			p_render = ScratchBitmap.DEFAULT;
		}

		return p_render;
	}
}
