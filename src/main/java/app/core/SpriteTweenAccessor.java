/*
 * Reads and writes animatable Sprite3D properties as flat float arrays keyed by an integer tween
 * type: readChunk fills values and returns how many slots it used, and writeChunk applies the same
 * slots back. Types 1 to 4 and 12 cover translation, 5 to 7 and 14 scale, 8 to 11 tint and outline
 * colour, and 13 speed. Scale is read as scale times 100 clamped to [0, 1] and written as value
 * times the sprite's stepSize. Unknown types read nothing and write nothing.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public final class SpriteTweenAccessor implements BufferProcessor {

    @Override
    public int readChunk(Object target, int tweenType, float[] values) {
        Sprite3D g = (Sprite3D) target;
        switch (tweenType) {
            case 1:
                values[0] = g.translation.x;
                return 1;
            case 2:
                values[0] = g.translation.y;
                return 1;
            case 3:
                values[0] = g.translation.z;
                return 1;
            case 4:
                values[0] = g.translation.x;
                values[1] = g.translation.y;
                values[2] = g.translation.z;
                return 3;
            case 5:
                // E.g. scale.x 0.004 reads as 0.4, anything from 0.01 up reads as 1.0 after
                // clamping, and a negative scale reads as 0.
                values[0] = MathUtils.clampFloat(g.scale.x * 100.0F, 0.0F, 1.0F);
                return 1;
            case 6:
                values[0] = MathUtils.clampFloat(g.scale.y * 100.0F, 0.0F, 1.0F);
                return 1;
            case 7:
                values[0] = MathUtils.clampFloat(g.scale.x * 100.0F, 0.0F, 1.0F);
                values[1] = MathUtils.clampFloat(g.scale.y * 100.0F, 0.0F, 1.0F);
                return 2;
            case 8: {
                // Tint is copied component by component, so the caller's array never refers to the
                // Color itself.
                Color c = g.getTint();
                values[0] = c.r;
                values[1] = c.g;
                values[2] = c.b;
                values[3] = c.a;
                return 4;
            }
            case 9:
                values[0] = g.getTint().a;
                return 1;
            case 10: {
                Color c = g.outline.color;
                values[0] = c.r;
                values[1] = c.g;
                values[2] = c.b;
                values[3] = c.a;
                return 4;
            }
            case 11:
                values[0] = g.outline.color.a;
                return 1;
            case 12:
                // Type 12 packs x and z into two slots, leaving y out.
                values[0] = g.translation.x;
                values[1] = g.translation.z;
                return 2;
            case 13:
                values[0] = g.speed;
                return 1;
            case 14:
                // Type 14 reads all three axes with the same times-100 scaling and clamp.
                values[0] = MathUtils.clampFloat(g.scale.x * 100.0F, 0.0F, 1.0F);
                values[1] = MathUtils.clampFloat(g.scale.y * 100.0F, 0.0F, 1.0F);
                values[2] = MathUtils.clampFloat(g.scale.z * 100.0F, 0.0F, 1.0F);
                return 3;
        }
        // Returning 0 tells the caller that no slot was filled for an unknown type.
        return 0;
    }

    @Override
    public void writeChunk(Object target, int tweenType, float[] newValue) {
        Sprite3D g = (Sprite3D) target;

        switch (tweenType) {
            case 1:
                g.translation.x = newValue[0];
                return;
            case 2:
                g.translation.y = newValue[0];
                return;
            case 3:
                g.translation.z = newValue[0];
                return;
            case 4:
                g.setTranslation(newValue[0], newValue[1], newValue[2]);
                return;
            case 5:
                // Scale writes multiply by stepSize, e.g. 0.5 with stepSize 0.01 gives 0.005,
                // while the other axis is passed back unchanged.
                g.setScale(newValue[0] * g.stepSize, g.scale.y);
                return;
            case 6:
                g.setScale(g.scale.x, newValue[0] * g.stepSize);
                return;
            case 7:
                g.setUniformScale(newValue[0] * g.stepSize);
                return;
            case 8:
                g.setTint(newValue[0], newValue[1], newValue[2], newValue[3]);
                return;
            case 9:
                // Only alpha changes; the current red, green and blue are read back and passed
                // along with it, as type 11 does for the outline.
                g.setTint(g.getTint().r, g.getTint().g, g.getTint().b, newValue[0]);
                return;
            case 10:
                g.setOutlineColor(newValue[0], newValue[1], newValue[2], newValue[3]);
                return;
            case 11: {
                OverlayColorAttribute colorAttribute = g.outline;
                g.setOutlineColor(colorAttribute.color.r,
                        colorAttribute.color.g,
                        colorAttribute.color.b,
                        newValue[0]);
                return;
            }
            case 12:
                g.setTranslation(newValue[0], g.translation.y, newValue[1]);
                return;
            case 13: {
                // Speed is stored on the sprite and, when it has a BoardRenderer source, copied
                // into that renderer's speedFactor; with a null source that step is skipped.
                g.speed = newValue[0];
                BoardRenderer renderer = g.source;
                if (renderer != null)
                    renderer.speedFactor = newValue[0];
                return;
            }
            case 14:
                // z is set directly before setScale handles x and y, each taken from its own slot
                // times stepSize.
                g.scale.z = newValue[2] * g.stepSize;
                g.setScale(newValue[0] * g.stepSize, newValue[1] * g.stepSize);
                return;
        }
    }

}
