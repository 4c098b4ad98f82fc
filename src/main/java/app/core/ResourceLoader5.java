/*
 * A singleton whose static initializer creates two three-slot TextureCache arrays. loadPaths opens
 * two archives and fills indices 0 and 1 of leftSlots from the first and of rightSlots from the
 * second. The PairReader's last argument is 0 for left and 1 for right, and index 2 stays null
 * here.
 */
package app.core;

public final class ResourceLoader5 {
	public static final ResourceLoader5 INSTANCE;
	public TextureCache[] leftSlots;
	public TextureCache[] rightSlots;

	public final void loadPaths(AssetContext context) {
		Archive archive = new Archive(context.fileSystem.open("/a/2/0/2"));
		byte start = 0;

		int index;
		for (index = 0; index < 2; ++index) {
			TextureCache cache = new TextureCache(new PairReader(archive, index, 0));
			leftSlots[index] = cache;
		}

		archive = new Archive(context.fileSystem.open("/a/2/0/6"));

		for (index = start; index < 2; ++index) {
			TextureCache cache = new TextureCache(new PairReader(archive, index, 1));
			rightSlots[index] = cache;
		}

	}

	static {
		ResourceLoader5 loader = new ResourceLoader5();
		loader.leftSlots = new TextureCache[3];
		loader.rightSlots = new TextureCache[3];
		INSTANCE = loader;
	}
}
