package app.core;

/**
 * The town map's panel: the area behind the map picture, filled with the panel's tint (white
 * unless a tint is applied). Its size is the map picture's once the map is built.
 */
public class PanelDrawable implements Layered {
    public final TownMap map;
    public final ColorValue tint;

    public PanelDrawable() {
        this(null, ColorValue.WHITE);
    }

    public PanelDrawable(TownMap map) {
        this(map, ColorValue.WHITE);
    }

    public PanelDrawable(TownMap map, ColorValue tint) {
        this.map = map;
        this.tint = tint;
    }

    @Override
    public int getWidth() {
        return map == null || map.mapSprite == null ? 0 : map.mapSprite.width;
    }

    @Override
    public int getHeight() {
        return map == null || map.mapSprite == null ? 0 : map.mapSprite.height;
    }

    @Override
    public Layered withOffset(ColorValue color) {
        return new PanelDrawable(map, tint.multiply(color));
    }

    @Override
    public void applyLayer(Marker marker, AnimationState selector, int x, int y, int width, int height) {
        ShapeBatch shapes = ((CanvasState) marker).shapes;
        shapes.color.set(tint.red(), tint.green(), tint.blue(), tint.alpha());
        // Two triangles cover the rectangle, as SolidColor fills.
        shapes.fillTriangle(x, y, x + width, y, x + width, y + height);
        shapes.fillTriangle(x, y, x + width, y + height, x, y + height);
    }

    @Override
    public Frame2 getState2() {
        return null;
    }
}
