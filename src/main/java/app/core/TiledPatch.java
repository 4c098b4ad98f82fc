/*
 * Draws a tinted patch texture repeated across a rectangle: applyLayer sets the sprite color from
 * the canvas, draws the whole tiles, then covers any leftover right column, bottom row and corner
 * with cropped tiles through fillTiles. withOffset returns a copy whose tint is multiplied by
 * another color.
 */
package app.core;

public final class TiledPatch extends TintedPatch {


    public TiledPatch(TintedPatch original, ColorValue color) {
        super(original, color);
    }
    public TiledPatch(TextureAsset texture, int x, int y, int width, int height, ColorValue color) {
        super(texture, x, y, width, height, color);
    }

    @Override
    public final void applyLayer(Marker marker, AnimationState selector, int areaX, int areaY, int areaWidth, int areaHeight) {
        this.sprite.setColor(((CanvasState) marker).resolveColor(this.tint));
        int tileWidth = width;
        // width and height must be non-zero, or these integer divisions throw ArithmeticException.
        int tilesInLineCount = areaWidth / tileWidth;
        int tilesInColumnCount = areaHeight / this.height;
        if (tilesInLineCount >= 10 && tilesInColumnCount >= 10) {
            drawRepeatedX(marker, areaX, areaY, tilesInLineCount, tilesInColumnCount);
        } else {
            drawRepeatedX(marker, areaX, areaY, tilesInLineCount, tilesInColumnCount);
        }

        // Calculate the number of pixels that need to be filled
        int remainingWidth = areaWidth - tilesInLineCount * tileWidth;
        // Example: a 100 by 50 area with 32 by 16 tiles gives 3 by 3 whole tiles and a 4 by 2 px
        // remainder, so a 4 by 16 strip is drawn in 3 rows, a 32 by 2 strip in 3 columns, and a 4
        // by 2 corner.
        int remainingHeight = areaHeight - tilesInColumnCount * this.height;

        // If there are pixels left to fill, draw additional tiles
        if (remainingWidth > 0 || remainingHeight > 0) {
            // Draw tiles for the right side (vertical strip)
            if (remainingWidth > 0 && tilesInColumnCount > 0) {
                fillTiles(marker, areaX + tilesInLineCount * tileWidth, areaY, remainingWidth, height, 1, tilesInColumnCount);
            }

            // Draw tiles for the bottom side (horizontal strip)
            if (remainingHeight > 0) {
                if (tilesInLineCount > 0) {
                    fillTiles(marker, areaX, areaY + tilesInColumnCount * height, width, remainingHeight, tilesInLineCount, 1);
                }
                // Draw the bottom-right corner tile if needed
                if (remainingWidth > 0) {
                    // When the area is smaller than one tile, both counts are 0, both strips are
                    // skipped and only this corner covers the whole area.
                    fillTiles(marker, areaX + tilesInLineCount * tileWidth, areaY + tilesInColumnCount * height, remainingWidth, remainingHeight, 1, 1);
                }
            }
        }
    }

    @Override
    public final Layered withOffset(ColorValue color) {
        if (color == null) {
            throw new NullPointerException("color");
        }

        ColorValue existingColor = tint;
        ColorValue newColor = existingColor.multiply(color);

        // If multiplying leaves the tint unchanged, the same instance is returned instead of a
        // copy.
        if (newColor.equals(existingColor)) {
            return this;
        }
        return new TiledPatch(this, newColor);
    }

    /**
     * Switches the batch to repeatMode and leaves it set on return; rows advance y by tileHeight
     * and columns advance x by tileWidth, each tile setting the sprite region to its position and
     * size before drawing.
     */
    public final void fillTiles(Marker marker, int x, int y, int tileWidth, int tileHeight, int columns, int rows) {
        var graphicsContext = (CanvasState) marker;
        graphicsContext.batch.setMode(CanvasState.repeatMode);

        while (rows-- > 0) {
            int currentX = x;
            int startY = y;
            int tilesRemaining = columns;

            y += tileHeight; // Update Y position for the next row

            while (tilesRemaining-- > 0) {
                TextureRegion texture = sprite;
                texture.setRegion(currentX, startY, tileWidth, tileHeight);
                texture.draw(graphicsContext.batch);
                currentX += tileWidth; // Move to the next tile in the row
            }
        }
    }
}
