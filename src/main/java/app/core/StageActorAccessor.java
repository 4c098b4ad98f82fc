/*
 * Reads and writes StageActor properties through a float array, keyed by an int: 1 is x, 2 is y, 3
 * is x and y, 4 is scaleX, 5 is scaleY, 6 is both scales, 7 is rotation and 8 is color alpha.
 * readChunk returns how many values it wrote, 0 for an unknown key. writeChunk takes the same
 * layout and ignores unknown keys.
 */
package app.core;

public final class StageActorAccessor implements BufferProcessor {
    @Override
    public final int readChunk(Object obj, int i, float[] fArr) {
        StageActor actor = (StageActor) obj;
        switch (i) {
            case 1:
                fArr[0] = actor.x;
                return 1;
            case 2:
                fArr[0] = actor.y;
                return 1;
            case 3:
                fArr[0] = actor.x;
                fArr[1] = actor.y;
                return 2;
            case 4:
                fArr[0] = actor.scaleX;
                return 1;
            case 5:
                fArr[0] = actor.scaleY;
                return 1;
            case 6:
                fArr[0] = actor.scaleX;
                fArr[1] = actor.scaleY;
                return 2;
            case 7:
                fArr[0] = actor.rotation;
                return 1;
            case 8:
                fArr[0] = actor.color.a;
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final void writeChunk(Object obj, int i, float[] fArr) {
        StageActor actor = (StageActor) obj;
        switch (i) {
            // Position and rotation are assigned only when the value differs.
            case 1:
                float f = fArr[0];
                if (actor.x != f) {
                    actor.x = f;
                    return;
                }
                return;
            case 2:
                float f2 = fArr[0];
                if (actor.y != f2) {
                    actor.y = f2;
                    return;
                }
                return;
            case 3:
                float f3 = fArr[0];
                if (actor.x != f3) {
                    actor.x = f3;
                }
                float f4 = fArr[1];
                if (actor.y != f4) {
                    actor.y = f4;
                    return;
                }
                return;
            case 4:
                // Single-axis scale keys pass the current value of the other axis to setScale, so
                // that axis is left unchanged.
                actor.setScale(fArr[0], actor.scaleY);
                return;
            case 5:
                actor.setScale(actor.scaleX, fArr[0]);
                return;
            case 6:
                actor.setScale(fArr[0], fArr[1]);
                return;
            case 7:
                float f5 = fArr[0];
                if (actor.rotation != f5) {
                    actor.rotation = f5;
                    return;
                }
                return;
            case 8:
                // Alpha is written onto the actor's color object directly, with no change check.
                actor.color.a = fArr[0];
                return;
            default:
                return;
        }
    }
}
