/*
 * Creates a Bitmap2 on request from stored inputs. kind selects the path and decides how the
 * Object-typed fields are cast. Kinds 0 and 1 fetch a palette entry from the IconFactory's data
 * source and render a 96×96 image through the Renderer. Any other kind decodes an 8×8 TileImage
 * using the palette mapped to index.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class TextureFactory2 implements BitmapSource {
	
	public final short index;
	
	public final int baseIndex;
	
	public final int kind;
	
	public final Object source;
	
	public final Object context;
	
	public final Object table;

	@Override
	public final Bitmap2 createPixmap () {
		switch (kind) {
		case 0: {
			// The entry is index × 20 + 18 + baseIndex. For example, index 2 with base 0 gives
			// entry 58.
			final PaletteDecoder palette = new PaletteDecoder(((IconFactory) this.source).dataSource.getEntry(this.index * 20 + 18 + this.baseIndex));
			return ((Renderer) table).render(
					new ImageDecoder((BufferSlice) context, true),
					palette,
					0, 96, 96, 0);
		}
		case 1: {
			// The entry is (index − 800) × 2 + 14251 + baseIndex. For example, index 801 with base
			// 0 gives 14253.
			final PaletteDecoder palette = new PaletteDecoder(((IconFactory) this.source).dataSource.getEntry((this.index - 800) * 2 + 14251 + this.baseIndex));
			return ((Renderer) table).render(
					new ImageDecoder((BufferSlice) context, true),
					palette,
					0, 96, 96, 0);
		}
		default:
			// An index missing from the map yields a null palette for decodeAll.
			return new TileImage(baseIndex, 8, 8, ComponentFactory5.LIGHTWEIGHT, ((BufferSource) context).getBuffer()).decodeAll(((Map<Short, Palette>) this.table).get(this.index));
		}
	}
	
	/**
	 * The default branch casts context to BufferSource and table to Map, so with this constructor
	 * only kinds 0 and 1 match the stored types.
	 */
	public TextureFactory2 (IconFactory styleSheet, short index, int baseIndex, BufferSlice bufferSlice, Renderer renderer, int kind) {
		super();
		this.kind = kind;
		this.source = styleSheet;
		this.index = index;
		this.baseIndex = baseIndex;
		this.context = bufferSlice;
		this.table = renderer;
	}

	public TextureFactory2 (ItemLookup lookup, int baseIndex, BufferSource bufferSource, HashMap<Short, Palette> table, short index) {
		super();
		this.kind = 2;
		this.source = lookup;
		this.baseIndex = baseIndex;
		this.context = bufferSource;
		this.table = table;
		this.index = index;
	}

}
