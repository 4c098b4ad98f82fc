/*
 * World scene with two layouts chosen by the constructor and recorded in phase. Phase 1 loads
 * three single models and a 2x9 grid from the model archive, places them and registers them as
 * children; short command arrays sent to fillShorts then set alpha and play animation 0 on the
 * addressed models. Phase 0 loads one model from folder 3 by the renderer's type id, keeps a
 * TickHandler in items, and plays the animation named by commands tagged Short.MIN_VALUE. items
 * and groups are declared as Object because what they hold depends on the phase.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class SpriteGroup extends WorldScene {
    // 1: three single models plus a 2x9 grid; 0: one model driven by a TickHandler
    public final int phase;
    /**
     * AnimModel[3] in phase 1, the TickHandler in phase 0.
     */
    public final Object items;
    /**
     * AnimModel[2][9] in phase 1, a single AnimModel in phase 0; the casts in fillShorts rely on
     * phase matching what was stored here.
     */
    public final Object groups;

    public SpriteGroup(PlayerUnit2 renderer) {
        super(renderer);
        this.phase = 1;
        this.items = new AnimModel[3];
        this.groups = new AnimModel[2][9];
        // Item i loads archive entry 9+2i with entry 10+2i as its only extra id, so the items use
        // 9/10, 11/12 and 13/14.
        for (int i = 0; i < ((AnimModel[]) this.items).length; ++i) {
            ((AnimModel[]) this.items)[i] = AnimLoader.getInstance().load(ModelCache2.getInstance().archive, 9 + i * 2, new int[] {10 + i * 2, -1, -1, -1});
            Matrix4 placement = ((AnimModel[]) this.items)[i].transform;
            // depth is 20, 10, 0 for i = 0, 1, 2, which gives z = 0.25*(14.5+depth) = 8.625, 6.125
            // and 3.625.
            float depth = (float)(2 - i) * 10.0f;
            placement.setTranslation(3.125f, -0.01f, 0.25f * (14.5f + depth));
            this.registerChild(((AnimModel[]) this.items)[i]);
        }
        for (int j = 0; j < 2; ++j) {
            // Grid model k loads entry k%3*3 with the next two entries, so k = 0, 1, 2 use 0/1/2,
            // 3/4/5, 6/7/8, and the pattern repeats.
            for (int k = 0; k < 9; ++k) {
                ((AnimModel[][]) this.groups)[j][k] = AnimLoader.getInstance().load(ModelCache2.getInstance().archive, k % 3 * 3, new int[] {k % 3 * 3 + 1, k % 3 * 3 + 2, -1, -1});
                float depth;
                // k = 0, 7, 8 get depth 16.5; k = 1, 3, 5 get 36.5; k = 2, 4, 6 get 26.5.
                switch (k) {
                    default:
                        depth = 16.5f;
                        break;
                    case 1:
                    case 3:
                    case 5:
                        depth = 36.5f;
                        break;
                    case 2:
                    case 4:
                    case 6:
                        depth = 26.5f;
                        break;
                }
                // x = (column + 9.5) * 0.25 with column (k+1)%3*3, e.g. k = 0 gives column 3 and x
                // 3.125, and k = 2 gives column 0 and x 2.375.
                float column = (float)((k + 1) % 3 * 3);
                Matrix4 placement = ((AnimModel[][]) this.groups)[j][k].transform;
                // Rows differ only by a y of 0.001*j, so row 1 sits just above row 0 at the same x
                // and z.
                placement.setTranslation((column + 9.5f) * 0.25f, 0.001f * (float)j, 0.25f * depth);
                this.registerChild(((AnimModel[][]) this.groups)[j][k]);
            }
        }
    }

    public SpriteGroup(PlayerUnit2 renderer, final TickHandler data) {
        super(renderer);
        this.phase = 0;
        this.items = data;
        // The map models' folder (3), by the map's variant.
        this.groups = AnimLoader.getInstance().load(ModelCache2.getInstance().folders[3], renderer.getTypeId() + 18, new int[] {124, 125, 126, 127});
        Matrix4 placement = ((AnimModel)this.groups).transform;
        placement.setTranslation(11.21875f, -0.25f, 3.0f);
        this.registerChild((AnimModel)this.groups);
        // Copies the opacity of entity (16, 14) into the elapsed field of entity (16, 13), which
        // must be a TileEntity.
        final MapEntity entity = renderer.getEntity(16, 13, 0);
        final float opacity = renderer.getEntity(16, 14, 0).getOpacity();
        ((TileEntity) entity).elapsed = opacity;
    }

    /**
     * Both phases delegate unchanged to WorldScene's dispatch.
     */
    @Override
    public final void dispatchTo(final ModelBatch vertexOffset, final PoseNode flags, final Placeholder2 visitor) {
        switch (this.phase) {
            default: {
                super.dispatchTo(vertexOffset, flags, visitor);
                break;
            }
            case 0: {
                super.dispatchTo(vertexOffset, flags, visitor);
                break;
            }
        }
    }

    @Override
    public final void fillShorts(final short[] shorts) {
        switch (this.phase) {
            default: {
                // A command needs an opcode in shorts[0] and an argument in shorts[1]; shorter
                // arrays are ignored.
                if (shorts.length < 2) {
                    return;
                }
                final AnimModel model;
                switch (shorts[0]) {
                    default: {
                        return;
                    }
                    // 391 shows (alpha 1) and 393 hides (alpha 0) grid model shorts[1] of row 1,
                    // then plays animation 0; row 0 is not addressed by any command.
                    case 393:
                    case 391: {
                        final AnimModel[] row = ((AnimModel[][]) this.groups)[1];
                        // Only the upper bound is checked; a negative index throws
                        // ArrayIndexOutOfBoundsException.
                        if (shorts[1] >= row.length) {
                            return;
                        }
                        model = row[shorts[1]];
                        model.alpha = (float)((shorts[0] == 391) ? 1 : 0);
                        break;
                    }
                    // 392 makes item shorts[1] fully opaque and plays animation 0.
                    case 392: {
                        final AnimModel[] items = (AnimModel[]) this.items;
                        if (shorts[1] >= items.length) {
                            return;
                        }
                        model = items[shorts[1]];
                        model.alpha = 1.0f;
                        break;
                    }
                    // 390 reads shorts[1] as a bit mask over the three items, e.g. 5 (binary 101)
                    // selects items 0 and 2.
                    case 390: {
                        final AnimModel[] items = (AnimModel[]) this.items;
                        for (int i = 0; i < items.length; ++i) {
                            if ((1 << i & shorts[1]) != 0x0) {
                                items[i].alpha = 1.0E8f;
                                items[i].playAnimation(0, false, null);
                            }
                        }
                        return;
                    }
                }
                // Shared tail for 391, 392 and 393: the chosen model restarts animation 0 without
                // looping.
                model.playAnimation(0, false, null);
                return;
            }
            case 0: {
                if (shorts.length < 2) {
                    return;
                }
                // -32768 is Short.MIN_VALUE. shorts[1] is the animation the single model plays;
                // other commands are ignored.
                if (shorts[0] == -32768) {
                    ((AnimModel)this.groups).playAnimation(shorts[1], false, null);
                    break;
                }
                break;
            }
        }
    }
}
