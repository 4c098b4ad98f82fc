/*
 * Model holding a tileset, width, height and a three-level cells array; its constructor only
 * forwards to BaseModel.
 */
package app.core;

public final class Tilemap extends BaseModel {
	public ArrayBase tileset;
	public short width;
	public short height;
	public MobEntity[][][] cells;

	public Tilemap(RenderContext context, String name, float scale, TextureOwner owner) {
		super(context, name, scale, owner);
	}
}
