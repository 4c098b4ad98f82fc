/*
 * Plays a scripted cutscene as a state machine driven by the step counter. loadAssets fetches the
 * models and sprites. updateScene runs one switch branch per frame and then draws. isComplete ends
 * the scene at step 46 once the last effect finishes. Branches that start a message, animation or
 * effect move step on. Steps with no branch (1, 3, 5, 12, 14 and others) change nothing there, so
 * the sequence waits until step is raised elsewhere, for example through advanceStep. loadAssets
 * sets a held-item override, which stopAnimation clears, and updateCamera moves the camera to
 * upVector every frame.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class DemoClimaxScene extends CutsceneScreen {
    public AnimModel   spareSprite;
    public AnimModel   splashSource;
    public Job2       renderer;
    public Sprite3D    depthTarget;
    /**
     * Children of spec 120. Indexes 0 and 11 are used as the frame's textures, so it must hold at
     * least twelve entries.
     */
    public TextureCache[]  meshes;
    public Sprite3D sceneFrame;
    /**
     * Stays null until step 18 builds the first effect. isComplete still works before then because
     * its step check comes first.
     */
    public SceneBuilder21 currentEffect;
    /**
     * Current position in the sequence. updateScene switches on it and isComplete waits for 46.
     */
    public int           step;
    /**
     * Scratch vector reused each frame to project offsetPos to screen coordinates.
     */
    public final Vector32 cameraPos;
    /**
     * Acts as the camera position. updateCamera moves the camera here, and the effects built in
     * steps 21 and 29 animate it.
     */
    public final Vector32 upVector;
    /**
     * Eye and target for the player transform. updateScene overwrites both every frame with (0,
     * 0.5, 3) and (0, 1.5, 4), so the values set in the constructor never reach computeTransform.
     */
    public final Vector32 cameraEye;
    public final Vector32 cameraTarget;
    /**
     * Where sceneFrame is placed each frame. Lifted by 0.125 on y, it is also the point projected
     * for the pending task's range.
     */
    public final Vector32 offsetPos;
    /**
     * The point sceneFrame is turned to face.
     */
    public final Vector32 modelOffset;
    public AnimModel   bubbleModel;
    public AnimModel   leftTuft;
    public AnimModel   rightTuft;
    public AnimModel   ringCore;
    public AnimModel   flashB;
    public AnimModel   flashA;
    public AnimModel   dropA;
    public AnimModel   dropB;
    public AnimModel   dropC;
    public AnimModel   dropD;
    public AnimModel   dropE;
    public AnimModel   ringTemplate;
    public AnimModel   leftRing;
    public AnimModel   rightRing;


    public DemoClimaxScene() {
        super(30);
        cameraPos = new Vector32();
        upVector = new Vector32(0.0f, 1.0f, 0.0f);
        cameraEye = new Vector32(0.0f, 0.1f, 3.0f);
        cameraTarget = new Vector32(0.0f, 1.2f, 4.0f);
        offsetPos = new Vector32(0.0f, 0.1f, 1.1f);
        modelOffset = new Vector32(0.0f, 1.2f, 2.1f);
        step = 0;
        baseColor.set(1.0f, 1.0f, 1.0f, 1.0f);
    }

    // Moves the sequence on to its next step.
    public static void advanceStep(final DemoClimaxScene scene) {
        scene.step++;
    }

    @Override
    public final void loadAssets() {
        // Models come from two archives and the numbers are entry indexes. The int arrays list the
        // companion entries handed to the loader alongside each model.
        final NdsRom romData = AppState.prefs.archive;
        final Archive archiveData = new Archive(romData.fileSystem.open("/arc/demo_tengan_gra.narc"));
        final Archive narc2 = new Archive(romData.fileSystem.open("/data/demo_climax.narc"));
        addModel(AnimLoader.getInstance().load(archiveData, 46, new int[] { -1 }));
        addModel(this.flashB = AnimLoader.getInstance().loadModel(archiveData, 24, true, true, false, new int[] { 22, 23 }));
        this.splashSource = AnimLoader.getInstance().load(archiveData, 53, new int[] { 51, 52 });
        this.flashA = AnimLoader.getInstance().load(archiveData, 55, new int[] { 54, 56 });
        this.ringTemplate = AnimLoader.getInstance().load(archiveData, 84, new int[] { 82 });
        this.bubbleModel = AnimLoader.getInstance().loadModel(narc2, 7, false, false, true, new int[] { 8, 9, 10, 11 });
        // Each of the three named polygon nodes, if present, is taken out of the bubble model's
        // node list and given a bubble node through attachTo. Whenever a slot is found, the bubble
        // node is used without a null check, so it must exist.
        ModelNode slot = bubbleModel.findNode("polygon1_tama_naka", true);
        if (slot != null) {
            this.bubbleModel.nodes.removeValue(slot, true);
            this.bubbleModel.findNode("bubble_out", true).attachTo(slot);
            slot.offset.add(0.0f, 0.0f, 0.02f);
        }
        slot = this.bubbleModel.findNode("polygon2_tama_edge", true);
        if (slot != null) {
            this.bubbleModel.nodes.removeValue(slot, true);
            this.bubbleModel.findNode("bubble_in", true).attachTo(slot);
            slot.offset.add(0.0f, 0.0f, 0.05f);
            slot.tint.set(1.05f, 1.05f, 1.05f);
        }
        slot = this.bubbleModel.findNode("polygon3_tama_edge", true);
        if (slot != null) {
            this.bubbleModel.nodes.removeValue(slot, true);
            this.bubbleModel.findNode("bubble_in", true).attachTo(slot);
            // Also moves this slot 10000 units on x and y, far from the other two.
            slot.offset.add(10000.0f, 10000.0f, 0.15f);
        }
        this.ringCore = AnimLoader.getInstance().load(archiveData, 41, new int[] { 40 });
        this.spareSprite = AnimLoader.getInstance().load(archiveData, 42, new int[] { -1 });
        this.dropA = AnimLoader.getInstance().load(archiveData, 26, new int[] { 25, 27 });
        this.dropB = AnimLoader.getInstance().load(archiveData, 29, new int[] { 28, 30 });
        this.dropC = AnimLoader.getInstance().load(archiveData, 32, new int[] { 31, 33 });
        this.dropD = AnimLoader.getInstance().load(archiveData, 35, new int[] { 34, 36 });
        this.dropE = AnimLoader.getInstance().load(archiveData, 38, new int[] { 37, 39 });
        this.leftTuft = AnimLoader.getInstance().load(archiveData, 66, new int[] { 67 });
        this.rightTuft = AnimLoader.getInstance().load(archiveData, 68, new int[] { 69 });
        // sceneFrame is a mirrored 32 by 32 sprite on texture 0, scaled to 0.011. Steps 22 and 30
        // swap its texture between meshes[11] and meshes[0].
        this.meshes = AppState.prefs.archive.findSpec((short)120).children;
        (this.sceneFrame = Sprite3D.ofRegion(32, 32, new Frame2(this.meshes[0].getTexture()))).setMirrored(true);
        this.sceneFrame.setUniformScale(0.011f);
        this.renderer = AppState.levelInfo.primary;
        // Built only once from the primary player's overlay region, so a second loadAssets reuses
        // the existing sprite.
        if (this.depthTarget == null) {
            final Frame2 textureNode = ((PlayerOverlay)this.renderer.behavior).region;
            this.depthTarget = new Sprite3D(textureNode.regionWidth, textureNode.regionHeight, textureNode, true);
            this.depthTarget.renderer.applyRegion(textureNode);
            this.depthTarget.setMirrored(false);
        }
        // Set here and reset to -1 in stopAnimation, so the override lasts only while the scene
        // runs.
        this.renderer.behavior.overrideHand = 1;
    }

    @Override
    public final void initCamera() {
        // The parent's setup runs first so that these clip planes, field of view and angles
        // replace its defaults.
        super.initCamera();
        this.camera.near = 0.1f;
        this.camera.far = 200.0f;
        this.camera.fieldOfView = 20.0f;
        this.camera.spin = 0.0f;
        this.camera.turnAngle = -40.0f;
        this.camera.heightOffset = 8.0f;
    }

    @Override
    public final void stopAnimation() {
        super.stopAnimation();
        final HeldItemRenderer playerData = renderer.behavior;
        // Restores the default -1 held when no override is active.
        if (playerData.overrideHand != -1) {
            playerData.overrideHand = -1;
        }
    }

    @Override
    public final void renderContent() {
        super.renderContent();
        // Drops expired atlas entries before the primary pass. beginPrimary and end must stay
        // paired around the held-item draw.
        final SpriteAtlas spriteLoader = AppState.downloader.iconRenderer;
        spriteLoader.evictExpired();
        spriteLoader.beginPrimary(this.stage);
        this.renderer.behavior.renderHeldItem(this.batch, this.stage, this.camera);
        spriteLoader.end();
    }

    @Override
    public final void updateCamera() {
        // During steps 4 and 5 the x offset is 0.01 only when the clock's milliseconds divide by
        // 5, otherwise 0, which makes the camera jitter. After step 5 whichever value was last
        // written stays.
        if (this.step >= 4 && this.step < 6) {
            this.camera.offset.x = ((System.currentTimeMillis() % 5L == 0L) ? 0.01f : 0.0f);
        }
        // Every frame the camera goes to upVector with a fixed upward direction, so an effect
        // animating upVector moves the camera.
        this.camera.basePosition.set(this.upVector);
        this.camera.basePosition.setDirection(0.0f, 1.0f, 0.0f);
        this.camera.moveTo(this.upVector.x, this.upVector.y, this.upVector.z);
    }

    @Override
    public final boolean isComplete() {
        // Step 45 builds the last effect and moves to 46. Finishing requires both that step and
        // the end of that effect.
        return this.step == 46 && this.currentEffect.isDone();
    }

    @Override
    public final void updateScene() {
        // When a task is pending, offsetPos raised by 0.125 is projected through the scene camera
        // and then into viewport pixels. The result is truncated to ints and handed to the task,
        // but only once the task reports it is ready.
        final AbstractTask2 task = AppState.renderer.takeNextEntity();
        final Vector32 framePos = this.offsetPos;
        if (task != null) {
            final Viewport viewport = AppState.gameLoop.viewport;
            final Vector32 screenPos = this.cameraPos;
            screenPos.set(framePos);
            screenPos.add(0.0f, 0.125f, 0.0f);
            this.camera.projectToScreen(screenPos);
            viewport.camera.projectToViewport(screenPos, viewport.screenX, viewport.screenY, viewport.screenWidth, viewport.screenHeight);
            final int x = (int)screenPos.x;
            final int y = (int)screenPos.y;
            if (task.isReady()) {
                task.setRange(x, y);
            }
        }
        // One branch per step of the sequence; most advance the step once their work is done.
        switch (this.step) {
            case 0 -> {
                showStepMessage(14);
            }
            case 2 -> {
                showStepMessage(16);
            }
            // Advances first so the setup runs once. It places two bubble copies at x = -0.75 and
            // 0.75. The tufts share those spots with val[0] set to 0.05, which squashes them on x
            // until step 7 grows them.
            case 4 -> {
                this.step++;
                final AnimModel leftBubble = this.bubbleModel.copy();
                final AnimModel rightBubble = this.bubbleModel.copy();
                leftBubble.matrix.setTranslation(-0.75f, 0.15f, -0.75f);
                rightBubble.matrix.setTranslation(0.75f, 0.15f, -0.75f);
                leftBubble.play(0, false, null);
                rightBubble.play(0, false, new TaskAdapter(this, 6)::onStart);
                addModel(leftBubble);
                addModel(rightBubble);
                this.leftTuft.matrix.setTranslation(-0.75f, 0.15f, -0.75f);
                this.rightTuft.matrix.setTranslation(0.75f, 0.15f, -0.75f);
                this.leftTuft.matrix.val[0] = 0.05f;
                this.rightTuft.matrix.val[0] = 0.05f;
            }
            case 6 -> {
                addModel(this.leftTuft);
                addModel(this.rightTuft);
                this.step++;
                this.leftTuft.play(0, true, null);
                this.rightTuft.play(0, true, null);
            }
            case 7 -> {
                // The check runs before the increment, so the step advances on the frame after
                // val[0] reaches 1. From 0.05 at 0.05 per frame that is 19 frames of growth, with
                // Math.min holding the value at 1.
                if (MathUtils.isEqualFloat(this.leftTuft.matrix.val[0], 1.0f)) {
                    this.step++;
                }
                final float[] leftValues = this.leftTuft.matrix.val;
                leftValues[0] = Math.min(1.0f, leftValues[0] + 0.05f);
                final float[] rightValues = this.rightTuft.matrix.val;
                rightValues[0] = Math.min(1.0f, rightValues[0] + 0.05f);
            }
            case 8 -> {
                // Installs a placeholder scheduler. Step 9 waits until the scheduler is gone or
                // reports a timeout.
                AppState.gameLoop.taskScheduler = new PlaceholderPanel();
                this.step++;
            }
            case 9 -> {
                final TaskScheduler2 dialogueSession = AppState.gameLoop.taskScheduler;
                if (dialogueSession == null || dialogueSession.isTimedOut()) {
                    this.step++;
                }
            }
            case 10 -> {
                // The null check makes the ring setup run on the first frame of step 10 only. The
                // rings are placed at x = ±0.75 and then scaled to a hundredth.
                if (this.leftRing == null) {
                    this.leftRing = this.ringTemplate.copy();
                    this.rightRing = this.ringTemplate.copy();
                    addModel(this.leftRing);
                    addModel(this.rightRing);
                    this.leftRing.matrix.setTranslation(-0.75f, 0.25f, -0.75f);
                    this.rightRing.matrix.setTranslation(0.75f, 0.25f, -0.75f);
                    this.leftRing.matrix.scale(0.01f, 0.01f, 0.01f);
                    this.rightRing.matrix.scale(0.01f, 0.01f, 0.01f);
                    this.leftRing.play(0, true, null);
                    this.rightRing.play(0, true, null);
                }
                final float[] leftValues = this.leftRing.matrix.val;
                // Only the left ring's val[0] is tested, and both rings grow by the same 0.0075 on
                // val[0], val[5] and val[10] each frame. If the template starts at unit scale,
                // val[0] starts at 0.01 and passes 0.6 after 79 frames, (0.6 - 0.01) / 0.0075 ≈
                // 78.7.
                if (leftValues[0] < 0.6f) {
                    final float[] leftX = leftValues;
                    final int leftXIndex = 0;
                    leftX[leftXIndex] += 0.0075f;
                    final float[] leftY = leftValues;
                    final int leftYIndex = 5;
                    leftY[leftYIndex] += 0.0075f;
                    final float[] leftZ = leftValues;
                    final int leftZIndex = 10;
                    leftZ[leftZIndex] += 0.0075f;
                    final float[] rightValues = this.rightRing.matrix.val;
                    final float[] rightX = rightValues;
                    final int rightXIndex = 0;
                    rightX[rightXIndex] += 0.0075f;
                    final float[] rightY = rightValues;
                    final int rightYIndex = 5;
                    rightY[rightYIndex] += 0.0075f;
                    final float[] rightZ = rightValues;
                    final int rightZIndex = 10;
                    rightZ[rightZIndex] += 0.0075f;
                } else {
                    this.step++;
                }
            }
            case 11 -> {
                showStepMessage(18);
            }
            // Steps 16 and 17 pass straight through, one per frame.
            case 16, 17 -> {
                ++this.step;
            }
            case 13 -> {
                showStepMessage(19);
            }
            case 15 -> {
                // Takes the rings out of the draw queue that renderAll walks.
                this.actionQueue.removeValue(this.leftRing, true);
                this.actionQueue.removeValue(this.rightRing, true);
                this.step++;
            }
            // Effect steps follow one pattern: begin, add a tween on a target, end the group, then
            // add this.updater. The following odd step waits on currentEffect.isDone before going
            // on.
            case 18 -> {
                this.step++;
                final SceneBuilder21 effect = SceneBuilder21.create();
                effect.begin();
                final ListenerFactory event = ListenerFactory.to(1.0f, 6, this.camera);
                event.targetValues[0] = -25.0f;
                effect.add(event);
                effect.endGroup();
                effect.add(this.updater);
                this.currentEffect = effect;
            }
            case 19 -> {
                if (this.currentEffect.isDone()) {
                    showStepMessage(20);
                }
            }
            case 21 -> {
                final SceneBuilder21 effect = SceneBuilder21.create();
                effect.begin();
                final ListenerFactory event = ListenerFactory.to(1.0f, 3, this.upVector);
                event.targetValues[0] = 1.0f;
                effect.add(event);
                effect.endGroup();
                effect.add(this.updater);
                this.currentEffect = effect;
                this.step++;
            }
            case 22 -> {
                if (this.currentEffect.isDone()) {
                    // Once the tween is done, the frame switches to texture 11. Step 30 switches
                    // it back to texture 0.
                    this.sceneFrame.setTexture(this.meshes[11].getTexture());
                    showStepMessage(21);
                }
            }
            case 24 -> {
                showStepMessage(22);
            }
            case 26 -> {
                final SceneBuilder21 effect = SceneBuilder21.create();
                effect.begin();
                final ListenerFactory event = ListenerFactory.to(1.0f, 0, this.background);
                event.setTarget(0.55f, 0.55f, 0.55f, 1.0f);
                effect.add(event);
                effect.endGroup();
                effect.add(this.updater);
                this.currentEffect = effect;
                this.step++;
            }
            case 27 -> {
                if (this.currentEffect.isDone()) {
                    showStepMessage(23);
                }
            }
            case 29 -> {
                final SceneBuilder21 effect = SceneBuilder21.create();
                effect.begin();
                final ListenerFactory event = ListenerFactory.to(1.0f, 3, this.upVector);
                event.targetValues[0] = -0.75f;
                effect.add(event);
                effect.endGroup();
                effect.add(this.updater);
                this.currentEffect = effect;
                this.step++;
            }
            case 30 -> {
                if (this.currentEffect.isDone()) {
                    this.sceneFrame.setTexture(this.meshes[0].getTexture());
                    addModel(this.ringCore);
                    this.ringCore.play(0, false, new TaskAdapter(this, 0)::onStart);
                    this.step++;
                }
            }
            case 32 -> {
                addModel(this.dropA);
                this.dropA.play(0, false, new TaskAdapter(this, 1)::onStart);
                // Drops dropA by 1.2 on y. Step 33 then raises val[13] (its y translation) by
                // 0.005 per frame while it is at or below -0.8. From -1.2 that is about 80 frames,
                // after which it holds without advancing the step.
                this.dropA.matrix.translate(0.0f, -1.2f, 0.0f);
                this.step++;
            }
            case 33 -> {
                final float[] dropValues = this.dropA.matrix.val;
                final float[] heightValues = dropValues;
                final int heightIndex = 13;
                if (heightValues[heightIndex] <= -0.8f) {
                    final float[] raisedValues = dropValues;
                    final int raisedIndex = 13;
                    raisedValues[raisedIndex] += 0.005f;
                }
            }
            case 34 -> {
                addModel(this.flashA);
                this.flashA.play(0, false, null);
                this.flashB.play(0, false, new TaskAdapter(this, 2)::onStart);
                this.actionQueue.removeValue(this.dropA, true);
                // dropB copies dropA's matrix, so it takes over exactly where dropA stopped. Step
                // 35 then raises it by 0.005 per frame until y is no longer negative.
                this.dropB.matrix.set(this.dropA.matrix);
                addModel(this.dropB);
                this.dropB.play(0, true, null);
                this.step++;
            }
            case 35 -> {
                final float[] dropValues = this.dropB.matrix.val;
                final float[] heightValues = dropValues;
                final int heightIndex = 13;
                if (heightValues[heightIndex] < 0.0f) {
                    final float[] raisedValues = dropValues;
                    final int raisedIndex = 13;
                    raisedValues[raisedIndex] += 0.005f;
                }
            }
            case 36 -> {
                showStepMessage(24);
            }
            case 38 -> {
                // Each later drop copies the previous drop's matrix and replaces it in the queue,
                // so the drop keeps one position across models.
                this.dropC.matrix.set(this.dropB.matrix);
                this.dropC.play(0, false, new TaskAdapter(this, 3)::onStart);
                addModel(this.dropC);
                this.actionQueue.removeValue(this.dropB, true);
                final AnimModel leftSplash = this.splashSource.copy();
                final AnimModel rightSplash = this.splashSource.copy();
                addModel(leftSplash);
                addModel(rightSplash);
                leftSplash.matrix.setTranslation(-0.25f, 0.0f, 0.0f);
                rightSplash.matrix.setTranslation(0.25f, 0.0f, 0.0f);
                leftSplash.play(0, false, null);
                rightSplash.play(0, false, null);
                this.step++;
            }
            case 40 -> {
                this.dropD.matrix.set(this.dropC.matrix);
                this.dropD.play(0, true, null);
                addModel(this.dropD);
                this.actionQueue.removeValue(this.dropC, true);
                showStepMessage(25);
            }
            case 42 -> {
                // Unlike showStepMessage, this sends message 26 with no player name and no holder,
                // and advances step directly.
                AppState.renderer.handleRequest(new NetCommand(Strings2.romText((byte)3, TextStyle2.defaultStyle, 234, 26), MaterialType.KIND_MINUS_1, KnownValues.MINUS_TWO, null));
                this.step++;
            }
            case 43 -> {
                this.dropE.matrix.set(this.dropD.matrix);
                this.dropE.play(0, false, new TaskAdapter(this, 4)::onStart);
                addModel(this.dropE);
                this.actionQueue.removeValue(this.dropD, true);
                this.step++;
            }
            case 45 -> {
                // Releases any task still pending, then fades the background to black over 0.1
                // before adding 1.0 to the same group.
                final AbstractTask2 pending = AppState.renderer.takeNextEntity();
                if (pending != null) {
                    pending.release();
                }
                final SceneBuilder21 effect = SceneBuilder21.create();
                effect.begin();
                final ListenerFactory event = ListenerFactory.to(0.1f, 0, this.background);
                event.setTarget(0.0f, 0.0f, 0.0f, 1.0f);
                effect.add(event);
                effect.add(1.0f);
                effect.endGroup();
                effect.add(this.updater);
                this.currentEffect = effect;
                this.step++;
            }
        }
        this.batch.renderAll(this.actionQueue, this.stage);
        // Resets eye and target every frame and stamps textures 0 and 11 with the current clock
        // before the player transform is computed.
        this.cameraEye.set(0.0f, 0.5f, 3.0f);
        this.cameraTarget.set(0.0f, 1.5f, 4.0f);
        final long now = Clock2.now;
        this.meshes[0].timestamp = now;
        this.meshes[11].timestamp = now;
        final Job2 playerEntity = AppState.levelInfo.primary;
        final Matrix4 viewMatrix = AppState.downloader.computeTransform(playerEntity, this.cameraEye, this.cameraTarget, this.camera.up);
        final Matrix4 transform = this.depthTarget.transform;
        // Copies the computed view matrix into the depth sprite, so the player's overlay follows
        // it.
        transform.set(viewMatrix.val);
        this.batch.prepareRenderable(this.depthTarget, this.stage);
        // Moves the frame by offsetPos and turns it toward modelOffset before queueing it.
        this.sceneFrame.translate(framePos);
        this.sceneFrame.lookAtFrom(this.modelOffset, this.camera.up);
        this.batch.prepareRenderable(this.sceneFrame, this.stage);
    }
    public final void showStepMessage(final int valueId) {
        final Job2 playerEntity = AppState.levelInfo.primary;
        final TaskAdapter holder = new TaskAdapter(this, 5);
        // Sends the message with the primary player's name, or "" when there is none, plus a
        // holder. It then raises step, which moves the sequence onto the following step, usually
        // one with no branch.
        AppState.renderer.handleRequest(new NetCommand(Strings2.romText((byte)3, TextStyle2.defaultStyle, 234, valueId, (playerEntity != null) ? playerEntity.name : ""), MaterialType.KIND_MINUS_1, KnownValues.MINUS_TWO, holder));
        ++this.step;
    }
}
