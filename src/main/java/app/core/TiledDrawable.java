/*
 * A drawable that fills a rectangle by repeating a texture region, with each tile sized by the
 * region size times scale and tinted by tintColor. drawRect splits each axis into whole tiles plus
 * leftover strips at the start and end, choosing where the leftover goes from bits of alignFlags.
 * It then draws the start column, start row, tile grid, end row and end column with drawTextureUv,
 * each from a slice of the region's u/v range. The batch color is multiplied by the tint while
 * drawing and restored from its packed value afterwards.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class TiledDrawable extends DrawableRegion {

    /**
     * The reference is final, but copyWithColor changes its components through set.
     */
    public final Color tintColor;
    /**
     * Scales both the region size and the whole-texture size; every constructor sets it to 1.
     */
    public final float scale;
    /**
     * Bits read by drawRect: 8 puts leftover width at the end and 0x10 at the start, checked in
     * that order. 2 puts leftover height at the start and 4 at the end. With neither bit for an
     * axis, the leftover is split evenly around an odd tile count.
     */
    public final int alignFlags;

    public TiledDrawable() {
        tintColor = new Color(1, 1, 1, 1);
        scale = 1;

        // 12 is bits 8 and 4, so by default the leftover width goes to the end column and the
        // leftover height to the end row.
        alignFlags = 12;
    }

    /**
     * Create an untinted drawable.
     */
    public TiledDrawable(Frame2 region) {
        super(region);


        tintColor = new Color(1, 1, 1, 1);
        scale = 1;


        alignFlags = 12;
    }

    /**
     * Create a tiled drawable.
     */
    public TiledDrawable(DrawableRegion drawableRegion) {
        super(drawableRegion);

        tintColor = new Color(1, 1, 1, 1);
        scale = 1;

        alignFlags = 12;
    }

    @Override
    public RectPainter copyWithColor(Color tint) {
        // The copy starts with a fresh white tint whose components are then overwritten from tint,
        // so the copy does not share the argument object.
        TiledDrawable tiledDrawable = new TiledDrawable(this);
        tiledDrawable.tintColor.set(tint);
        tiledDrawable.scaleX = scaleX;
        tiledDrawable.offsetX = offsetX;
        tiledDrawable.offsetY = offsetY;
        tiledDrawable.scaleY = scaleY;
        return tiledDrawable;
    }

    @Override
    public void drawRegion(SpriteBatch batch, float nb, float nd,
                           float sx, float sy, float dx, float dy, float hpad, float vpad, float mg) {
        // Always throws UnsupportedOperationException, so callers must draw this type through
        // drawRect.
        throw new UnsupportedOperationException();
    }

    @Override
    public void drawRect(SpriteBatch batch, float nb, float nd, float na, float maxLevel) {
        // The packed batch color is saved so it can be restored at the end; without that, the tint
        // would stay on the batch for later draws.
        float savedColor = batch.colorPacked;
        batch.setColor(batch.color.mul(tintColor));
        float tileWidth = region.regionWidth * scale;
        float tileHeight = region.regionHeight * scale;
        Texture texture = region.texture;
        // Dividing a strip size by the scaled texture size turns it into a u or v span: a 30-wide
        // strip on a 120-wide texture at scale 1 spans 0.25 of u.
        float textureWidth = texture.getWidth() * scale;
        float textureHeight = texture.getHeight() * scale;

        final float u = region.u;
        final float v = region.v;
        final float u2 = region.u2;
        final float v2 = region.v2;

        // leftover width beside the whole columns, on the start and on the end side
        float columnsExact = na / tileWidth;
        int columns = (int) columnsExact;
        int flags = alignFlags;
        float endWidth;
        float startWidth;
        if ((flags & 8) != 0) {
            // With bit 8, an area 250 wide with tiles 100 wide keeps 2 columns and gets a 50-wide
            // end strip.
            endWidth = na - columns * tileWidth;
            startWidth = 0.0f;
        } else if ((flags & 0x10) != 0) {
            startWidth = na - columns * tileWidth;
            endWidth = 0.0f;
        } else if (columns != 0) {
            // Centering keeps an odd column count so that one tile sits in the middle: 250 wide
            // with tiles 100 wide gives 2 columns, cut to 1, leaving 75 on each side.
            if (columns % 2 != 1) columns--;
            startWidth = (na - columns * tileWidth) * 0.5f;
            endWidth = startWidth;
        } else {
            startWidth = 0.0f;
            endWidth = 0.0f;
        }

        // leftover height beside the whole rows, on the start and on the end side
        float rowsExact = maxLevel / tileHeight;
        int rows = (int) rowsExact;
        int startRowFlag = flags & 2;
        float startHeight;
        float endHeight;
        if (startRowFlag != 0) {
            startHeight = maxLevel - rows * tileHeight;
            endHeight = 0.0f;
        } else if ((flags & 4) != 0) {
            endHeight = maxLevel - rows * tileHeight;
            startHeight = 0.0f;
        } else if (rows != 0) {
            if (rows % 2 != 1) rows--;
            startHeight = (maxLevel - rows * tileHeight) * 0.5f;
            endHeight = startHeight;
        } else {
            startHeight = 0.0f;
            endHeight = 0.0f;
        }

        // start column
        float y;
        if (startWidth > 0.0f) {
            // The start column samples the u2 end of the region, startWidth/textureWidth wide, so
            // it shows the tail of a tile beside the first whole column.
            float stripU = u2 - startWidth / textureWidth;
            if (startHeight > 0.0f) {
                batch.drawTextureUv(texture, nb, nd, startWidth, startHeight, stripU, startHeight / textureHeight + v, u2, v);
                y = nd + startHeight;
            } else {
                y = nd;
            }
            // With no whole row and neither vertical bit set, this column is one strip stretched
            // over the full height with equal trims off v. At 0.5 rows the trim is a quarter of v2
            // - v on each side, so the middle half of the texture fills the height.
            if (rows == 0 && startRowFlag == 0 && (flags & 4) == 0) {
                float trim = (1.0f - rowsExact) * ((v2 - v) * 0.5f);
                batch.drawTextureUv(texture, nb, y, startWidth, maxLevel, stripU, v2 - trim, u2, v + trim);
                y += maxLevel;
            } else {
                for (int row = 0; row < rows; row++) {
                    batch.drawTextureUv(texture, nb, y, startWidth, tileHeight, stripU, v2, u2, v);
                    y += tileHeight;
                }
            }
            if (endHeight > 0.0f) {
                batch.drawTextureUv(texture, nb, y, startWidth, endHeight, stripU, v2, u2, v2 - endHeight / textureHeight);
            }
        } else {
            y = nd;
        }

        // start row
        if (startHeight > 0.0f) {
            float x = nb + startWidth;
            float stripV = startHeight / textureHeight + v;
            // The horizontal stretch case is decided by AlignmentFlags.centersHorizontally, while
            // the vertical one is tested inline against bits 2 and 4.
            if (columns == 0 && AlignmentFlags.centersHorizontally(flags)) {
                float trim = (1.0f - columnsExact) * ((u2 - u) * 0.5f);
                batch.drawTextureUv(texture, x, nd, na, startHeight, u + trim, stripV, u2 - trim, v);
            } else {
                for (int column = 0; column < columns; column++) {
                    batch.drawTextureUv(texture, x, nd, tileWidth, startHeight, u, stripV, u2, v);
                    x += tileWidth;
                }
            }
            y = nd;
        }

        // whole tiles
        float x = nb + startWidth;
        float cellWidth;
        float cellU2;
        float cellU;
        int columnCount;
        // Each axis normally has whole tiles. An axis with no whole tile that is centered becomes
        // a single cell stretched over the full size, with its texture range trimmed the same way
        // as in the start column.
        if (columns == 0 && AlignmentFlags.centersHorizontally(flags)) {
            float trim = (1.0f - columnsExact) * ((u2 - u) * 0.5f);
            cellWidth = na;
            cellU2 = u2 - trim;
            cellU = u + trim;
            columnCount = 1;
        } else {
            columnCount = columns;
            cellWidth = tileWidth;
            cellU2 = u2;
            cellU = u;
        }
        float cellHeight;
        float cellV2;
        float cellV;
        int rowCount;
        if (rows == 0 && startRowFlag == 0 && (flags & 4) == 0) {
            float trim = (1.0f - rowsExact) * ((v2 - v) * 0.5f);
            cellHeight = maxLevel;
            cellV2 = v2 - trim;
            cellV = v + trim;
            rowCount = 1;
        } else {
            rowCount = rows;
            cellHeight = tileHeight;
            cellV = v;
            cellV2 = v2;
        }
        float cellX = x;
        for (int column = 0; column < columnCount; column++) {
            y = nd + startHeight;
            for (int row = 0; row < rowCount; row++) {
                batch.drawTextureUv(texture, cellX, y, cellWidth, cellHeight, cellU, cellV2, cellU2, cellV);
                y += cellHeight;
            }
            cellX += cellWidth;
        }

        // end row
        if (endHeight > 0.0f) {
            // The end row starts at nb + startWidth, at the y reached by the last grid column, and
            // samples the band nearest v2.
            float stripV = v2 - endHeight / textureHeight;
            if (columns == 0 && AlignmentFlags.centersHorizontally(flags)) {
                float trim = (1.0f - columnsExact) * ((u2 - u) * 0.5f);
                batch.drawTextureUv(texture, x, y, na, endHeight, u + trim, v2, u2 - trim, stripV);
                x += na;
            } else {
                for (int column = 0; column < columns; column++) {
                    batch.drawTextureUv(texture, x, y, tileWidth, endHeight, u, v2, u2, stripV);
                    x += tileWidth;
                }
            }
        } else {
            // Without an end row, x moves to the right edge of the grid so the end column lands
            // after the last tile.
            x = cellX;
        }

        // end column
        if (endWidth > 0.0f) {
            // The end column samples the u end of the region, endWidth/textureWidth wide, which is
            // the opposite end from the start column.
            float stripU = endWidth / textureWidth + u;
            if (startHeight > 0.0f) {
                batch.drawTextureUv(texture, x, nd, endWidth, startHeight, u, startHeight / textureHeight + v, stripU, v);
                // From here nd serves as the running y for the end column.
                nd += startHeight;
            }
            if (rows == 0 && startRowFlag == 0 && (flags & 4) == 0) {
                float trim = (1.0f - rowsExact) * ((v2 - v) * 0.5f);
                batch.drawTextureUv(texture, x, nd, endWidth, maxLevel, u, v2 - trim, stripU, v + trim);
                nd += maxLevel;
            } else {
                for (int row = 0; row < rows; row++) {
                    batch.drawTextureUv(texture, x, nd, endWidth, tileHeight, u, v2, stripU, v);
                    nd += tileHeight;
                }
            }
            if (endHeight > 0.0f) {
                batch.drawTextureUv(texture, x, nd, endWidth, endHeight, u, v2, stripU, v2 - endHeight / textureHeight);
            }
        }
        batch.setPackedColor(savedColor);
    }

}
