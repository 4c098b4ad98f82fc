/*
 * Builds a modal dialog for one TimedRecord: it looks up the record's PetStats by key, optionally
 * starts a particle effect, picks sprite frames, and lays out the sprite window, a stats markup
 * label, a description line and a share button under a title with the formatted timestamp. Whether
 * the record is flagged decides the rain or spawn effect, the grayscale look, the faded table and
 * the title string. The particle layer and the fallback sprite bundle go into renderQueue, which
 * dispose releases once. paintContent ends the shared sprite batch, draws the particles into a
 * scissored region derived from cellWindow with the shared camera reconfigured, then restarts the
 * batch and restores the viewport.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

import app.core.PetStatsText;


import java.util.HashMap;

import java.util.Date;
public final class ShinyEncounterScreen extends ViewBase2 {
	public static final int DEFAULT_FLAG = 0;

	/**
	 * dispose casts every entry to Disposable2, so only disposable objects may be added.
	 */
	public final ArrayBase renderQueue = new ArrayBase();
	public final FloatRect offscreenBuffer = new FloatRect();
	public final FloatRect screenBuffer = new FloatRect();
	/**
	 * Set by the first dispose so later calls return at once and paintContent stops drawing.
	 */
	public boolean disposed = false;
	public final PetStats encounter;
	public EffectsLayer shinyParticles;
	public ParticleEffectExt particleEffect;
	public BoardRenderer[] pokemonSprites;
	public final SpriteLabel cellWindow;
	public final Button3 shareButton;
	public final TextLabel3 markupLabel;

	public ShinyEncounterScreen(TimedRecord cell) {
		super(true, true);
		// Null when the key is absent, which leaves the markup text unset and the label hidden.
		this.encounter = (PetStats) ((HashMap) AppState.licenseState.keyboard.secondary).get(cell.key);
		AppState.initPlatform();
		setStyleName("encounter-counter-shiny");
		modal = true;
		setFrameType(1);

		setAction(new ReportTask2(cell, 2));

		boolean incomplete = !cell.flagged;
		if (DateFormats.particlesEnabled) {
			shinyParticles = new EffectsLayer(AppState.gameLoop.camera);
			shinyParticles.load(AppState.prefs.archive);
			renderQueue.add(shinyParticles);
			// Unflagged records get rain; flagged ones get the s variant when enabled, otherwise
			// the plain spawn effect.
			String effectName = incomplete ? "weather/rain" : cell.enabled ? "custom/spawn_s_shiny_cont" : "custom/spawn_shiny_cont";
			particleEffect = shinyParticles.loadEffect(effectName);
			// Clearing before adding leaves the loaded effect as the layer's only effect.
			if (particleEffect != null) {
				particleEffect.start();
				shinyParticles.clearEffects();
				shinyParticles.addEffect(particleEffect);
			}
		}

		TableWidget2 root = new TableWidget2();
		AppState.initPlatform();
		FlexLayout rootLayout = root.model;
		rootLayout.defaults.padRight(15F);
		rootLayout.defaults.padLeft(15F);
		root.setStyleName("content");

		Unit3 code = ItemRegistry3.instance().findByCode(cell.flags);
		String itemName = code.getName(false);

		AppState.initPlatform();
		cellWindow = new SpriteLabel(882, 560, 0);

		AppState.initPlatform();
		IconFactory icons = IconFactory.INSTANCE;
		float scale = icons.getLayerValue((byte) 2, cell.getFlags());
		// A zero layer value falls back to 4; the scale is rounded when applied, e.g. 2.6 becomes
		// 3.
		if (scale == 0F) {
			AppState.initPlatform();
			scale = 4F;
		}
		short id = cell.getFlags();
		byte gen = cell.level;
		TextureCacheRegion[] frames = icons.loadTiles(gen, id, true);
		// Taken before frames may be nulled, as the last fallback for the window; this assumes
		// loadTiles returns at least one region.
		TextureCacheRegion staticFrame = frames[0];
		// pokemonSprites is still null at this point in the constructor, so a bundle is built
		// whenever isVisible returns false.
		if (pokemonSprites == null && !icons.isVisible(gen, cell.getFlags(), false, true)) {
			pokemonSprites = new BoardRenderer[1];
			pokemonSprites[0] = icons.createBundle(cell.getFlags(), false, cell.level, true, 0);
			pokemonSprites[0].setScale(Math.round(scale));
			if (!cell.flagged) {
				BoardRenderer sprite = pokemonSprites[0];
				sprite.desaturated = true;
				sprite.advance = false;
			}
			renderQueue.addAll(pokemonSprites);
		}
		int[] anim;
		// Only flagged, special records keep their frames and durations; otherwise frames is
		// dropped so atlas animation cannot be chosen.
		if (cell.flagged && icons.isSpecial(gen, cell.getFlags(), false, true)) {
			anim = icons.getLevels(gen, cell.getFlags(), false, true);
		} else {
			frames = null;
			anim = null;
		}

		AnimatedSprite animatedSprite = cellWindow.model;
		if (cell.visible) {
			animatedSprite.scale = 1.15f;
			animatedSprite.tintColor = FrostSpell.HIGHLIGHT;
			animatedSprite.shaderParam = 0.8F;
			animatedSprite.shaderScale = 1.5F;
		}
		animatedSprite.grayscale = !cell.flagged;
		// More than two frames play ping-pong with the durations, else the bundle is used if
		// built, else the static frame; e.g. a flagged special record with 4 frames animates, with
		// 2 it falls through.
		if (frames != null && frames.length > 2) {
			animatedSprite.setAtlasFrames(frames);
			animatedSprite.setFrameDurations(anim);
			animatedSprite.pingPong = true;
		} else if (pokemonSprites != null) {
			animatedSprite.setFrameSources(pokemonSprites[0]);
		} else {
			animatedSprite.setAtlasFrames(staticFrame);
		}
		// Compensates for the 1.15 scale: e.g. a scaled width of 200 lowers offsetX by 15.
		if (cell.visible)
			animatedSprite.setOffset((int) (animatedSprite.offsetX - animatedSprite.getScaledWidth() * 0.075f), (int) (animatedSprite.offsetY - animatedSprite.getScaledHeight() * 0.15f));

		shareButton = new Button3(Strings2.get(8193));
		shareButton.setStyleName("button-share");
		shareButton.addListener(new ResultHandler(this, 26, cell));
		markupLabel = new TextLabel3((TextStyle) null);
		markupLabel.setStyleName("cell-markup");
		if (encounter != null) {
			// Every "31" turns green and a 0 after a non-digit, or a leading "0/", turns red, e.g.
			// "31/0/12" becomes "[#6fb76f]31[]/[#ff6666]0[]/12".
			final StringBuilder sb = DuelUtils.newBuilderWith(DuelUtils.concatStrings(Strings2.get(1849)
					+ " "
					+ PetStatsText.describe(encounter).replace("31", "[#6fb76f]31[]").replaceAll("([^0-9])0", "$1[#ff6666]0[]").replaceAll("^0/", "[#ff6666]0[]/"), "\n"));
			DuelUtils.appendLocalized(1805, sb, " ");
			markupLabel.setText(sb.append(encounter.nature.getLabel()).toString());
		}

		TableWidget2 cellTable = new TableWidget2();
		FlexLayout cellTableLayout = cellTable.model;
		// Unflagged records use string 8158 and flagged ones 8194, with character name and item
		// name swapped between them.
		String text = incomplete
				? Strings2.format(8158, AppState.licenseState.character.dataName, itemName)
				: Strings2.format(8194, itemName, AppState.licenseState.character.dataName);
		AppState.initPlatform();
		setTitle(text + "    " + DateFormats.getFont(3).format(Date.from(cell.timestamp)));
		cellTableLayout.add(cellWindow).pad(40);
		if (incomplete) {
			// Unflagged records draw their sprite table at 40% alpha.
			ColorFader fader = new ColorFader(new OwnerElapsedTimer(cellTable));
			fader.setAlpha(0.4F);
			cellTable.fader = fader;
		}
		rootLayout.add(cellTable);

		rootLayout.row();
		AppState.initPlatform();

		TableWidget2 table3 = new TableWidget2();
		FlexLayout table3Layout = table3.model;
		Cell2 markupCell = table3Layout.add(markupLabel);
		markupCell.padLeft(50F);
		markupCell.padRight(50F);
		// The owner's resource string is filled with count, item name, priority and the owner's
		// own string, in that order.
		table3Layout.createLabelItem(Strings2.format(cell.owner.resourceId, new String[]{String.valueOf(cell.count), itemName, String.valueOf(cell.priority), Strings2.get(cell.owner.stringId)}), "cell");
		// The expanding empty widget takes the spare width, pushing the share button to the end of
		// the row.
		table3Layout.add(new Widget()).expand();
		table3Layout.add(shareButton).padLeft(25F);
		rootLayout.add(table3).expand();

		TaskGraph executor = new TaskGraph(this);
		executor.scheduleFor(shareButton);
		executor.scheduleRunnable(new ScreenTask(this, 3));
		attach(executor);

		setContent(root);
	}

	@Override
	public void release() {
		super.release();
		shareButton.reset();
	}

	@Override
	public void refresh() {
		super.refresh();
		AppState.initPlatform();
		relayout();
	}

	@Override
	public void dispose() {
		// Guards against a second dispose releasing renderQueue entries twice.
		if (disposed)
			return;
		disposed = true;
		super.dispose();
		for (Object obj : renderQueue)
			((Disposable2) obj).dispose();
	}

	@Override
	public void paintContent(DrawContext buf) {
		super.paintContent(buf);
		// Set before the disposed check, so the label tracks encounter even after dispose.
		markupLabel.setVisible(encounter != null);

		if (disposed) {
			return;
		}
		if (pokemonSprites != null) {
			// Posts a new task on every paint while a sprite bundle exists.
			ServiceRegistry2.soundPool.post(new ScreenTask(this, 4));
		}
		if (DateFormats.particlesEnabled) {
			if (shinyParticles != null) {
				if (!disposed) {
					SpriteBatch batch = AppState.gameLoop.layoutPass;
					Viewport camera = AppState.gameLoop.viewport;
					// The batch must end before particle rendering and begin again afterwards; the
					// scissor pop and camera.apply then undo the setup in reverse order.
					batch.end();
					DeferredQueueRunner pfx = AppState.gameLoop.queueRunner;
					PoseNode builder = AppState.gameLoop.camera;
					AppState.initPlatform();
					// The region starts at two thirds of the window's top and is twice its size,
					// e.g. top 300 gives y 200.
					offscreenBuffer.set(0, cellWindow.top - cellWindow.top/3F, cellWindow.width * 2, cellWindow.height * 2);
					builder.turnAngle = -8;
					builder.spin = -7;
					builder.zoom = offscreenBuffer.width;
					builder.viewportOffset = offscreenBuffer.height;
					AppState.initPlatform();
					builder.heightOffset = 0.5f;
					builder.moveTo(0, 0, 2);
					// Maps the region through the batch transform into screenBuffer, which becomes
					// the scissor area.
					camera.applyTransform(batch.transformMatrix, offscreenBuffer, screenBuffer);
					ScissorUtils.pushScissor(screenBuffer);
					// Values are divided by pixelScale and y is flipped against viewHeight, e.g.
					// viewHeight 800, y 200, height 400 and scale 2 give 100.
					ScaleUtils.applyMargins((int) (offscreenBuffer.x / AppState.gameLoop.pixelScale),
							(int) (((int) camera.viewHeight - offscreenBuffer.y - offscreenBuffer.height) / AppState.gameLoop.pixelScale),
							(int) (offscreenBuffer.width / AppState.gameLoop.pixelScale),
							(int) (offscreenBuffer.height / AppState.gameLoop.pixelScale));
					// Must follow the camera changes and precede pfx.begin so the particles use
					// the new view.
					builder.updateProjection(true);
					pfx.begin(builder);
					shinyParticles.begin();
					shinyParticles.update();
					shinyParticles.draw();
					shinyParticles.end();
					pfx.render(shinyParticles);
					pfx.end();
					batch.begin();
					ScissorUtils.popScissor();
					camera.apply(false);
				}
			}
		}
	}
}
