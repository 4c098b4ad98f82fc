/*
 * Drives a lift model in a tile map. The first setProgress call with a non-empty message queue
 * finds or creates the model, picks its tile and two heights by level code and places it; later
 * calls ease its height toward targetPos. fillShorts reads a command whose first value picks an
 * instant move (4699) or a platform ride (4700) and whose second indexes heights, and applyHeight
 * sets the goal and nearby tile heights. During a ride the model stays attached to the platform
 * and its parent until releasePlatform runs on arrival.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class LiftController
        extends WorldScene {
    /**
     * Two per-level heights; index h maps to world y as heights[h] * 0.25 + 0.04.
     */
    public float[] heights;
    public short tileX;
    public short tileY;
    public AnimModel liftEntity;
    public boolean initialized;
    public Vector32 startPos;
    public Vector32 targetPos;
    /**
     * Platform carrying the lift during a ride; null otherwise, so releasePlatform then does
     * nothing.
     */
    public Job2 activePlatform;

    public LiftController(
            TileMapView tileMap) {
        super(tileMap);
    }

    @Override
    public final void fillShorts(
            short[] params) {
        if (params.length < 1) {
            return;
        }

        // Before setProgress has located the lift there is no model to move, so the same params
        // are posted to the sound pool with code 14 instead of being applied now.
        if (!this.initialized) {
            ServiceRegistry2.soundPool
                    .post(
                            new DispatchRunnable5(
                                    this,
                                    14,
                                    params));
            return;
        }

        Job2 platform = null;
        short targetHeight;

        switch (params[0]) {
            // Command 4699 moves the lift straight to heights[params[1]] with no platform.
            case 4699:
                targetHeight = params[1];
                break;

            // Command 4700 rides on the level's primary platform; it is dropped when no level info
            // is loaded.
            case 4700:
                EntityRegistry info = AppState.levelInfo;
                if (info == null) {
                    return;
                }

                platform = info.primary;
                targetHeight = params[1];
                break;

            default:
                return;
        }

        this.applyHeight(
                targetHeight,
                platform);
    }

    public final void applyHeight(
            short targetHeight,
            Job2 platform) {
        Vector32 heightState =
                this.targetPos;
        float[] heightTable =
                this.heights;

        // Without a platform the lift jumps: the goal is set equal to the new position, so
        // setProgress sees no gap and does not animate. Example: heights[0] = 10 gives y = 10 *
        // 0.25 + 0.04 = 2.54.
        if (platform == null) {
            Matrix4 transform =
                    this.liftEntity.transform;

            transform.getTranslation(
                    this.startPos);

            this.startPos.y =
                    heightTable[targetHeight]
                            * 0.25f
                            + 0.04f;

            heightState.set(
                    this.startPos);

            this.liftEntity.transform.setTranslation(
                    this.startPos);

            this.liftEntity.refresh();

            this.activePlatform = null;
        } else {
            // With a platform only the goal y changes, and setProgress moves the lift toward it
            // frame by frame.
            heightState.y =
                    heightTable[targetHeight]
                            * 0.25f
                            + 0.04f;

            AnimModel target =
                    this.liftEntity;

            // Both the platform and its parent get the model; releasePlatform later clears both
            // with null.
            platform.listenerSet.attachModel(
                    target,
                    true);

            platform.parent.listenerSet.attachModel(
                    this.liftEntity,
                    true);

            AppState.licenseState.pendingMove =
                    new ActivityHolder(
                            9,
                            this);

            this.activePlatform =
                    platform;
        }

        // Updates a 3 by 2 block, rows tileX-1 to tileX+1 and columns tileY to tileY+1, storing
        // the raw height rather than the scaled y; it returns at the first missing tile, leaving
        // the rest unchanged.
        for (short tileOffsetY = -1;
                tileOffsetY < 2;
                tileOffsetY++) {
            for (short tileOffsetX = 0;
                    tileOffsetX < 2;
                    tileOffsetX++) {
                MapEntity tile =
                        ((TileMapView) this.map)
                                .createTile(
                                        this.tileX + tileOffsetY,
                                        this.tileY + tileOffsetX,
                                        0);

                if (tile == null) {
                    return;
                }

                ((TileEntity) tile).elapsed =
                        heightTable[targetHeight];
            }
        }
    }

    @Override
    public final void setProgress(
            float delta) {
        // While the renderer's message queue is empty the whole call returns early, so neither
        // setup nor movement happens.
        if (!this.initialized) {
            Map3DRenderer screen =
                    (Map3DRenderer) AppState.gameLoop.controller;
            if (screen.messageQueue.isEmpty()) {
                return;
            }

            ArrayBaseIterator messages =
                    screen.messageQueue.iterator();

            while (messages.hasNext()) {
                MapCellActor message =
                        (MapCellActor) messages.next();

                // Level 185 enlarges each actor's bounds to 2 by 6 by 2.
                if (this.getStatusCode() == 185) {
                    message.bounds.setSize(
                            2.0f,
                            6.0f,
                            2.0f);
                }

                ArrayBaseIterator nodes =
                        message.models.iterator();

                while (nodes.hasNext()) {
                    AnimModel node =
                            (AnimModel) nodes.next();

                    // Each model named lift_base01 or leage_lift, in any case, is retained; the
                    // last one seen becomes the lift.
                    if (node.name.equalsIgnoreCase("lift_base01")
                            || node.name.equalsIgnoreCase("leage_lift")) {
                        this.liftEntity =
                                node;
                        node.retain();
                    }
                }
            }

            // With no match, a model is created, id 258 for level codes above 290 and 502
            // otherwise, and registered as a child.
            if (this.liftEntity == null) {
                AnimLoader loader =
                        AnimLoader.getInstance();

                int liftId =
                        this.getStatusCode() > 290
                                ? 258
                                : 502;

                this.registerChild(
                        this.liftEntity =
                                loader.createModel(
                                        (byte) 3,
                                        liftId,
                                        true));
            }

            this.liftEntity.dirty = false;

            short levelId =
                    this.getStatusCode();

            float[] positions =
                    this.heights;

            // Unlisted level codes use level 176's tile and second height but a lower first height
            // of 5.
            switch (levelId) {
                case 176:
                    this.tileX = 4;
                    this.tileY = 11;
                    positions[0] = 10.0f;
                    positions[1] = 0.0f;
                    break;

                case 291:
                    this.tileX = 11;
                    this.tileY = 23;
                    positions[0] = 9.0f;
                    positions[1] = 1.0f;
                    break;

                case 184:
                    this.tileX = 4;
                    this.tileY = 19;
                    positions[0] = 5.0f;
                    positions[1] = 0.0f;
                    break;

                case 185:
                    this.tileX = 8;
                    this.tileY = 8;
                    positions[0] = 15.0f;
                    positions[1] = 0.0f;
                    break;

                case 293:
                    this.tileX = 19;
                    this.tileY = 44;
                    positions[0] = 9.0f;
                    positions[1] = 1.0f;
                    break;

                case 294:
                    this.tileX = 9;
                    this.tileY = 11;
                    positions[0] = 9.0f;
                    positions[1] = 1.0f;
                    break;

                default:
                    this.tileX = 4;
                    this.tileY = 11;
                    positions[0] = 5.0f;
                    positions[1] = 0.0f;
                    break;
            }

            // Centers the lift on its tile at height index 0. Example for level 176: x = 4 * 0.25
            // + 0.125 = 1.125, y = 10 * 0.25 + 0.04 = 2.54, z = 11 * 0.25 + 0.125 = 2.875.
            this.liftEntity.transform.setTranslation(
                    this.tileX * 0.25f + 0.125f,
                    positions[0] * 0.25f + 0.04f,
                    this.tileY * 0.25f + 0.125f);

            this.initialized = true;
        }

        AnimModel entity = this.liftEntity;

        entity.transform.getTranslation(this.startPos);

        // Steps y by deltaTime * 1.5 toward the goal, clamps on overshoot and then releases the
        // platform. Example: y 0.04, goal 2.54, deltaTime 0.5 gives 0.79, 1.54, 2.29, then 3.04
        // clamped to 2.54.
        if (!MathUtils.isEqualFloat(
                this.startPos.y,
                this.targetPos.y)) {
            if (this.startPos.y < this.targetPos.y) {
                this.startPos.y +=
                        ServiceRegistry2.networkClient.deltaTime
                                * 1.5f;

                if (this.startPos.y
                        >= this.targetPos.y) {
                    this.startPos.y =
                            this.targetPos.y;
                    this.releasePlatform();
                }
            } else if (this.startPos.y
                    > this.targetPos.y) {
                this.startPos.y -=
                        ServiceRegistry2.networkClient.deltaTime
                                * 1.5f;

                if (this.startPos.y
                        <= this.targetPos.y) {
                    this.startPos.y =
                            this.targetPos.y;
                    this.releasePlatform();
                }
            }

            this.liftEntity.transform.setTranslation(this.startPos);

            this.liftEntity.refresh();
        }
    }

    public final void releasePlatform() {
        if (this.activePlatform != null) {
            this.activePlatform.listenerSet.attachModel(
                    null,
                    false);

            this.activePlatform.parent.listenerSet.attachModel(
                    null,
                    false);

            this.activePlatform = null;
        }
    }
}
