/*
 * Plays an egg-hatching scene in 3D. initialize places the camera and creates the particle batch,
 * camera controller and effects layer. onInit then loads the egg particle effect and an animation,
 * builds the hatched creature's sprite and a six-frame egg sprite, places both relative to the
 * camera, and starts a tween timeline that bobs and shakes the egg. Each frame, renderContent
 * picks the egg frame by elapsed time, starts the particles once the timeline reports an active
 * tween, and draws the egg while the timeline exists, then the creature from 5.2 seconds on.
 * update keeps the battle window shown and advances the animation, and isDone ends the screen
 * after 11 seconds or when the window closes.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class EggScreen extends BaseScreen {
    /**
     * Loaded and registered as an actor in onInit, but added to renderer and started only in
     * renderContent.
     */
    public ParticleEffectExt particleEffect;
    public AnimatedSprite2 mainSprite;
    public AnimatedSprite2 eggSprite;
    /**
     * Tween sequence built in onInit. renderContent sets it to null after starting the particles,
     * which stops that start from repeating and also ends the egg-drawing branch.
     */
    public SceneBuilder21 timeline;
    public EventContext particleBatch;
    public EffectsLayer renderer;
    public AnimModel animation;
    public PokemonInstance player;
    public BattleWindow screenManager;
    public BoardRenderer alternateEffect;
    public TextureCacheRegion[] frames;
    public BoardRenderer effectHandle;
    /**
     * One-shot flag: when set, the first frame past 6 seconds stops channel 1305 and clears it.
     */
    public boolean finishPending;
    /**
     * One-shot flag: when set, the first frame between 5.2 and 6 seconds sends the creature's
     * effect, sets the creature sprite's color to zeros and logs the hatch line, then clears it.
     */
    public boolean eggSoundPending;
    public boolean introPlayed;

    /**
     * Called each frame. It reads elapsed, which onInit resets to 0, so every threshold below
     * counts from the start of the scene.
     */
    @Override
    public final void renderContent() {

        this.batch.prepareRenderable(animation, this.stage);

        // pick the egg frame from the elapsed time
        int frameIdx = 0;
        // Checked from the latest threshold down, so the first match wins: elapsed 2.7 gives frame
        // 3, elapsed 1.4 gives frame 1, and anything up to 1.3 stays on frame 0.
        if (elapsed > 3.9f) {
            frameIdx = 5;
        } else if (elapsed > 2.8f) {
            frameIdx = 4;
        } else if (elapsed > 2.6f) {
            frameIdx = 3;
        } else if (elapsed > 1.5f) {
            frameIdx = 2;
        } else if (elapsed > 1.3f) {
            frameIdx = 1;
        }

        final IconFactory iconFactory = IconFactory.INSTANCE;
        final PokemonType style = this.player.getNormalTier();
        // Egg art is keyed by the mainId of the player's normal tier; the cast throws
        // ClassCastException if something else is stored under that key.
        final SegmentSource eggArt = (SegmentSource) iconFactory.styleCache.get(style.mainId);
        // With no egg frames of the type read (nothing fills styleCache), the egg sheet's six.
        final TextureCacheRegion[] eggFrames = eggArt == null ? iconFactory.tileSet : eggArt
                .fetchSegments(TextureWrap.ClampToEdge);

        // frameIdx reaches 5, so whichever array is chosen must hold at least six regions; onInit
        // builds tileSet with exactly six.
        eggSprite.setRegion(eggFrames[frameIdx].obtainRegion());

        // Runs when the timeline reports an active tween and the particle effect has not started.
        // The effect is added, initialized and started, and the first animation is queued without
        // looping, with its time shifted by 16 and then by -4.
        if (timeline != null && timeline.isActiveTween() && !particleEffect.started) {

            if (timeline.isActiveTween() && !particleEffect.started) {
                renderer.addEffect(particleEffect);
                particleEffect.init();
                particleEffect.start();
                // Takes the first entry of animationNames, so the loaded animation must have at
                // least one.
                String name = (String) animation.animationNames.get(0);
                animation.addAnimation(name, false);
                animation.adjustTime(name, 16.0f);
                animation.adjustTime(name, -4.0f);
                // Nulling the timeline makes the outer check fail from now on, so this block runs
                // once; it also switches off the egg branch further down.
                timeline = null;
            }
        }

        // introPlayed makes this one-shot. It replays the first animation without looping and sets
        // every part's play mode to the second one, REVERSED.
        if (elapsed > 6 && !introPlayed) {
            introPlayed = true;
            animation.addAnimation((String) animation.animationNames.get(0), false);
            final AnimModel ax = animation;
            final PlayMode category2 = PlayMode.REVERSED;

            if (ax.animations != null) {
                ArrayBaseIterator iterator = ax.animations.iterator();
                while (iterator.hasNext()) {
                    ((LabeledFloatArray) iterator.next()).playMode = category2;
                }
            }

        }

        // At most one branch runs per frame. The egg is drawn while the timeline exists without an
        // active tween; otherwise the creature is drawn from just after 5.2 to just before 6
        // seconds, and again from just after 6.
        if (timeline != null && !timeline.isActiveTween()) {
            eggSprite.setColor(0, 0, 0, 0);
            eggSprite.advanceAnimation();
            particleBatch.add(eggSprite);
        } else if (elapsed > 5.2f && elapsed < 6) {
            mainSprite.advanceAnimation();
            particleBatch.add(mainSprite);
            if (eggSoundPending) {
                PetStats stats = this.player.stats;
                EffectUtils.sendEffect(stats.speciesId, stats.formType, 1.0F, 0.0F, false);
                this.eggSoundPending = false;
                this.mainSprite.setColor(0, 0, 0, 0);
                // Text 260 entry 1, filled with the player's display name; onInit logs entry 0 as
                // the opening line.
                final String logLine = Strings2
                        .romText((byte) 2, TextStyle2.NORMAL, 260, 1, player.getDisplayName());

                screenManager.logMessage(logLine);
            }

        } else if (elapsed > 6) {
            mainSprite.advanceAnimation();
            particleBatch.add(mainSprite);
            if (finishPending) {
                this.finishPending = false;
                AppState.accountStore.stopChannel((byte) 2, (short) 1305, false, false);
            }

        }

        // Order: flush the sprites queued above, then update, begin, draw and end the effects
        // layer, then pass the layer to batch.prepareRenderable.
        particleBatch.flush();
        renderer.update();
        renderer.begin();
        this.renderer.draw();
        renderer.end();
        this.batch.prepareRenderable(renderer, null);
    }

    /**
     * Reads camera.basePosition, renderer and particleBatch, which initialize sets up, so
     * initialize has to run first.
     */
    @Override
    public final void onInit() {
        particleEffect = renderer.loadEffect("special/egg");
        actors.add(particleEffect);

        final NdsRom manager = AppState.prefs.archive;
        final AnimLoader loader = AnimLoader.getInstance();
        // With no archive in prefs, the loader is given a null archive.
        final Archive texture = manager == null ? null : new Archive(manager.fileSystem.open("/a/1/8/9"));
        this.animation = loader.load(texture, 8, new int[]{6, 7, 9});
        // The first animation loops at double speed until renderContent queues it again without
        // looping.
        this.animation.setAnimation((String) this.animation.animationNames.get(0), true);
        this.animation.speed = 2.0F;
        final PokemonInstance pet = this.player;
        final short stages = pet.stats.getStatBase();

        final float newscale;
        final int divider;
        // The bundle path halves the scale with divider 2. The tile path scales to a 64-unit
        // height: a 32-high region gives newscale 2.
        // With no sprite data read (IconFactory.dataSource, which nothing sets) there is no bundle:
        // the tile path's frames end at the placeholder (IconFactory.defaultTiles).
        if (!IconFactory.INSTANCE.isVisible(pet
                .getGenderCode(), stages, false, pet.stats.hasFlagAlpha()) && IconFactory.INSTANCE.dataSource != null) {

            final IconFactory pokemonIcon = IconFactory.INSTANCE;
            // The bundle is also registered as an actor, and update posts it to the sound pool
            // every frame.
            alternateEffect = pokemonIcon
                    .createBundle(stages, false, pet.getGenderCode(), pet.stats.hasFlagAlpha(), pet
                            .getDexNumber());
            alternateEffect.setScale(2);

            actors.add(alternateEffect);

            divider = 2;
            newscale = 1;
            mainSprite = AnimatedSprite2.fromRegion(alternateEffect.ensureAtlas());

        } else {

            final IconFactory pokemonIcon = IconFactory.INSTANCE;
            final TextureCacheRegion[] shiny1 = pokemonIcon
                    .selectTiles(pet.getGenderCode(), stages, false, pet.stats.hasFlagAlpha());
            frames = pokemonIcon
                    .selectTiles(pet.getGenderCode(), stages, false, pet.stats.hasFlagAlpha());
            // ts is sized by frames but filled from shiny1, and both come from identical
            // selectTiles calls. Each region also gets this screen as a listener.
            final Frame2[] ts = new Frame2[frames.length];

            for (int t1 = 0; t1 < ts.length; t1++) {
                ts[t1] = shiny1[t1].obtainRegion();
                shiny1[t1].addListener(this);
            }

            mainSprite = AnimatedSprite2.fromRegion(ts[0]);

            divider = 1;
            newscale = (64.0F / ((float) ts[0].regionHeight)) * 1.0F;

        }

        final IconFactory shiny = IconFactory.INSTANCE;
        // Without sprite data no bundle, as above; update skips a null one.
        effectHandle = shiny.dataSource == null ? null : shiny
                .createBundle(IconFactory.lastKey, false, pet.getGenderCode(), pet.stats.hasFlagAlpha(), this.player.getDexNumber());
        if (effectHandle != null) {
            actors.add(effectHandle);
        }
        // build the 32x32 icon tiles on first use
        if (shiny.tileSet == null) {
            // Six 32x32 regions side by side on one sheet, at x = 0, 32, 64, 96, 128 and 160. They
            // are kept on the shared IconFactory, so later screens reuse them and renderContent
            // falls back to them.
            final TextureCache sheet = new TextureCache(new OptionFactory(shiny, 1));
            shiny.tileSet = new TextureCacheRegion[6];
            for (int i = 0; i < shiny.tileSet.length; i++) {
                shiny.tileSet[i] = new TextureCacheRegion(sheet, i * 32, 0, 32, 32);
            }
        }
        final TextureCacheRegion[] shiny1 = shiny.tileSet;
        ArrayBase vFrames = new ArrayBase();
        for (TextureCacheRegion shiny2 : shiny1) {
            vFrames.add(shiny2.obtainRegion());
        }

        // The egg starts on the first tile; renderContent replaces its region each frame.
        eggSprite = AnimatedSprite2.fromRegion(shiny1[0].obtainRegion());

        // With the base (0, 0, -1.8) that initialize sets, the creature sprite ends at (-0.07,
        // 0.125, -1.4) after both offsets, and the egg ends at (-0.07, 0.625, -1.6).
        final Vector32 vec = new Vector32(camera.basePosition);
        vec.add(-0.07F, 0.325F, 0.2F);
        this.mainSprite.translation.setFrom(vec);
        this.mainSprite.autoUpdate = false;
        this.mainSprite.translation.add(0.0F, -0.2F, 0.2F);
        // Tile path with a 32-high region: 2 * 0.0125 / 1 = 0.025. Bundle path: 1 * 0.0125 / 2 =
        // 0.00625.
        this.mainSprite.setScale(newscale * 0.0125F / (float) divider);
        vec.add(0.0F, 0.3F, 0.0F);
        this.eggSprite.translation.setFrom(vec);
        this.eggSprite.autoUpdate = false;
        this.eggSprite.setScale(0.0125F);
        // elapsed restarts here, so the renderContent thresholds and isDone's 11 seconds count
        // from the start of the scene.
        this.elapsed = 0.0F;
        final ScreenInfo screenInfo = ServiceRegistry2.networkClient;
        this.resize(screenInfo.width, screenInfo.height);
        final String message = Strings2
                .romText((byte) 2, TextStyle2.NORMAL, 260, 0, this.player.getDisplayName());
        // Newlines are stripped from the opening line before it is logged.
        this.screenManager.logMessage(message.replaceAll("\n", ""));
        AppState.accountStore.queueVolume((byte) 2, (short) 1010, false);
        AppState.accountStore.stopChannel((byte) 2, (short) 1011, false, false);
        // The first screen in the game loop, if there is one, stops running while this scene
        // plays.
        if (AppState.gameLoop.screens.peekFirst() != null) {
            AppState.gameLoop.screens.peekFirst().running = false;
        }

        // Tween targets below are absolute values read from eggSprite.translation now, so the
        // sprite must already be placed. After a 0.925 delay this group runs three parallel steps
        // of 0.125 each. Their type 2 targets go to the start y plus 0.1, then minus 0.05, then
        // back to the start y, while the type 5 and 6 targets change alongside and handlers 25 and
        // 26 fire. repeat(1, 0.925) runs the group once more.
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginSequence();
        builder.delay(0.925F);
        builder.beginParallel();

        ListenerFactory step = ListenerFactory.to(0.125F, 2, eggSprite);
        step.targetValues[0] = this.eggSprite.translation.y + 0.1F;
        builder.add(step);

        ListenerFactory action = ListenerFactory.to(0.125F, 5, eggSprite);
        action.targetValues[0] = 1.0F;
        builder.add(action);

        builder.end();
        builder.beginParallel();
        builder.add(ListenerFactory.wrap(new MultiModeHandler(25)));
        action = ListenerFactory.to(0.125F, 2, eggSprite);
        action.targetValues[0] = this.eggSprite.translation.y - 0.05F;
        builder.add(action);
        action = ListenerFactory.to(0.125F, 5, eggSprite);
        action.targetValues[0] = 1.25F;
        builder.add(action);
        action = ListenerFactory.to(0.125F, 6, eggSprite);
        action.targetValues[0] = 1.0F;
        builder.add(action);
        builder.end();
        builder.beginParallel();
        builder.add(ListenerFactory.wrap(new MultiModeHandler(26)));
        action = ListenerFactory.to(0.125F, 2, eggSprite);
        action.targetValues[0] = this.eggSprite.translation.y;
        builder.add(action);
        action = ListenerFactory.to(0.125F, 6, eggSprite);
        action.targetValues[0] = 1.25F;
        builder.add(action);
        builder.end();
        builder.end();
        builder.repeat(1, 0.925F);

        //  swiggle side to side
        SceneBuilder21 swiggleAction1 = SceneBuilder21.obtain();
        swiggleAction1.beginSequence();
        swiggleAction1.add(ListenerFactory.wrap(new MultiModeHandler(27)));
        // Each shake is two 0.05 steps, to the start x minus and then plus the amplitude. This one
        // uses 0.02 and repeats 4 times; the next two use 0.04 with 7 repeats and 0.06 with 5.
        action = ListenerFactory.to(0.05F, 1, eggSprite);
        action.targetValues[0] = this.eggSprite.translation.x - 0.02F;
        swiggleAction1.add(action);
        action = ListenerFactory.to(0.05F, 1, eggSprite);
        action.targetValues[0] = this.eggSprite.translation.x + 0.02F;
        swiggleAction1.add(action);

        swiggleAction1.end();
        swiggleAction1.repeat(4, 0.0F);
        // stronger swiggle side to side 1
        SceneBuilder21 swiggleAction2 = SceneBuilder21.obtain();
        swiggleAction2.beginSequence();
        swiggleAction2.add(ListenerFactory.wrap(new MultiModeHandler(28)));
        action = ListenerFactory.to(0.05F, 1, eggSprite);
        action.targetValues[0] = this.eggSprite.translation.x - 0.04F;
        swiggleAction2.add(action);
        action = ListenerFactory.to(0.05F, 1, eggSprite);
        action.targetValues[0] = this.eggSprite.translation.x + 0.04F;
        swiggleAction2.add(action);

        swiggleAction2.end();
        swiggleAction2.repeat(7, 0.0F);
        // stronger swiggle side to side 2
        SceneBuilder21 swiggleAction3 = SceneBuilder21.obtain();
        swiggleAction3.beginSequence();
        swiggleAction3.add(ListenerFactory.wrap(new MultiModeHandler(29)));
        action = ListenerFactory.to(0.05F, 1, eggSprite);
        action.targetValues[0] = this.eggSprite.translation.x - 0.06F;
        swiggleAction3.add(action);
        action = ListenerFactory.to(0.05F, 1, eggSprite);
        action.targetValues[0] = this.eggSprite.translation.x + 0.06F;
        swiggleAction3.add(action);

        swiggleAction3.end();
        swiggleAction3.repeat(5, 0.0F);

        // The master sequence runs the bob group, then handler 0, then the three shakes (the first
        // after a 0.55 delay), then a final 0.125 step back to the start x. renderContent watches
        // it through isActiveTween.
        timeline = SceneBuilder21.obtain();
        timeline.beginSequence();

        timeline.add(builder);

        step = ListenerFactory.wrap(new MultiTypeHandler(0));
        timeline.add(step);

        swiggleAction1.delay(0.55F);

        timeline.add(swiggleAction1);

        timeline.add(swiggleAction2);
        timeline.add(swiggleAction3);

        step = ListenerFactory.to(0.125F, 1, eggSprite);
        step.targetValues[0] = this.eggSprite.translation.x;
        timeline.add(step);

        timeline.end();
        timeline.start(this.updater);
    }

    /**
     * Sets up the camera and the batch, controller and effects layer that onInit and renderContent
     * use.
     */
    @Override
    public final void initialize() {
        super.initialize();
        this.camera.turnAngle = 0.0F;
        this.camera.heightOffset = 0.65F;
        this.camera.basePosition.set(0.0F, 0.0F, -1.8F);
        this.camera.moveTo(0.0F, 0.0F, 0.0F);
        this.camera.fieldOfView = 50.0F;
        final CameraController cameraController = new CameraController(this.camera);
        this.particleBatch = new EventContext(100, cameraController);
        this.renderer = new EffectsLayer(this.camera);
        this.renderer.load(AppState.prefs.archive);
        // Effects loaded from the archive are cleared, so renderer.effects starts empty before
        // renderContent adds the egg effect.
        this.renderer.effects.clear();
        this.actors.add(particleBatch);
        this.actors.add(cameraController);
        this.actors.add(renderer);
    }

    /**
     * Closes the battle window, stops channel 0 and releases the animation.
     */
    @Override
    public final void dispose() {
        super.dispose();
        this.screenManager.close();
        AppState.accountStore.stopChannel((byte) 0, (short) 0, false, false);
        this.animation.release();
    }

    @Override
    public final void update() {
        super.update();
        // When the battle window has no host, any active window is closed and this one is shown in
        // its place. A finished screen has closed its window (dispose) and shows it no more.
        if (this.screenManager.parent == null && !this.finished) {
            App app = App.instance;
            BattleWindow window = this.screenManager;
            app.setScreen(window);
        }

        // Animation time is driven by elapsed itself, not by a frame delta.
        this.animation.update(this.elapsed, null);
        // Each bundle that exists is posted to the sound pool every update; effectHandle is null
        // without a dataSource.
        if (this.alternateEffect != null) {
            ServiceRegistry2.soundPool.post(this.alternateEffect);
        }
        if (this.effectHandle != null) {
            ServiceRegistry2.soundPool.post(this.effectHandle);
        }

    }

    @Override
    public final boolean isDone() {
        // Ends after 11 seconds of elapsed time, or as soon as the battle window starts closing.
        return elapsed > 11 || this.screenManager.closing;
    }

    /**
     * The flag is passed straight to BaseScreen.
     */
    public EggScreen(boolean z) {
        super(z);
    }
}
