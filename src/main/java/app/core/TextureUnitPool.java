/*
 * Assigns textures to GL texture units within a window of capacity units starting at offset. bind
 * first looks for the texture among the units it holds. On a miss it picks a unit by mode (0 is
 * round-robin via cursor, 1 is a move-to-front order list) and binds the texture there; on a hit
 * it only activates that unit. Either way it then applies the key's wrap and filter and returns
 * the unit number.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.IntBuffer;

public final class TextureUnitPool implements Marker21 {
    public final RenderKey pending;
    public final Texture[] units;
    public final int[] order;
    public final int mode;
    public final int offset;
    public final int capacity;
    public boolean wasBound;
    public int cursor;

    public TextureUnitPool(final int mode) {
        this(mode, 0);
    }

    public TextureUnitPool(final int mode, final int offset) {
        this(mode, offset, -1);
    }

    public TextureUnitPool(final int mode, final int offset, final int length) {
        this.pending = new RenderKey();
        this.cursor = 0;
        final IntBuffer texUnit = BufferUtils.newIntBuffer(16);
        // 34930 = GL_MAX_TEXTURE_IMAGE_UNITS
        ServiceRegistry2.primaryTheme.readIntArray(34930, texUnit);
        int maxUnits = texUnit.get(0);
        // The queried unit count is capped at 32, and a negative length takes every unit from
        // offset up.
        maxUnits = Math.min(maxUnits, 32);
        int capacity = length;
        if (capacity < 0) {
            capacity = maxUnits - offset;
        }
        // Example: with 16 units, offset 4 and length -1 give a capacity of 12, while offset 10
        // with length 8 throws.
        if (offset < 0 || capacity < 0 || offset + capacity > maxUnits) {
            throw new GdxRuntimeException("Illegal arguments");
        }
        this.mode = mode;
        this.offset = offset;
        this.capacity = capacity;
        this.units = new Texture[capacity];
        this.order = ((mode == 1) ? new int[capacity] : null);
    }

    public int bind(final RenderKey key) {
        final Texture texture = (Texture) key.texture;
        this.wasBound = false;
        final int l = this.capacity;
        final Texture[] units = this.units;
        final int offset = this.offset;
        int i;
        int target = 0;
        switch (this.mode) {
            case 0: {
                i = 0;
                while (i < l) {
                    target = (this.cursor + i) % l;
                    if (units[target] == texture) {
                        this.wasBound = true;
                        break;
                    }
                    ++i;
                }
                if (i == l) {
                    // The cursor advances before the texture is stored: with capacity 4 and cursor
                    // 0, a miss fills slot 1, and slot 0 is reused only after the cursor wraps.
                    this.cursor = (this.cursor + 1) % l;
                    units[this.cursor] = texture;
                    texture.bind(this.cursor + offset);
                    target = this.cursor;
                    break;
                }
                break;
            }
            case 1: {
                final int[] u = this.order;
                // The scan stops on a hit or at the first empty unit; with no hit and no gap, the
                // last order entry is reused.
                for (i = 0; i < l; ++i) {
                    final Texture other = units[u[i]];
                    if (other == texture) {
                        this.wasBound = true;
                        break;
                    }
                    if (other == null) {
                        break;
                    }
                }
                if (i == l) {
                    --i;
                }
                target = u[i];
                // Shifts the earlier entries back one place so the chosen unit moves to the front.
                while (i > 0) {
                    u[i] = u[i - 1];
                    --i;
                }
                u[0] = target;
                if (!this.wasBound) {
                    units[target] = texture;
                    texture.bind(target + offset);
                    break;
                }
                break;
            }
            default: {
                return -1;
            }
        }
        // A hit skips texture.bind, so the unit is made active here. The GL unit is the slot plus
        // offset; for example, slot 1 with offset 2 gives unit 3.
        if (this.wasBound) {
            // 33984 = GL_TEXTURE0
            ServiceRegistry2.primaryTheme.activateTextureUnit(33984 + target + offset);
        }
        // Wrap and filter are set on every call, on whichever unit is now active.
        texture.unsafeSetWrap(key.uWrap, key.vWrap);
        texture.unsafeSetFilter(key.minFilter, key.magFilter);
        return target + offset;
    }
}
