/*
 * Moves an animated camera model vertically between frames, with each frame's height at
 * keyframes[frame + 2] and x and z fixed by keyframes[0] and keyframes[1]. The constructor and
 * setFrame place the model at once. update, called repeatedly, steps the height toward the current
 * frame; on arrival it plays the frame animation, moves collected entities to levels[currentFrame]
 * and sets lastFrame to currentFrame. Inside update positions are in keyframe units, while the
 * model transform stores a quarter of that scale. handleKey and isReady report whether a move is
 * in progress for the owner's status code.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

public final class CameraTween implements Handler2
{
    public final WorldScene owner;
    public final SlotPanelScene ownerAsTarget;
    public final int mode;
    public final float[] keyframes;
    public final byte[] levels;
    public int currentFrame;
    public int lastFrame;
    public final boolean halfOffset;
    public final AnimModel camera;
    public boolean autoFocus;
    public ArrayList pendingTargets;
    public final Vector32 position;

    public CameraTween(final WorldScene owner, final int mode, final float[] keyframes, final byte[] levels, final int frame, boolean transient_)
    {
        this(owner, loadModel(mode), mode, keyframes, levels, frame, transient_);
    }

    // Mode 5 uses the second set of camera animations.
    private static AnimModel loadModel(int mode)
    {
        ModelCache2 instance = ModelCache2.getInstance();
        // Mode 5 picks camera set 1 and loads animations 5 and 6; every other mode picks set 0 and
        // loads 3 and 4.
        int cameraIndex = mode == 5 ? 1 : 0;

        instance.getClass();

        AnimLoader animLoader = AnimLoader.getInstance();

        Archive archive = instance.archive;
        return animLoader.load(archive, cameraIndex, new int[] {cameraIndex * 2 + 3, cameraIndex * 2 + 4});
    }

    public CameraTween(final WorldScene owner, final AnimModel camera, final int mode, final float[] keyframes, final byte[] levels, final int frame, boolean transient_)
    {
        this.autoFocus = true;
        this.pendingTargets = null;
        this.position = new Vector32();
        this.owner = owner;
        final SlotPanelScene ownerAsTarget;
        if ((owner instanceof SlotPanelScene))
        {
            ownerAsTarget = (SlotPanelScene) owner;
        }
        else
        {
            ownerAsTarget = null;
        }
        this.ownerAsTarget = ownerAsTarget;
        this.mode = mode;
        this.keyframes = keyframes;
        this.levels = levels;
        this.currentFrame = frame;
        this.lastFrame = frame;
        this.halfOffset = transient_;
        camera.looping = false;
        // Keyframe values are divided by 4 for the transform, and transient_ adds 0.375 to x and
        // z. For example, keyframes[0] = 8 gives x = 2.0, or 2.375 with the offset.
        float initialX = keyframes[0] * 0.25f + (transient_ ? 0.375f : 0.0f);
        float initialY = keyframes[frame + 2] * 0.25f;
        float initialZ = keyframes[1] * 0.25f + (!transient_ ? 0.0f : 0.375f);
        camera.transform.setTranslation(initialX, initialY, initialZ);
        // The same very long duration is set in setFrame, while update switches to 1.0 when a move
        // finishes.
        camera.duration = 1E08F;
        float deltaTime = ServiceRegistry2.networkClient.deltaTime;

        camera.start(deltaTime, null);
        camera.animate(frame, false, null);
        this.camera = camera;
    }

    public final void update()
    {
        int lastFrame = this.lastFrame;
        int currentFrame = this.currentFrame;
        // Equal frames mean the camera is at rest, so nothing moves until currentFrame is changed
        // without changing lastFrame.
        if (lastFrame == currentFrame)
        {
            return;
        }
        final AnimModel camera = this.camera;
        final Matrix4 transform = camera.transform;
        final Vector32 position = this.position;
        transform.getTranslation(position);
        // Scaling by 4 turns the stored translation back into keyframe units so it can be compared
        // with targetY. x and z come back unchanged after the later scale by 0.25, so any 0.375
        // offset is kept.
        position.scale(4.0f);
        // Move the camera height towards the height of the current frame.
        float targetY = this.keyframes[currentFrame + 2];
        // The direction comes from the previous frame's height, not from the current position. The
        // step is 10 units per second of deltaTime, for example 0.16 for a delta of 0.016, and it
        // is clamped so the height lands exactly on targetY.
        if (targetY > this.keyframes[lastFrame + 2])
        {
            float vY = position.y;
            position.y = ServiceRegistry2.networkClient.deltaTime * 10.0f + vY;
            if (position.y >= targetY)
            {
                position.y = targetY;
            }
        }
        else
        {
            position.y -= ServiceRegistry2.networkClient.deltaTime * 10.0f;
            if (position.y <= targetY)
            {
                position.y = targetY;
            }
        }
        SlotPanelScene scene = this.ownerAsTarget;
        int mode = this.mode;
        if (scene != null)
        {
            float zoom = scene.zoom;
            // While a mode 5 descent passes -36.8 and zoom is under 2.75, the height is held at
            // -36.8 and zoom grows by deltaTime per call, so the hold lasts about 2.75 seconds.
            // The backdrop animation starts only on the first held call, while zoom is still 0.
            if (zoom < 2.75f && mode == 5 && position.y < -36.8f)
            {
                position.y = -36.8f;
                if (zoom == 0.0f)
                {
                    AnimModel backdrop = scene.backdrop;
                    backdrop.duration = 2.5F;
                    backdrop.animate(0, false, null);
                }
                scene.zoom += ServiceRegistry2.networkClient.deltaTime;
            }
        }
        // The exact clamp above is what lets this comparison succeed at the end of a move.
        if (MathUtils.isEqualFloat(position.y, this.keyframes[currentFrame + 2]))
        {
            if (this.autoFocus)
            {
                camera.duration = 1.0F;
                camera.animate(currentFrame, false, null);
            }
            this.lastFrame = currentFrame;
            ArrayList targets = this.pendingTargets;
            if (targets != null)
            {
                for (Object entityObj : targets)
                {
                    BaseEntity2 entity = (BaseEntity2) entityObj;
                    entity.listenerSet.attachModel(null, false);
                    GlyphAttributes entityState = entity.stateData;
                    // Collected entities are detached from the camera, given the new frame's
                    // layer, and have their cachedTile cleared.
                    entityState.layer = this.levels[currentFrame];
                    entityState.cachedTile = null;
                }
                this.pendingTargets = null;
            }
            AppState.accountStore.queueVolume((byte) 2, (short) 1747, false);
        }
        else if (this.pendingTargets == null)
        {
            ArrayList out = new ArrayList();
            float[] bounds = SlotPanelScene.slotBounds[mode];
            // The search box spans five tiles in x and three in z. For example, bounds {10.5, 20}
            // give x 9..13 and z 20..22, and only entities on the slot layer for lastFrame
            // qualify.
            int minX = (int) (bounds[0] - 1.0f);
            int minZ = (int) bounds[1];
            int maxX = minX + 4;
            int maxZ = minZ + 2;
            byte activeLevel = SlotPanelScene.slotLayers[mode][lastFrame];
            for (final Object o : AppState.levelInfo)
            {
                BaseEntity2 ent = (BaseEntity2) o;
                GlyphAttributes state = ent.stateData;
                if (state.tileX >= minX && state.tileX <= maxX && state.tileY >= minZ && state.tileY <= maxZ && state.layer == activeLevel)
                {
                    out.add(ent);
                }
            }
            EntityRegistry levelInfo = AppState.levelInfo;
            if (levelInfo != null && levelInfo.primary != null)
            {
                out.add(levelInfo.primary);
            }
            this.pendingTargets = out;
            for (Object entityObjOut : this.pendingTargets)
            {
                BaseEntity2 entity = (BaseEntity2) entityObjOut;
                // Each gathered entity, including the primary one, stays attached to the camera
                // model until arrival detaches it.
                entity.listenerSet.attachModel(camera, true);
            }
            AppState.licenseState.cameraTween = this;
        }
        final Matrix4 transform2 = camera.transform;
        // The position goes back to transform scale before the new translation is written and
        // applied.
        position.scale(0.25F);
        transform2.setTranslation(position);
        camera.apply();
    }

    public final void setFrame(final int frame)
    {
        this.currentFrame = frame;

        // Setting both frames equal leaves update idle until a new currentFrame is set.
        this.lastFrame = frame;

        final Vector32 position = this.position;
        float frameX = this.keyframes[0];
        position.x = frameX;
        float frameY = this.keyframes[frame + 2];
        position.y = frameY;
        float frameZ = this.keyframes[1];
        position.z = frameZ;

        position.scale(0.25F);
        boolean halfOffset = this.halfOffset;
        if (halfOffset)
        {
            position.x += 0.375F;
            position.z += 0.375F;
        }
        if (this.autoFocus)
        {
            AnimModel camera = this.camera;
            camera.duration = 1E08F;
            camera.animate(this.currentFrame, false, null);
        }
        Matrix4 transform = this.camera.transform;
        transform.setTranslation(position);
        final SlotPanelScene scene = this.ownerAsTarget;
        // A zoom of 10000 is past the 2.75 limit checked in update, so the -36.8 hold is skipped
        // after a mode 5 jump to frame 1.
        if (scene != null && scene.zoom < 1.0F)
        {
            if (this.mode == 5 && frame == 1)
            {
                scene.zoom = 10000.0F;
                AnimModel backdrop = scene.backdrop;
                backdrop.duration = 1E08F;
                backdrop.animate(0, false, null);
            }
        }
    }

    /**
     * The key and flag are not read. The result is true only while a move is pending and the
     * primary resource's packed position equals the owner's status code.
     */
    @Override
    public final boolean handleKey(final int key, final boolean flag)
    {
        EntityRegistry levelInfo = AppState.levelInfo;
        if (levelInfo != null && levelInfo.findPrimaryResource() != null)
        {
            if (AppState.levelInfo.findPrimaryResource().getPackedPosition() == this.owner.getStatusCode() && this.lastFrame != this.currentFrame)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The arguments 0 and false are not read by handleKey, so this gives the same answer.
     */
    @Override
    public final boolean isReady()
    {
        return this.handleKey(0, false);
    }
}
