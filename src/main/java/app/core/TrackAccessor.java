/*
 * Exposes AnimatedSprite2 properties as numbered float channels. readChunk copies a channel's
 * current values into the array and returns how many it wrote, and writeChunk applies values from
 * the array back to the sprite. Channels 1 to 4 cover translation, 5 to 7 scale, 8 to 11 the two
 * tints, 12 the x and z pair and 13 speed. Unknown channels read zero values and write nothing,
 * and the array must have room for up to four values.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class TrackAccessor implements BufferProcessor {
    @Override
    public final int readChunk(Object obj, int channel, float[] values) {
        AnimatedSprite2 object = (AnimatedSprite2) obj;
        switch (channel) {
            case 1:
                // Channel 1 stores translation.x even though the local is named z. Channels 1, 2
                // and 3 read x, y and z in that order.
                float z = object.translation.x;
                values[0] = z;
                return 1;
            case 2:
                float y = object.translation.y;
                values[0] = y;
                return 1;
            case 3:
                float x = object.translation.z;
                values[0] = x;
                return 1;
            case 4:
                values[0] = (float) object.translation.x;
                values[1] = (float) object.translation.y;
                values[2] = (float) object.translation.z;
                return 3;
            case 5:
                // Scale is exposed times 100, so a scale of 0.75 reads as 75. writeChunk
                // multiplies by 0.01 to reverse it.
                float x2 = object.scale.x * 100.0f;
                values[0] = x2;
                return 1;
            case 6:
                float y2 = 100.0f * object.scale.y;
                values[0] = y2;
                return 1;
            case 7:
                values[0] = object.scale.x * 100.0f;
                values[1] = object.scale.y * 100.0f;
                return 2;
            case 8:
                Color paint = object.tint;
                values[0] = paint.r;
                values[1] = paint.g;
                values[2] = paint.b;
                values[3] = paint.a;
                return 4;
            case 9:
                // Channels 9 and 11 expose only the alpha of tint and tint2.
                values[0] = object.tint.a;
                return 1;
            case 10:
                Color paint2 = object.tint2;
                values[0] = paint2.r;
                values[1] = paint2.g;
                values[2] = paint2.b;
                values[3] = paint2.a;
                return 4;
            case 11:
                values[0] = object.tint2.a;
                return 1;
            case 12:
                // Channel 12 returns 2 and skips y, packing x then z.
                values[0] = object.translation.x;
                values[1] = object.translation.z;
                return 2;
            case 13:
                float f = object.speed;
                values[0] = f;
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final void writeChunk(Object obj, int channel, float[] values) {
        AnimatedSprite2 object = (AnimatedSprite2) obj;
        switch (channel) {
            case 1:
                float x = values[0];
                object.translation.x = x;
                // Writes to single fields assign them directly and set dirty to false. Channels 4,
                // 8, 10 and 12 go through setter methods instead.
                object.dirty = false;
                return;
            case 2:
                float y = values[0];
                object.translation.y = y;
                object.dirty = false;
                return;
            case 3:
                float z = values[0];
                object.translation.z = z;
                object.dirty = false;
                return;
            case 4:
                object.setTranslation(values[0], values[1], values[2]);
                return;
            case 5:
                float x2 = values[0] * 0.01f;
                Vector2 vector22 = object.scale;
                // Channel 5 reads the current y and writes it back unchanged, so only x changes.
                // Channel 6 does the same for y.
                float f = vector22.y;
                vector22.x = x2;
                vector22.y = f;
                object.dirty = false;
                return;
            case 6:
                Vector2 vector222 = object.scale;
                float f2 = vector222.x;
                float y2 = values[0] * 0.01f;
                vector222.x = f2;
                vector222.y = y2;
                object.dirty = false;
                return;
            case 7:
                float x3 = values[0] * 0.01f;
                float y3 = values[1] * 0.01f;
                Vector2 vector223 = object.scale;
                vector223.x = x3;
                vector223.y = y3;
                object.dirty = false;
                return;
            case 8:
                object.setVertexColor(values[0], values[1], values[2], values[3]);
                return;
            case 9:
                // Writing alpha alone passes the current tint's r, g and b along with values[0],
                // so an alpha of 0.5 leaves those three components as they are.
                object.setVertexColor(
                        object.tint.r, object.tint.g, object.tint.b, values[0]);
                return;
            case 10:
                object.setColor(values[0], values[1], values[2], values[3]);
                return;
            case 11:
                object.setColor(
                        object.tint2.r, object.tint2.g, object.tint2.b, values[0]);
                return;
            case 12:
                // Channel 12 keeps the current y and sets x from values[0] and z from values[1].
                object.setTranslation(values[0], object.translation.y, values[1]);
                return;
            case 13:
                object.speed = values[0];
                return;
            default:
                return;
        }
    }
}
