/*
 * Tile-grid unit whose displayed model eases toward its logical tile and target angle on each
 * update. The constructor picks the model and start tile by kind, then runs update once so the
 * model is placed at once. tryPlace scans up to four or five tiles to one side, checks a footprint
 * against map tiles and attaches a job's two models. It then either jumps the unit there or sets
 * pendingTarget for update to walk toward, and update finishes the placement on arrival. update
 * also writes activeMove's final tile once the turning angle settles. canPlaceAt is a standalone
 * footprint test.
 */
package app.core;

public final class PlayerUnit {
    public final RoutePlanner world;
    public final Vector2 position = new Vector2();       // Tile coordinates
    public final Vector2 targetPosition = new Vector2(); // Displayed position, moves toward the goal
    public Vector2 pendingTarget = null;  // Intermediate movement target
    public final Vector2 leftVector = new Vector2();     // One tile to the left, turned by facing
    public final Vector2 rightVector = new Vector2();    // One tile to the right, turned by facing
    public Job2 pendingPlacement = null;         // Job waiting for arrival
    /**
     * Entity turning with the unit: while the angles differ, update must find this set, because it
     * rotates its model view without a null check. Once settled, its tile is written and this is
     * cleared.
     */
    public PositionUtil activeMove = null;
    /**
     * Added to the pivot used for activeMove's rotation, with its y and z swapped.
     */
    public final Vector32 offset = new Vector32();
    /**
     * Subtracted from currentAngle when rotating activeMove, so that rotation is relative to this
     * angle.
     */
    public float baseAngle = 0f;
    public final byte kind;
    public final BaseModel model;
    public int facing;                    // Quarter turns
    public float currentAngle;
    /**
     * currentAngle chases this at 180 degrees per second inside update.
     */
    public float targetAngle;
    public PlayerUnit(RoutePlanner world, byte kind) {
        this.world = world;
        this.kind = kind;
        // Kind 1 gets model id 121 and other kinds 120. The model starts hidden and is registered
        // with the world.
        this.model = AnimLoader.getInstance().createModel(
                (byte) 4, kind == 1 ? 121 : 120, false);
        this.model.visible = false;
        world.registerChild(model);

        // Kinds other than 0, 1 and 2 keep tile (0,0). Only kind 1 starts one quarter turn round,
        // at angle -90.
        if (kind == 0) {
            this.position.x = 14;
            this.position.y = 32;
        } else if (kind == 1) {
            this.position.x = 9;
            this.position.y = 58;
            this.facing = 1;
            this.currentAngle = this.targetAngle = -90;
        } else if (kind == 2) {
            this.position.x = 13;
            this.position.y = 75;
        }

        // The displayed position starts on the logical tile, so the first update does no easing.
        this.targetPosition.x = this.position.x;
        this.targetPosition.y = this.position.y;
        this.update();
    }
    public final void update() {
        // Goal is pendingTarget when set, otherwise the logical position.
        Vector2 goal = this.pendingTarget;
        Vector2 position = this.position;
        if (goal == null) {
            goal = position;
        }
        Vector2 current = this.targetPosition;
        boolean isNear = current.isNearVec(goal);
        if (!isNear) {
            // Only one axis moves per frame, y before x, at 10 tiles per second, snapping onto the
            // goal on overshoot. Example: from y 30 toward 32 at deltaTime 0.05, y goes 30.5, 31.0
            // and so on, and x is not touched until y matches.
            if (current.y < goal.y) {
                if ((current.y += ServiceRegistry2.networkClient.deltaTime * 10) >= goal.y) {
                    current.y = goal.y;
                }
            } else if (current.y > goal.y) {
                if ((current.y -= ServiceRegistry2.networkClient.deltaTime * 10) <= goal.y) {
                    current.y = goal.y;
                }
            } else if (current.x < goal.x) {
                if ((current.x += ServiceRegistry2.networkClient.deltaTime * 10) >= goal.x) {
                    current.x = goal.x;
                }
            } else if (current.x > goal.x) {
                if ((current.x -= ServiceRegistry2.networkClient.deltaTime * 10) <= goal.x) {
                    current.x = goal.x;
                }
            }
        }

        isNear = current.isNearVec(goal);
        // Arrival at pendingTarget only clears it. With no pendingTarget, arrival at position
        // completes any pending placement: both job models are detached, and the same two sound
        // requests used when activeMove settles are queued.
        if (isNear) {
            if (this.pendingTarget != null) {
                this.pendingTarget = null;
            } else if (this.pendingPlacement != null) {
                Job2 entry = this.pendingPlacement;
                entry.listenerSet.attachModel(null, false);
                entry.parent.listenerSet.attachModel(null, false);
                this.pendingPlacement = null;

                AppState.accountStore.queueStopSound((byte) 4, (short) 1627);
                AppState.accountStore.queueVolume((byte) 4, (short) 1628, true);
            }
        }

        // Turns at 180 degrees per second and snaps on overshoot. While turning, activeMove's
        // model view is recomputed about a pivot, so it swings with the unit.
        boolean sync = MathUtils.isEqualFloat(this.currentAngle, this.targetAngle);
        BaseModel model = this.model;
        if (!sync) {
            float currentAngle = this.currentAngle;
            float targetAngle = this.targetAngle;
            float rot = ServiceRegistry2.networkClient.deltaTime * 180.0f;
            if (currentAngle < targetAngle ?
                    (this.currentAngle = currentAngle + rot) >= targetAngle :
                    (this.currentAngle = currentAngle - rot) <= targetAngle)
                this.currentAngle = targetAngle;

            // Pivot: model translation times 4, plus offset with y and z swapped, times -0.25,
            // then y and z swapped back. It is rotated about Z by the angle measured from
            // baseAngle.
            Vector32 rot2 = new Vector32();
            model.transform.getTranslation(rot2);
            rot2.scale(4f);
            rot2.add(this.offset.x, this.offset.z, this.offset.y);
            rot2.scale(-0.25f);
            Vector32 rotation = new Vector32(0, 0, 1f);
            float y = rot2.y;
            rot2.y = rot2.z;
            rot2.z = y;

            rot2.rotate(rotation, -(this.currentAngle - this.baseAngle));
            this.activeMove.listenerSet.setModelView(model, false, rot2);
        }

        isNear = MathUtils.isEqualFloat(this.currentAngle,
                this.targetAngle);
        // Once the angles match, activeMove gets the displayed position plus its offset times 4,
        // rounded. Example: current (13,75) with offset (0.25,-0.5) gives tile (14,73).
        if (isNear) {
            BaseEntity2 hPath = this.activeMove;
            if (hPath != null) {
                Vector32 offset3 = hPath.listenerSet.offset;
                GlyphAttributes hState = hPath.stateData;

                // stateData.facing 0, 1 and 2 map to facing 2, 3 and 1; any other value gives
                // 0.
                int facing = 0;
                switch (hState.facing) {
                    case 0:
                        facing = 2;
                        break;
                    case 1:
                        facing = 3;
                        break;
                    case 2:
                        facing = 1;
                }

                hState.setPosition(false,
                        (short) Math.round(current.x + (offset3.x * 4f)),
                        (short) Math.round(current.y + (offset3.y * 4f)),
                        (byte) 0, (byte) facing);
                hPath.listenerSet.attachModel(null, false);
                this.activeMove = null;

                AppState.accountStore.queueStopSound((byte) 4, (short) 1627);
                AppState.accountStore.queueVolume((byte) 4, (short) 1628, true);
            }
        }

        // leftVector and rightVector are position shifted one tile along -x and +x, then turned
        // about position by facing quarter turns. They are recomputed from scratch on every
        // update.
        Vector2 targeter1 = this.leftVector;
        targeter1.set(position);
        targeter1.translate(-1, 0);
        float dir1 = this.facing * 90;
        targeter1.x -= position.x;
        targeter1.y -= position.y;
        targeter1.rotate(dir1);
        targeter1.add(position);

        Vector2 targeter2 = this.rightVector;
        targeter2.set(position);
        targeter2.translate(1, 0);
        float dir2 = this.facing * 90;
        targeter2.x -= position.x;
        targeter2.y -= position.y;
        targeter2.rotate(dir2);
        targeter2.add(position);

        // Rotation follows currentAngle about Y. Translation maps the tile centre to world units
        // as (tile + 0.5) * 0.25 at height 0.75, so tile (14,32) goes to (3.625, 0.75, 8.125).
        model.transform.setToRotation(Vector32.Y, this.currentAngle);
        model.transform.setTranslation((current.x + 0.5f) * 0.25f, 0.75f,
                (current.y + 0.5f) * 0.25f);
    }

    /**
     * flag picks the side: true scans along negative x before rotation. tx and ty are the job's
     * tile, used for its model offset and its new tile.
     */
    public final void tryPlace(Job2 job, short tx, short ty, boolean flag) {
        // Range is 4 steps for kind 1 and 5 otherwise. dist ends as the count of consecutive clear
        // steps from the unit, because the labeled break stops the scan at the first blocked one.
        int range = this.kind == 1 ? 4 : 5;
        int dist = 0;
        Vector2 lastValid = new Vector2();
        Vector2 basePos = this.position;

        // Step outward from unit position in the placement direction
        search:
        for (int i = 0; i < range; i++) {
            Vector2 candidate = new Vector2();
            // Step i lies i+1 tiles along x. It is rotated by facing and rounded, so the rotation
            // still lands on whole tiles.
            candidate.x = flag ? -(i + 1) : (i + 1);
            candidate.y = 0;

            // Rotate candidate by unit's facing direction
            float facingAngle = this.facing * 90;
            candidate.rotate(facingAngle);

            // Round to integer tile grid
            candidate.x = Math.round(candidate.x);
            candidate.y = Math.round(candidate.y);

            Vector2 absPos = new Vector2(basePos);
            absPos.add(candidate);

            // Rotation index, values above 3 fall back to 0
            int facing = this.facing;
            if (facing > 3) facing = 0;

            // Validate footprint using tile data
            Vector2 worldPos = new Vector2();

            // Row 0 and row 1 of the step table give the low and high corners of the footprint
            // box: the west table for kind 1, the east table otherwise. Every tile in the box,
            // rotated about absPos, must have getFacing 44.
            short[] bounds;
            if (this.kind == 1)
                bounds = RoutePlanner.westSteps[0];
            else
                bounds = RoutePlanner.eastSteps[0];

            short[] bounds2;
            if (this.kind == 1)
                bounds2 = RoutePlanner.westSteps[1];
            else
                bounds2 = RoutePlanner.eastSteps[1];
            for (int dy2 = bounds[0]; dy2 <= bounds2[0]; dy2++) {
                for (int dx2 = bounds[1]; dx2 <= bounds2[1]; dx2++) {
                    // Rotate offset based on facing direction
                    worldPos.x = absPos.x;
                    worldPos.y = absPos.y;
                    worldPos.translate(dy2, dx2);
                    if (facing != 0) {
                        worldPos.x -= absPos.x;
                        worldPos.y -= absPos.y;
                        worldPos.rotate(facing * 90);
                        worldPos.add(absPos);
                    }

                    MapEntity cell = this.world.map.createTile(
                            Math.round(worldPos.x),
                            Math.round(worldPos.y), 0);

                    // A missing tile or any value other than 44 ends the whole scan, and lastValid
                    // keeps the last fully clear step.
                    if (cell == null || cell.getFacing() != 44)
                        break search;
                }
            }

            // Valid position found
            dist = i + 1;
            lastValid = candidate;
        }

        // With no clear step, nothing is attached, moved or queued.
        if (dist < 1) {
            return;
        }

        // Compute target position
        Vector2 targetPos = new Vector2(basePos);
        targetPos.add(lastValid);

        // Whether every step in range was free
        boolean reachable = (range == dist);

        // Job model offset: the vector from the unit to (tx,ty), at 0.25 world units per tile.
        Vector32 initialOffset = new Vector32(tx - basePos.x, ty - basePos.y, 0);
        initialOffset.scale(0.25f);

        Vector32 dropOffset = new Vector32(job.parent.listenerSet.offset);

        // Adjust the drop offset by the model's translation
        Vector32 visualOffset = new Vector32();
        this.model.transform.getTranslation(visualOffset);
        visualOffset.scale(4);
        visualOffset.add(dropOffset.x, dropOffset.z, dropOffset.y);
        visualOffset.scale(-0.25f);
        float zTemp = visualOffset.y;
        visualOffset.y = visualOffset.z;
        visualOffset.z = zTemp;
        dropOffset.sub(visualOffset);

        // Wire up animations and state
        this.pendingPlacement = job;
        job.listenerSet.setModelView(this.model, false, initialOffset);
        job.parent.listenerSet.setModelView(this.model, false, dropOffset);

        // All steps clear: the logical tile jumps to the target now and both job entities get
        // their final tiles, while update eases the model over and finishes on arrival. Otherwise
        // update walks toward targetPos through pendingTarget.
        if (reachable) {
            // Move straight to the target position
            basePos.x = targetPos.x;
            basePos.y = targetPos.y;
            job.stateData.setPosition(false,
                    (short) (tx + lastValid.x), (short) (ty + lastValid.y),
                    (byte) 0, this.pendingPlacement.stateData.facing);
            job.parent.stateData.setPosition(false,
                    (short) Math.round(basePos.x + (dropOffset.x * 4f)),
                    (short) Math.round(basePos.y + (dropOffset.y * 4f)), (byte) 0,
                    job.parent.stateData.facing);
        } else {
            // Unit needs to walk to target position first
            this.pendingTarget = targetPos;
        }

        AppState.accountStore.queueVolume((byte) 4, (short) 1627, false);
        // Installs a PlacementGate for this unit as the pending move.
        AppState.licenseState.pendingMove = new PlacementGate(this);
    }

    /**
     * Anchors the footprint at pos. Each step offset (southSteps for kind 1, northSteps otherwise)
     * is turned about pos by facing quarter turns and must land on a tile with getFacing 44. The
     * first miss returns false; an empty table returns true.
     */
    public final boolean canPlaceAt(int facing, Vector2 pos) {
        // Values above 3 fall back to 0
        if (facing > 3) {
            facing = 0;
        }

        Vector2 absPos = new Vector2();

        short[][] steps;
        if (this.kind == 1)
            steps = RoutePlanner.southSteps;
        else
            steps = RoutePlanner.northSteps;

        // Check all footprint tiles
        for (int i = 0, len = steps.length; i < len; i++) {
            short[] step = steps[i];
            // Rotate step offset based on facing
            absPos.x = pos.x;
            absPos.y = pos.y;
            absPos.translate(step[0], step[1]);
            if (facing != 0) {
                absPos.x -= pos.x;
                absPos.y -= pos.y;
                absPos.rotate(facing * 90);
                absPos.add(pos);
            }
            // Tile check
            MapEntity cell = this.world.map.createTile(
                    Math.round(absPos.x),
                    Math.round(absPos.y), 0);

            if (cell == null || cell.getFacing() != 44)
                return false;
        }

        return true;
    }
}
