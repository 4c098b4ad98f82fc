/*
 * Plays a staged hall-of-fame sequence driven by the phase field. Phase 0 tweens the tint from
 * black over a backdrop. Phase 1 introduces each party entry in turn with a side panel, particle
 * effects and tweens. Phase 2 lines up every entry over a scrolling tiled background with a
 * trainer summary, and reaching phase 3 makes isDone true. initialize must run before onInit,
 * because onInit loads effects through the EffectsLayer and camera that initialize creates.
 * renderContent draws the 2D background, runs the current phase's one-shot setup (guarded by
 * initialized2) and its time checks, then queues actors and effects; update animates those same
 * actors.
 */
package app.core;

import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

import java.text.NumberFormat;

public final class HallOfFameScreen extends BaseScreen {
    /**
     * Multiplies the backdrop in phases 0 and 1 and is the target of the colour tweens; it is a
     * copy, so tweening it leaves the shared WHITE constant unchanged.
     */
    public final Color tint = Color.WHITE.cpy();
    public EventContext particleBatch;
    public Texture background2;
    /**
     * Stage of the sequence: 0 fade-in, 1 per-entry introductions, 2 group line-up, 3 finished
     * (see isDone).
     */
    public int phase;
    public EffectsLayer effectRenderer;
    public ParticleEffectExt hofEffect;
    public int scrollX;
    /**
     * One-shot guard: false means the current phase, or in phase 1 the current entry, still has to
     * build its widgets, effects and tweens on the next renderContent call.
     */
    public boolean initialized2;
    /**
     * Party members copied in onInit; entryActors, spawnEffects, tasks and colors are parallel
     * arrays indexed the same way.
     */
    public PokemonInstance[] entries;
    public byte savedMode;
    /**
     * Set in onInit: textureWidth is the summed width of all background tiles, while textureHeight
     * keeps only the last tile's height; both size the scroll wrap in phase 2.
     */
    public int textureHeight;
    public int textureWidth;
    public Color[] colors;
    public SpriteBatch spriteBatch;
    /**
     * Timeline for the current phase; null in phase 1 means the closing sequence has not been
     * built yet, which is why advancePhase and the per-entry step clear it.
     */
    public SceneBuilder21 tweenManager;
    /**
     * Seconds since the current phase or entry started, increased by delta after each frame's
     * background draw.
     */
    public float stateTime;
    public OverlayScreen screen;
    public ParticleEffectExt trailEffect;
    public short savedShort;
    public ParticleEffectExt[] spawnEffects;
    /**
     * BoardRenderer per entry that took the bundle route in onInit, null for sprite-frame actors;
     * update runs it while that entry is shown.
     */
    public BoardRenderer[] tasks;
    /**
     * Entry being introduced in phase 1; it equals entries.length once all have been shown.
     */
    public int entryIndex;
    public Sprite3D[] entryActors;
    public Texture[] tiles;
    /**
     * Left end of the phase 2 line-up; entry i is placed relative to this point.
     */
    public static final Vector32 startOffset = new Vector32(-2.25F, 0.0F, 0.8F);
    /**
     * Read only in onInit; false leaves every entry eligible for sprite frames.
     */
    public boolean customEnabled = false;

    /**
     * All setup happens in initialize and onInit; only the BaseScreen flag is passed on here.
     */
    public HallOfFameScreen(byte mode) {
        super(true);
    }

    /**
     * Consumes a pressed CONFIRM or ALT_CONFIRM key on a flagged event type, or a display-code
     * event of type 3 with no modifiers, by opening a confirmation dialog over the overlay screen;
     * every other event returns false and is passed on.
     */
    @Override
    public boolean consumesInput(KeyEvent2 event) {
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed() && (DateFormats.matchesInput(event.keyCode, ActionTypes.CONFIRM) || DateFormats.matchesInput(event.keyCode, ActionTypes.ALT_CONFIRM)) || ConversionUtils.isDisplayCode(event.type) && event.modifiers == 0 && event.type == 3) {
            App.instance.showDialog(new ConfirmDialog8(Strings2.get(6150), new DispatchTask10(19, this), screen));
            return true;
        }
        return false;
    }

    /**
     * Moves to the next phase and clears per-phase state so its one-shot setup runs on the next
     * frame; from phase 2 it reaches 3, which makes isDone true.
     */
    public final void advancePhase() {
        this.phase = this.phase + 1;
        this.stateTime = 0;
        this.initialized2 = false;
        this.tweenManager = null;
    }

    /**
     * Draws the 2D background for the current phase, then runs that phase's setup and timing, then
     * queues the 3D actors and particle effects. Because the phase logic runs after the background
     * draw, a phase change only shows in the background on the next frame.
     */
    @Override
    public void renderContent() {
        this.spriteBatch.begin();
        switch(this.phase) {
            // Phases 0 and 1 stretch the hof texture over the whole view, multiplied by tint so
            // the fade and the per-entry type colours show through it.
            case 0:
                this.spriteBatch.setColor(this.tint);
                this.spriteBatch.drawTextureSized(this.background2, 0, 0, this.scissorRect.width, this.scissorRect.height);
                break;
            case 1:
                this.spriteBatch.setColor(this.tint);
                this.spriteBatch.drawTextureSized(this.background2, 0, 0, this.scissorRect.width, this.scissorRect.height);
                break;
            case 2:
                this.spriteBatch.setColor(Color.WHITE);
                // A single tile is stretched to fill the view and does not scroll.
                if(this.tiles.length == 1) {
                    Texture texture = this.tiles[0];
                    this.spriteBatch.drawTextureSized(texture, 0, 0, this.scissorRect.width, this.scissorRect.height);
                    break;
                }
                // Clamping to 1 avoids dividing by zero. repeatWidth is the combined tile width
                // scaled to the view height: two 512-wide tiles whose last height is 256, on a
                // 720-high view, give 720 / 256 * 1024 = 2880.
                float totalWidth = (float)(this.textureWidth < 1 ? 1 : this.textureWidth);
                float displayHeight = this.scissorRect.height;
                int repeatWidth = (int)Math.max(1.0F, displayHeight / (this.textureHeight < 1 ? 1 : this.textureHeight) * totalWidth);
                // Scrolls the tiled background with time, wrapping every repeatWidth pixels
                this.scrollX = -((int)(Clock2.now / 22000000L % repeatWidth));
                // scrollX starts in (-repeatWidth, 0]; the loop lays the whole tile strip left to
                // right, again and again, until the right edge of the view is passed. Each tile
                // keeps its aspect at the view height, so a 512 x 256 tile at 720 high is 1440
                // wide.
                while(this.scrollX < this.scissorRect.width) {
                    for(Texture tile : this.tiles) {
                        float tileWidth = (float)tile.getWidth();
                        int drawWidth = (int)Math.max(1.0F, displayHeight / tile.getHeight() * tileWidth);
                        this.spriteBatch.drawTextureSized(tile, (float)(this.scrollX), 0, drawWidth, this.scissorRect.height);
                        this.scrollX += drawWidth;
                    }
                }
                break;
        }
        this.spriteBatch.end();
        // Added after drawing, so the thresholds below already include this frame's time.
        this.stateTime = this.stateTime + this.delta;
        // Phase 0: on its first frame it calls stopChannel(2, 1016), sets the tint to black and
        // tweens it toward (0.5, 0.5, 0.5, 1); once stateTime passes 1 it moves to phase 1.
        if(this.phase == 0) {
            if(!this.initialized2) {
                AppState.accountStore.stopChannel((byte)2, (short)1016, true, true);
                this.tint.set(Color.BLACK);
                this.tweenManager = SceneBuilder21.create();
                ListenerFactory switchClient = ListenerFactory.to(1.0F, 0, this.tint);
                switchClient.setTarget(0.5F, 0.5F, 0.5F, 1.0F);
                switchClient.easing = Quad.INOUT;
                this.tweenManager.push(switchClient);
                this.tweenManager.start(this.updater);
                this.initialized2 = true;
            }
            if(this.stateTime > 1.0F) {
                this.advancePhase();
            }
        }
        // Phase 1 builds each entry once on its first frame and moves on after stateTime passes 4;
        // the timer check sits in the else branch, so it is skipped on the setup frame itself.
        if(this.phase == 1) {
            if(this.entryIndex < this.entries.length) {
                if(!this.initialized2) {
                    PokemonInstance entry = this.entries[this.entryIndex];
                    Sprite3D actor = this.entryActors[this.entryIndex];
                    float clampedValue = 1.0F;
                    PetStats mon = entry.stats;
                    // Flag4 entries flash their actor, yellow at 1.0 when hasFlagAlpha is set and
                    // red at 0.8 otherwise, and pass the clampFloat result instead of 1 to
                    // sendEffect.
                    if(mon.isFlag4()) {
                        clampedValue = Numbers.clampFloat(0.6F, 0.5F, 1.0F);
                        if(mon.hasFlagAlpha()) {
                            actor.addFlash(Colors.YELLOW, 1.0F);
                        } else {
                            actor.addFlash(Colors.RED, 0.8F);
                        }
                    }
                    EffectUtils.sendEffect(mon.speciesId, mon.formType, clampedValue, 0.0F, mon.isFlag4());
                    OverlayScreen currentScreen = this.screen;
                    // The start panel is reused for every entry, so its previous rows are cleared
                    // before the new ones are built.
                    TableWidget2 startMarker = currentScreen.startMarker;
                    startMarker.model.clear();
                    SpriteLabel iconRenderer = new SpriteLabel(64, 64, 0);
                    // The gender code is used as an index into the asset regions, so the icon is
                    // only set for non-negative codes and when mode is not set.
                    if(!mon.isModeSet() && entry.getGenderCode() >= 0) {
                        iconRenderer.model.setFrames(new Frame2[] {AssetBank.getInstance().regions[entry.getGenderCode()]});
                        iconRenderer.model.scale = 4.0F;
                    }
                    startMarker.useFixedHeight = startMarker.useFixedWidth = true;
                    FlexLayout flexLayout = startMarker.model;
                    flexLayout.top();
                    flexLayout.resetDefaults();
                    flexLayout.setPadding(15.0F);
                    // Cells are added in order: dex number spanning two columns at width 32, name
                    // with icon, shiny line, labelled display name spanning two columns, then the
                    // progress label.
                    Cell2 c11 = flexLayout.createTextItem(Integer.toString(entry.getDexNumber()));
                    c11.colspan = 2;
                    c11.setWidth(32.0F);
                    c11.build();
                    flexLayout.createTextItem(entry.getDisplayName()).table.add(iconRenderer).build();
                    // Shows ??? instead of the shiny value when mode is set, matching the icon
                    // being left out above.
                    String shinyText = Strings2.get(59) + " " + (mon.isModeSet() ? "???" : Byte.toString(mon.shinyValue));
                    Cell2 c13 = flexLayout.createTextItem(shinyText);
                    c13.build();
                    String nextLevelLabel = Strings2.get(1807);
                    String nextLevelText = nextLevelLabel + " " + mon.getDisplayName();
                    Cell2 c14 = flexLayout.createTextItem(nextLevelText);
                    c14.setHeight(25.0F);
                    c14.colspan = 2;
                    c14.build();
                    String formattedIvProgression = Formatter.describe(entry, false, false, false);

                    // The label is created with no text source; the formatted description and the
                    // value 4 go, with the overlay and the label, to a DispatchRunnable2 posted on
                    // soundPool.
                    TextLabel3 progressLabel = new TextLabel3((TextSource) null);
                    Cell2 c2 = flexLayout.add(progressLabel);
                    c2.setHeight(25.0F);
                    c2.colspan = 2;
                    int scrollDurationMs = 4;
                    ServiceRegistry2.soundPool.post(new DispatchRunnable2(currentScreen, progressLabel, formattedIvProgression, scrollDurationMs));
                    startMarker.pack();
                    // The panel starts one full width left of the origin and fully transparent; a
                    // tween toward (0, 0) and a fade to white with argument 1200 bring it in.
                    startMarker.setPosition(-startMarker.width, 0);
                    ColorFader parallelAnim = new ColorFader(new WidgetAnimationHost(startMarker), ColorValue.TRANSPARENT);
                    startMarker.fader = parallelAnim;
                    SceneBuilder21 uiSlideTimeline = SceneBuilder21.create();
                    ListenerFactory slideInAction = ListenerFactory.to(1.0F, 3, startMarker);
                    slideInAction.setTarget(0.0F, 0.0F);
                    slideInAction.easing = Quad.INOUT;
                    uiSlideTimeline.push(slideInAction);
                    uiSlideTimeline.start(this.updater);
                    ColorValue colorValue = ColorValue.WHITE;
                    parallelAnim.setColorAnimated(colorValue, 1200);
                    // Clearing first drops the previous entry's effects, so only the trail and
                    // this entry's spawn effect are active.
                    this.effectRenderer.clearEffects();
                    this.effectRenderer.addEffect(this.trailEffect);
                    this.trailEffect.start();
                    ParticleEffectExt spawnEffect = this.spawnEffects[this.entryIndex];
                    this.effectRenderer.addEffect(spawnEffect);
                    spawnEffect.start();
                    // Actor alpha starts at 0; the parallel timeline then drives the actor toward
                    // its targets (1, and 0, 0.125, 1.5) and the tint toward colors[entryIndex] at
                    // the same time.
                    actor.getTint().a = 0;
                    Color targetColor = this.colors[this.entryIndex];
                    SceneBuilder21 introSequence = SceneBuilder21.createParallel();
                    ListenerFactory alphaAction = ListenerFactory.to(0.5F, 9, actor);
                    alphaAction.targetValues[0] = 1.0F;
                    alphaAction.easing = Quad.INOUT;
                    introSequence.push(alphaAction);
                    ListenerFactory scaleAction = ListenerFactory.to(0.5F, 4, actor);
                    scaleAction.setTarget(0.0F, 0.125F, 1.5F);
                    scaleAction.easing = Quad.INOUT;
                    introSequence.push(scaleAction);
                    scaleAction = ListenerFactory.to(0.5F, 0, this.tint);
                    scaleAction.setTarget(targetColor.r, targetColor.g, targetColor.b, targetColor.a);
                    scaleAction.easing = Quad.INOUT;
                    introSequence.push(scaleAction);
                    introSequence.start(this.updater);
                    this.initialized2 = true;
                } else if(this.stateTime > 4.0F) {
                    this.entryIndex = this.entryIndex + 1;
                    this.stateTime = 0;
                    this.initialized2 = false;
                    this.tweenManager = null;
                }
            } else if(this.tweenManager == null) {
                this.effectRenderer.clearEffects();
                SceneBuilder21 phaseOutSequence = SceneBuilder21.create();
                phaseOutSequence.beginParallel();
                ListenerFactory phaseAlphaOut = ListenerFactory.to(0.5F, 9, this.entryActors[this.entryIndex - 1]);
                phaseAlphaOut.targetValues[0] = 0.0F;
                phaseAlphaOut.easing = Quad.INOUT;
                phaseOutSequence.push(phaseAlphaOut);
                phaseAlphaOut = ListenerFactory.to(0.5F, 4, this.entryActors[this.entryIndex - 1]);
                phaseAlphaOut.setTarget(0.0F, 0.0F, 0.0F);
                phaseAlphaOut.easing = Quad.INOUT;
                phaseOutSequence.push(phaseAlphaOut);
                phaseAlphaOut = ListenerFactory.to(0.5F, 0, this.tint);
                phaseAlphaOut.setTarget(this.tint.r, this.tint.g, this.tint.b, 0.0F);
                phaseAlphaOut.easing = Quad.INOUT;
                phaseOutSequence.push(phaseAlphaOut);
                phaseOutSequence.end();
                phaseOutSequence.push(ListenerFactory.wrap(new ActionDispatcher(9, this)));
                this.tweenManager = phaseOutSequence;
                phaseOutSequence.start(this.updater);
            }
        }
        // Phase 2: one setup builds the summary panel and a single timeline for the line-up, then
        // the phase ends after stateTime passes 10.
        if(this.phase == 2) {
            if(!this.initialized2) {
                this.effectRenderer.clearEffects();
                this.effectRenderer.addEffect(this.hofEffect);
                this.hofEffect.start();
                // Removes the per-entry panel; the summary goes on endMarker, which is only
                // attached here.
                this.screen.startMarker.remove();
                OverlayScreen screen = this.screen;
                // Without levelInfo or its primary value the summary panel is skipped, but the
                // line-up still plays.
                Job2 teamSnapshot = AppState.levelInfo == null ? null : AppState.levelInfo.primary;
                if(teamSnapshot != null) {
                    TableWidget2 endMarker = screen.endMarker;
                    endMarker.useFixedHeight = endMarker.useFixedWidth = true;
                    FlexLayout summaryLayout = endMarker.model;
                    summaryLayout.center();
                    summaryLayout.setPadding(15.0F);
                    Cell2 c11 = summaryLayout.createTextItem(Strings2.colored((byte)2, TextStyle2.TEXT_HIGHLIGHT, 32, 4, TextStyle2.defaultStyle));
                    c11.alignCenter();
                    c11.build();
                    c11 = summaryLayout.createLabelItem(teamSnapshot.name, "trainer-name");
                    AppState.initPlatform();
                    c11.setHeight(10.0F);
                    c11.build();
                    Cell2 spacer = summaryLayout.add(new Widget());
                    spacer.fill();
                    spacer.build();
                    // Integer division truncates to whole hours, e.g. 7250 seconds shows 2.
                    int playHours = AppState.licenseState.playSeconds / 3600;
                    summaryLayout.createTextItem(Strings2.format(1603, NumberFormat.getInstance().format(playHours))).build();
                    screen.addWidget(endMarker);
                    screen.frameIndex = teamSnapshot.team;
                    screen.image = new Previewer(screen, teamSnapshot);
                    screen.image.bodyType = CodecLevel.LEVEL_HIGH;
                    screen.image.scale = 2;
                    endMarker.pack();
                }
                // Tint restarts as transparent white and the last block of the timeline fades it
                // to opaque white.
                this.tint.set(1.0F, 1.0F, 1.0F, 0.0F);
                this.tweenManager = SceneBuilder21.create();
                this.tweenManager.beginSequence();
                // First block runs in sequence: for each entry, a 0.1 delay then a move from 5
                // above its slot down to it. Slot x is startOffset.x + i * 0.8, plus 0.3 from the
                // fourth entry on, splitting the line into groups of three; entry 3 starts at x =
                // -2.25 + 3 + 0.3 = 1.05, y = 5 and lands at -2.25 + 2.4 + 0.3 = 0.45, y = 0.
                int s = this.entryActors.length;
                for(int i = 0; i < s; ++i) {
                    Sprite3D a = this.entryActors[i];
                    a.setTint(1.0F, 1.0F, 1.0F, 1.0F);
                    a.setOutlineColor(1.0F, 1.0F, 1.0F, 1.0F);
                    a.setTranslation(startOffset.x + (float)i * 1.0F + (i > 2 ? 0.3F : 0.0F), startOffset.y + 5.0F, startOffset.z);
                    // Clears any flash added in phase 1 so the line-up shows without it.
                    FlashColorAttribute flash = (FlashColorAttribute)a.material.findByKey(FlashColorAttribute.FLASH_KEY);
                    if(flash != null) {
                        flash.intensity = 0;
                    }
                    SceneBuilder21 phaseTimeline = this.tweenManager;
                    ListenerFactory delayAction = ListenerFactory.empty();
                    delayAction.delay(0.1F);
                    phaseTimeline.push(delayAction);
                    phaseTimeline = this.tweenManager;
                    ListenerFactory switchClient = ListenerFactory.to(0.1F, 4, a);
                    switchClient.setTarget(startOffset.x + (float)i * 0.8F + (i > 2 ? 0.3F : 0.0F), startOffset.y, startOffset.z);
                    switchClient.easing = Quad.INOUT;
                    phaseTimeline.push(switchClient);
                }
                this.tweenManager.end();
                // After the line-up, every actor in parallel runs a 0.3 tween toward 0 followed by
                // an ActionGroup callback for that actor.
                this.tweenManager.beginParallel();
                s = this.entryActors.length;
                for(int i = 0; i < s; ++i) {
                    Sprite3D a = this.entryActors[i];
                    this.tweenManager.beginSequence();
                    SceneBuilder21 outlineFadeSequence = this.tweenManager;
                    ListenerFactory outlineFade = ListenerFactory.to(0.3F, 11, a);
                    outlineFade.targetValues[0] = 0.0F;
                    outlineFade.easing = Quad.INOUT;
                    outlineFadeSequence.push(outlineFade);
                    this.tweenManager.push(ListenerFactory.wrap(new ActionGroup(a)));
                    this.tweenManager.end();
                }
                this.tweenManager.end();
                this.tweenManager.beginParallel();
                SceneBuilder21 sequence = this.tweenManager;
                ListenerFactory tintAction = ListenerFactory.to(0.5F, 0, this.tint);
                tintAction.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
                tintAction.easing = Quad.INOUT;
                sequence.push(tintAction);
                this.tweenManager.end();
                this.tweenManager.start(this.updater);
                this.initialized2 = true;
            }
            // The phase lasts 10 seconds of stateTime however long the timeline runs; phase 3 then
            // ends the screen.
            if(this.stateTime > 10.0F) {
                this.advancePhase();
            }
        }
        // 3D pass: phase 1 queues only the current actor, with a bounds check because entryIndex
        // reaches the array length at the end, phase 2 queues every actor, and the effects layer
        // is updated, drawn and queued in every phase.
        this.particleBatch.flush();
        switch(this.phase) {
            case 1:
                if(this.entryIndex < this.entryActors.length) {
                    this.batch.prepareRenderable(this.entryActors[this.entryIndex], null);
                }
                break;
            case 2:
                for(int i = 0; i < this.entryActors.length; ++i) {
                    this.batch.prepareRenderable(this.entryActors[i], null);
                }
                break;
        }
        this.effectRenderer.update();
        this.effectRenderer.begin();
        this.effectRenderer.draw();
        this.effectRenderer.end();
        this.batch.prepareRenderable(this.effectRenderer, null);
    }

    @Override
    public ShaderSupplier createViewport() {
        return new SourceFactory();
    }

    /**
     * Calls stopChannel with the mode and value saved in initialize, then removes the overlay
     * screen shown there.
     */
    @Override
    public void finishTracing() {
        super.finishTracing();
        AppState.accountStore.stopChannel(this.savedMode, this.savedShort, false, true);
        this.screen.remove();
    }

    /**
     * Loads background tiles and the hof texture, copies the first itemMap.size() party slots,
     * then builds an actor, type colour and spawn effect for each non-null entry; null slots leave
     * null in every parallel array.
     */
    @Override
    public void onInit() {
        AssetBank.getInstance();
        this.tiles = AssetBank.loadBackgrounds();
        // Widths add up across tiles, while the height is overwritten, so the last tile's height
        // is kept.
        for(Texture texture : this.tiles) {
            textureWidth += texture.getWidth();
            textureHeight = texture.getHeight();
        }
        this.background2 = AssetBank.getInstance().loadTexture("hof");
        PokemonInstance[] slots = AppState.licenseState.partySlots.getSlots();
        int slotCount = AppState.licenseState.partySlots.itemMap.size();
        this.entries = new PokemonInstance[slotCount];
        System.arraycopy(slots, 0, this.entries, 0, slotCount);
        this.spawnEffects = new ParticleEffectExt[this.entries.length];
        this.entryActors = new Sprite3D[this.entries.length];
        this.tasks = new BoardRenderer[this.entries.length];
        this.colors = new Color[this.entries.length];
        this.hofEffect = this.effectRenderer.loadEffect("special/hof");
        this.hofEffect.init();
        this.trailEffect = this.effectRenderer.loadEffect("special/hof_party_trail");
        this.trailEffect.init();
        for(int i = 0; i < this.entries.length; ++i) {
            PokemonInstance entry = this.entries[i];
            if(entry != null) {
                PokemonType pokemonType = entry.getNormalTier();
                Sprite3D actor = null;
                PetStats mon = entry.stats;
                // With custom models enabled, only species ids from 1000 up use sprite frames
                boolean spritesAllowed = !this.customEnabled || mon.getStatBase() >= 1000;
                IconFactory sprites = IconFactory.INSTANCE;
                ArrayBase renderQueue = this.actors;
                // Sprite route: frames come from the icon tiles and this screen registers as
                // listener on each region; otherwise a BoardRenderer bundle is created and wrapped
                // as the actor.
                if(spritesAllowed && sprites.isVisible(entry.getGenderCode(), mon.getStatBase(), false, mon.hasFlagAlpha())) {
                    TextureCacheRegion[] iconRegions = sprites.selectTiles(entry.getGenderCode(), mon.getStatBase(), false, mon.hasFlagAlpha());
                    Frame2[] frameArray = new Frame2[iconRegions.length];
                    for(int f = 0; f < frameArray.length; ++f) {
                        frameArray[f] = iconRegions[f].obtainRegion();
                        iconRegions[f].addListener(this);
                    }
                    float layerScale = sprites.getLayerValue((byte)0, mon.getStatBase());
                    // A zero layer value falls back to scale 1.
                    if(layerScale == 0.0F) {
                        layerScale = 1.0F;
                    }
                    actor = Sprite3D.ofFrames(frameArray, layerScale);
                    if(sprites.isSpecial(entry.getGenderCode(), mon.getStatBase(), false, mon.hasFlagAlpha())) {
                        int[] durationSec = sprites.getLevels(entry.getGenderCode(), mon.getStatBase(), false, mon.hasFlagAlpha());
                        // Frame duration is the mean of the level values divided by 1000, e.g.
                        // {40, 60, 80} gives 180 / 3 / 1000 = 0.06; it applies only when the first
                        // value is positive, otherwise 0.05 is used.
                        if(durationSec != null && durationSec[0] > 0) {
                            int total = 0;
                            int[] effectTime = durationSec;
                            int loop = durationSec.length;
                            for(int dur = 0; dur < loop; ++dur) {
                                total += effectTime[dur];
                            }
                            float frameDuration = (float)total / (float)durationSec.length;
                            frameDuration = frameDuration / 1000.0F;
                            if(actor.animation != null) {
                                actor.animation.frameDuration = frameDuration;
                                int frameCount = actor.animation.frames.length;
                            }
                        } else if(actor.animation != null) {
                            actor.animation.frameDuration = 0.05F;
                            int frameCount = actor.animation.frames.length;
                        }
                        if(actor.animation != null) {
                            actor.animation.playMode = PlayMode.LOOP;
                        }
                    }
                    // Sprite actors start transparent; phase 1 zeroes alpha again before fading it
                    // in.
                    actor.setTint(1.0F, 1.0F, 1.0F, 0.0F);
                } else {
                    // The bundle is added to the actors queue and also run each update through
                    // tasks[i].
                    this.tasks[i] = IconFactory.INSTANCE.createBundle(mon.getStatBase(), false, entry.getGenderCode(), mon.hasFlagAlpha(), entry.getDexNumber());
                    this.tasks[i].setScale(4.0F);
                    renderQueue.add(this.tasks[i]);
                    actor = Sprite3D.ofSource(this.tasks[i]);
                }
                // Flag4 entries are 25 percent larger (0.0125 against 0.01); stepSize takes the
                // same value.
                float scale = mon.isFlag4() ? 0.0125F : 0.01F;
                actor.stepSize = scale;
                actor.setUniformScale(scale);
                // Every actor starts at the same point and orientation; phases 1 and 2 move it
                // from there.
                actor.setTranslation(0.25F, 0.0F, 1.0F);
                actor.updateView(Vector32.Z, this.camera.up);
                actor.updateMatrix();
                this.entryActors[i] = actor;
                // Type colour that the tint is tweened to when this entry is introduced in phase
                // 1.
                this.colors[i] = ((ColorValue) ColorPalette.COLOR_MAP.get(pokemonType)).toColor();
                // Spawn effect chosen by flag8 first, then hasFlagAlpha, otherwise the effect
                // named after the type's main id.
                if(mon.isFlag8()) {
                    this.spawnEffects[i] = this.effectRenderer.loadEffect("custom/spawn_s_shiny_cont");
                } else if(mon.hasFlagAlpha()) {
                    this.spawnEffects[i] = this.effectRenderer.loadEffect("custom/spawn_shiny_cont");
                } else {
                    this.spawnEffects[i] = this.effectRenderer.loadEffect("special/type_" + (int) pokemonType.mainId);
                }
                renderQueue.add(this.spawnEffects[i]);
            }
        }
    }

    /**
     * Sets up the camera, particle batch, effects layer and sprite batch and registers them in
     * actors, shows the modal overlay with startMarker, and saves the active player's duration and
     * priority (0 when there is none) for finishTracing. resize comes last because it uses
     * spriteBatch.
     */
    @Override
    public void initialize() {
        super.initialize();
        this.camera.heightOffset = 3.0F;
        this.camera.basePosition.set(0.0F, -1.0F, -3.25F);
        this.camera.moveTo(0.0F, 0.5F, 1.0F);
        CameraController targetCamera = new CameraController(this.camera);
        this.particleBatch = new EventContext(100, targetCamera);
        this.effectRenderer = new EffectsLayer(this.camera);
        this.effectRenderer.load(AppState.prefs.archive);
        this.effectRenderer.clearEffects();
        this.spriteBatch = new SpriteBatch();
        ArrayBase renderQueue = this.actors;
        renderQueue.add(this.spriteBatch);
        renderQueue.add(this.particleBatch);
        renderQueue.add(targetCamera);
        renderQueue.add(this.effectRenderer);
        this.screen = new OverlayScreen();
        this.screen.setId("hall-of-fame");
        this.screen.startMarker = new TableWidget2();
        this.screen.endMarker = new TableWidget2();
        this.screen.addWidget(this.screen.startMarker);
        this.screen.modal = true;
        App.instance.showDialog(this.screen);
        this.screen.pack();
        this.screen.show();
        this.savedShort = AppState.accountStore.activePlayer != null ? AppState.accountStore.activePlayer.getDuration() : 0;
        this.savedMode = AppState.accountStore.activePlayer != null ? AppState.accountStore.activePlayer.getPriority() : 0;
        DisplaySettings size = ServiceRegistry2.networkClient;
        this.resize(size.width, size.height);
    }

    /**
     * Animates only what renderContent queues: the current entry in phase 1, returning early, and
     * every entry in phase 2. Each frame runs the entry's task if it has one, advances the actor
     * by delta and rebuilds its matrix.
     */
    @Override
    public void update() {
        super.update();
        BoardRenderer task;
        switch(this.phase) {
            case 1:
                if(this.entryIndex < this.entryActors.length) {
                    task = this.tasks[this.entryIndex];
                    if(task != null) {
                        task.run();
                    }
                    this.entryActors[this.entryIndex].advance(this.delta);
                    this.entryActors[this.entryIndex].updateMatrix();
                    return;
                }
                break;
            case 2:
                for(int i = 0; i < this.entryActors.length; ++i) {
                    task = this.tasks[i];
                    if(task != null) {
                        task.run();
                    }
                    this.entryActors[i].advance(this.delta);
                    this.entryActors[i].updateMatrix();
                }
                break;
        }
    }

    /**
     * Returns to phase 0 and the first entry with setup pending.
     */
    @Override
    public void reset() {
        super.reset();
        this.phase = 0;
        this.stateTime = 0;
        this.entryIndex = 0;
        this.initialized2 = false;
    }

    /**
     * Matches the 2D projection to scissorRect, so drawing at (0, 0) with its width and height
     * covers the view.
     */
    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        this.spriteBatch.projection.setToOrtho2D(this.scissorRect.width, this.scissorRect.height);
    }

    /**
     * True once phase 2's 10 seconds have passed.
     */
    @Override
    public boolean isDone() {
        return this.phase == 3;
    }
}
