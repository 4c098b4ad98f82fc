/*
 * readChunk copies the field chosen by the type id into values and returns how many floats it
 * wrote; writeChunk reads the same layout back into the sprite. Ids 3, 6 and 12 pack two values, x
 * first and y second. Ids 8, 9 and any unknown id read nothing, return 0 and write nothing.
 */
package app.core;

/**
 * Reads and writes a sprite's position, zoom, rotation, origin and alpha as float values by type id.
 */
public final class FieldValueMapper implements BufferProcessor {
    @Override
    public final int readChunk(Object item, int type, float[] values) {
        // The cast throws ClassCastException for an item that is not a SpriteDrawable.
        SpriteDrawable sprite = (SpriteDrawable) item;
        switch (type) {
            case 1:
                values[0] = (float) sprite.drawX;
                return 1;
            case 2:
                values[0] = (float) sprite.drawY;
                return 1;
            case 3:
                values[0] = (float) sprite.drawX;
                values[1] = (float) sprite.drawY;
                return 2;
            case 4:
                values[0] = sprite.zoomX;
                return 1;
            case 5:
                values[0] = sprite.zoomY;
                return 1;
            case 6:
                values[0] = sprite.zoomX;
                values[1] = sprite.zoomY;
                return 2;
            case 7:
                values[0] = sprite.rotation;
                return 1;
            case 8:
            case 9:
            default:
                return 0;
            case 10:
                values[0] = sprite.originX;
                return 1;
            case 11:
                values[0] = sprite.originY;
                return 1;
            case 12:
                values[0] = sprite.originX;
                values[1] = sprite.originY;
                return 2;
            case 13:
                values[0] = sprite.alpha;
                return 1;
        }
    }

    @Override
    public final void writeChunk(Object item, int type, float[] values) {
        SpriteDrawable sprite = (SpriteDrawable) item;
        switch (type) {
            case 1:
                // drawX and drawY are ints, so written values are truncated toward zero: 3.9
                // becomes 3, -3.9 becomes -3.
                sprite.drawX = (int) values[0];
                break;
            case 2:
                sprite.drawY = (int) values[0];
                break;
            case 3:
                sprite.drawX = (int) values[0];
                sprite.drawY = (int) values[1];
                break;
            case 4:
                sprite.zoomX = values[0];
                break;
            case 5:
                sprite.zoomY = values[0];
                break;
            case 6:
                sprite.zoomX = values[0];
                sprite.zoomY = values[1];
                break;
            case 7:
                sprite.rotation = values[0];
                break;
            case 8:
            case 9:
            default:
                break;
            case 10:
                sprite.originX = values[0];
                break;
            case 11:
                sprite.originY = values[0];
                break;
            case 12:
                sprite.originX = values[0];
                sprite.originY = values[1];
                break;
            case 13:
                // Alpha goes through setAlpha as an int, so 0.5 becomes 0; readChunk reads the
                // alpha field directly instead.
                sprite.setAlpha((int) values[0]);
        }
    }
}
