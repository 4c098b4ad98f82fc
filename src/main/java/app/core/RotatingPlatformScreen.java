/*
 * Builds rotating platform models for the current tile type from a fixed table and turns them in
 * 90-degree steps. fillShorts reads a command, action 4469 or 4470 with a step count, and gives
 * each idle rotator a new target. Action 4469 jumps there at once; action 4470 leaves setProgress
 * to turn the platform a little each frame until it arrives. Each turn rebuilds the emitter
 * transform from its translation and a rotation about X or Y, using static scratch objects shared
 * by all instances.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import app.core.MatrixStack;

public final class RotatingPlatformScreen extends WorldScene {
    public static final Vector32 axisScratch = new Vector32();
    public static final MatrixStack quatScratch = new MatrixStack();
    /**
     * Maps a resource id to its base model, so rows that share an id load it once; each row gets a
     * copy.
     */
    public final ArrayMap modelCache = new ArrayMap();
    public final ArrayBase staticBatch = new ArrayBase();
    public final ArrayBase dynamicBatch = new ArrayBase();
    public final ArrayBase pendingBatch = new ArrayBase();
    public final ArrayBase rotators;

    @Override
    public final void fillShorts(short[] buffer) {
        if (buffer.length < 1) return;
        short action = buffer[0];
        // Only actions 4469 (jump) and 4470 (animate) are handled; buffer[1] is the number of
        // 90-degree steps.
        if (action != 4469 && action != 4470) return;
        short segments = buffer[1];
        boolean instant = action == 4469;
        ArrayBaseIterator i = this.rotators.iterator();
        while (i.hasNext()) {
            PlatformRotator rotator = (PlatformRotator) i.next();
            // Rotators that are still moving keep their earlier target.
            if (rotator.targetValue != rotator.currentValue) continue;
            // Types 1 and 2 turn backward from startOffset and types 0 and 3 turn forward; any
            // other type keeps its target.
            switch (rotator.targetType) {
                case 2: {
                    rotator.targetValue = (float) rotator.startOffset - (float)segments * 90.0f;
                    break;
                }
                case 0: 
                case 3: {
                    rotator.targetValue = (float) rotator.startOffset + (float)segments * 90.0f;
                    break;
                }
                case 1: {
                    rotator.targetValue = (float) rotator.startOffset - (float)segments * 90.0f;
                }
            }
            // Takes the short way round. With startOffset 0, type 0 and 3 steps, the target is
            // 270; from current 0 the gap exceeds 269, so current becomes 360 and the platform
            // turns 90 degrees back instead of 270 forward.
            if (Math.abs(rotator.currentValue - rotator.targetValue) > 269.0f) {
                rotator.currentValue = rotator.currentValue > rotator.targetValue ? rotator.currentValue - 360.0f : rotator.currentValue + 360.0f;
            }
            // An animated command only raises the animating flag; setProgress does the turning.
            if (!instant) {
                AppState.licenseState.setAnimating(true);
                continue;
            }
            rotator.currentValue = rotator.targetValue;
            Matrix4 matrix = rotator.emitter.transform;
            Vector32 axis = RotatingPlatformScreen.axisScratch;
            // axisScratch is filled from the current transform and passed back to set with the new
            // rotation.
            matrix.getTranslation(axis);
            MatrixStack quat = RotatingPlatformScreen.quatScratch;
            // Types 2 and 3 turn about X and the rest about Y; setProgress makes the same choice.
            Vector32 dir = rotator.targetType == 3 || rotator.targetType == 2 ? Vector32.X : Vector32.Y;
            quat.setFromAxisDegrees(dir, rotator.currentValue);
            rotator.emitter.transform.set(axis, quat);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        ArrayMapKeys i = this.modelCache.keyIterator();
        while (i.hasNext()) {
            ((AnimModel)i.next()).release();
        }
        this.staticBatch.clear();
        this.dynamicBatch.clear();
        this.pendingBatch.clear();
    }

    @Override
    public final void setProgress(float delta) {
        ArrayBaseIterator i = this.rotators.iterator();
        while (i.hasNext()) {
            PlatformRotator rotator = (PlatformRotator) i.next();
            // Direction is taken before the step so that overshooting can be caught below.
            boolean backward = rotator.currentValue > rotator.targetValue;
            if (rotator.currentValue == rotator.targetValue) continue;
            if (backward) {
                // Speed is 120 degrees per unit of the network client's deltaTime.
                rotator.currentValue -= 120.0f * ServiceRegistry2.networkClient.deltaTime;
            } else {
                rotator.currentValue += 120.0f * ServiceRegistry2.networkClient.deltaTime;
            }
            Matrix4 matrix = rotator.emitter.transform;
            Vector32 axis = RotatingPlatformScreen.axisScratch;
            matrix.getTranslation(axis);
            // Clamp once the rotation has passed its target.
            if (!backward && rotator.currentValue > rotator.targetValue || backward && rotator.currentValue < rotator.targetValue) {
                rotator.currentValue = rotator.targetValue;
                AppState.licenseState.setAnimating(false);
            }
            MatrixStack quat = RotatingPlatformScreen.quatScratch;
            Vector32 dir = rotator.targetType == 3 || rotator.targetType == 2 ? Vector32.X : Vector32.Y;
            quat.setFromAxisDegrees(dir, rotator.currentValue);
            rotator.emitter.transform.set(axis, quat);
        }
        super.setProgress(delta);
    }

    public RotatingPlatformScreen(TileMapView map) {
        super(map);
        this.rotators = new ArrayBase();
        // Row layout: tile type, resource id, tileX, tileY, angle, axis type, two further values,
        // and an optional ninth entry used as level, which is 0 when absent.
        int[][] DATA = new int[][]{{154, 459, 3, 8, 270, 0, 1, 1}, {154, 460, 8, 8, 180, 1, 0, 1}, {154, 459, 13, 8, 0, 0, 1, 1}, {155, 458, 6, 13, 180, 0, 3, 2}, {155, 461, 11, 13, 180, 1, 0, 3}, {155, 459, 6, 8, 270, 1, 2, 1}, {155, 458, 11, 8, 90, 0, 1, 2}, {155, 464, 15, 8, 90, 3, 0, 4, 4}, {155, 464, 2, 13, 90, 3, 0, 4, 4}, {156, 463, 2, 13, 0, 3, 0, 4, 4}, {156, 464, 2, 18, 0, 3, 0, 4, 4}, {156, 459, 6, 18, 270, 1, 4, 1}, {156, 462, 11, 18, 90, 0, 0, 3}, {156, 461, 16, 18, 0, 1, 4, 3}, {156, 464, 20, 13, 90, 3, 0, 4, 4}, {156, 464, 20, 18, 90, 3, 0, 4, 4}, {156, 461, 6, 8, 270, 0, 1, 3, 6}, {156, 460, 11, 8, 0, 1, 0, 1, 6}, {156, 461, 16, 8, 0, 0, 0, 3, 6}, {156, 460, 6, 13, 270, 1, 0, 1, 6}, {156, 461, 11, 13, 90, 0, 0, 3, 6}, {156, 461, 16, 13, 90, 1, 2, 3, 6}};
        for (int i = 0; i < DATA.length; ++i) {
            AnimModel model;
            int[] data = DATA[i];
            // Rows for other tile types are skipped.
            if (map.currentTile.typeCode != data[0]) continue;
            int resourceId = data[1];
            if (this.modelCache.containsKey(resourceId)) {
                model = (AnimModel)this.modelCache.getOrDefault(resourceId, null);
            } else {
                model = ConversionUtils.createValueKey((byte)3, resourceId, true);
                this.modelCache.put(resourceId, model);
            }
            AnimModel instance = model.copy();
            this.registerChild(instance);
            instance.autoUpdate = false;
            ArrayBase arrayBase = this.rotators;
            int tileX = data[2];
            int tileY = data[3];
            int level = data.length == 9 ? data[8] : 0;
            int angle = data[4];
            int axisType = data[5];
            int data6 = data[6];
            int data7 = data[7];
            arrayBase.add(new PlatformRotator(instance, tileX, tileY, level, angle, axisType));
        }
        // Tile types 154 and 156 each add one fixed extra model with its own FlagCheck; a tile has
        // one type, so at most one of them is added.
        if (map.currentTile.typeCode == 154) {
            AnimModel model = ConversionUtils.createValueKey((byte)3, 487, true);
            model.transform.setTranslation(3.625f, 0.25f, 3.375f);
            model.check = new FlagCheck(23);
            model.playAnimation(0, true, null);
            this.registerChild(model);
        }
        if (map.currentTile.typeCode != 156) return;
        AnimModel model = ConversionUtils.createValueKey((byte)3, 486, true);
        model.transform.setTranslation(2.375f, 1.75f, 0.875f);
        model.check = new FlagCheck(24);
        model.playAnimation(0, true, null);
        this.registerChild(model);
    }
}
