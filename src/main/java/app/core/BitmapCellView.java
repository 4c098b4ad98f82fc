/*
 * A resizable button that draws a texture's pixels as square cells. On event type 5 it maps the
 * event position to a pixel and reads that pixel's value under the texture's format. It then hands
 * that value, with the model, texture and decoder, to PaletteState.pickValue; all other events go
 * to the superclass.
 */
package app.core;

public final class BitmapCellView extends ResizableButton
{

    public BitmapCellView(PaletteState paletteState, int width, int height, int size, TextureData texture, BaseModel model, TileDecoder decoder)
    {
        super(width, height);
        grid = paletteState;
        cellWidth = size;
        image = texture;
        tile = model;
        palette = decoder;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event)
    {
        if (event.type == 5)
        {
            // Offsets are divided by the cell size: with cellWidth 8, an offset of 20 lands in
            // column 2, and Java rounds -3 / 8 toward zero, to 0.
            int column = (event.x - x) / cellWidth;
            int row = (event.y - y) / cellWidth;
            byte[] pixels = image.decodePixels();
            // This stays 0 when the point falls outside the image or the format has no case, and
            // pickValue still receives it.
            int pixelValue = 0;
            if (column >= 0 && row >= 0 && column < image.width)
            {
                int index = row * image.width + column;
                // Rows are not compared with a height; this check against the decoded array's
                // length bounds them instead.
                if (index < pixels.length)
                {
                    byte pixel = pixels[index];
                    // each pixel format keeps a different number of value bits
                    switch (FormatSwitchMap.FORMAT_INDEX[image.format.index])
                    {
                        case 1:
                            // Each mask keeps only low bits: byte 0xE5 gives 5 here, 229 under
                            // 0xff and 5 under 7.
                            pixelValue = pixel & 0x1f;
                            break;
                        case 2:
                        case 3:
                        case 4:
                            pixelValue = pixel & 0xff;
                            break;
                        case 5:
                            pixelValue = pixel & 7;
                            break;
                        default:
                            break;
                    }
                }
            }
            grid.pickValue(tile, image, palette, pixelValue);
            // The event counts as handled even when no pixel was read.
            return true;
        } else
        {
            return super.handleInput(event);
        }
    }

    final PaletteState grid;
    final int cellWidth;
    final TextureData image;
    final BaseModel tile;
    final TileDecoder palette;
}
