/*
 * Builds a scene around a unit. The constructor loads an animated model from archive "/a/1/3/0",
 * places it with a per-map offset, registers it and starts a base animation plus an overlay chosen
 * by the unit's type id. fillShorts reacts only to arrays starting with 382: it recomputes the
 * same per-map position, creates an InputGate stored as the pending move, calls rootScreen.onShot
 * and sets the camera tween callback with that gate.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import app.core.Vector32;

public final class CreatureModelScreen extends WorldScene {
	/**
	 * Receives the onShot call and the camera tween callback from fillShorts.
	 */
	public final AbstractWorldRenderer rootScreen;

	// reused when rotating the bounds
	public static final Matrix4 scratchMatrix = new Matrix4();

	public CreatureModelScreen(PlayerUnit2 unit, AbstractWorldRenderer rootScreen) {
		super(unit);
		this.rootScreen = rootScreen;

		NdsRom p = AppState.prefs.archive;
		Archive archive = new Archive(p.fileSystem.open("/a/1/3/0"));
		BinaryFile anim = BinaryFile.parse(archive.entry(0).buildBuffer(false));
		// Receives entries 2 to 35 in order: 14 sprite sheets, then 20 chunk files.
		final ArrayBase buf = new ArrayBase(36);
		for (int i = 2; i<16; i++)
			buf.add(SpriteSheetLoader.parse2(archive.entry(i).buildBuffer(false)));
		for (int i = 16; i<36; i++)
			buf.add(ChunkFile.parse4(archive.entry(i).buildBuffer(false)));
		BtxFileReader spr = new BtxFileReader(archive.entry(1).buildBuffer(false), false, false);
		AnimLoader al = AnimLoader.getInstance();
		AnimModel biped = AnimLoader.createAnimModel(anim.sections[0], spr.primaryBlock, buf, 1, true, false, false);

		// Each offset is added to both the transform and the bound corners so the bounds follow
		// the model; map ids without a case use the default offset.
		switch (unit.map.mapId) {
			default:
				biped.transform.translate(2.125f, -0.01f, 0.6f);
				biped.bounds.min.add(2.125f, -0.01f, 0.6f);
				biped.bounds.max.add(2.125f, -0.01f, 0.6f);
				break;
			case 137:
				biped.transform.translate(2.125f, -0.01f, 0.7f);
				biped.bounds.min.add(2.125f, -0.01f, 0.7f);
				biped.bounds.max.add(2.125f, -0.01f, 0.7f);
				break;
			case 138:
				biped.transform.translate(1.875f, -0.01f, 0.5f);
				biped.bounds.min.add(1.875f, -0.01f, 0.5f);
				biped.bounds.max.add(1.875f, -0.01f, 0.5f);
				break;
			case 12:
			case 139:
				biped.transform.translate(0.25f, -0.01f, 2.125f);
				biped.transform.rotate(Vector32.Y, 90);
				// The bounds are rotated before they are offset because the transform translates
				// and then rotates, so model points are turned first and shifted second.
				biped.bounds.transform(scratchMatrix.idt().rotate(Vector32.Y, 90));
				biped.bounds.min.add(0.25f, -0.01f, 2.125f);
				biped.bounds.max.add(0.25f, -0.01f, 2.125f);
				break;
		}
		// Run after every branch so the bounds are rebuilt from the final min and max corners.
		biped.bounds.updateBounds(biped.bounds.min, biped.bounds.max);
		registerChild(biped);
		// Maps the unit type to the overlay animation index, e.g. type 90 or 92 gives 12; unlisted
		// types give 0, the same index as the base animation.
		int overlay = switch (unit.getTypeId()) {
			case 51: yield 12;
			case 27: yield 10;
			case 91: yield 13;
			case 90, 92: yield 12;
			case 131, 132, 133: yield 16;
			case 159: yield 22;
			case 366, 369: yield 18;
			case 372: yield 19;
			case 375, 379: yield 20;
			case 251, 252: yield 11;
			case 318: yield 8;
			case 320: yield 9;
			default: yield 0;
		};
		// base animation first, then the overlay for this model
		biped.speed = 0.25f;
		biped.playAnimation(0, true, null);
		biped.playAnimation(overlay, true, null);
	}

	@Override
	public void fillShorts(short[] arr) {
		// Any array whose first value is not 382 is ignored.
		if (arr[0] == 382) {
			Vector32 pos = new Vector32();
			int heading = 0;
			// Same per-map offsets as the constructor, except the default y is 0; y is overwritten
			// with 0.5 below anyway.
			switch (((PlayerUnit2) this.map).map.mapId) {
				default:
					pos.set(2.125f, 0, 0.6f);
					break;
				case 137:
					pos.set(2.125f, -0.01f, 0.7f);
					break;
				case 138:
					pos.set(1.875f, -0.01f, 0.5f);
					break;
				case 12:
				case 139:
					pos.set(0.25f, -0.01f, 2.125f);
					// Only the two maps whose model was rotated 90 degrees pass a nonzero heading
					// to onShot.
					heading = 16383;
					break;
			}
			pos.y = 0.5f;
			// Example: map 137 gives (2.125, 0.5, 0.7), which scales to (8.5, 2, 2.8).
			pos.scale(4);
			InputGate gate = new InputGate(this);
			// The same gate is published as the pending move before onShot and then handed to the
			// tween callback.
			AppState.licenseState.pendingMove = gate;
			int norm = 8;
			this.rootScreen.onShot(false, (short)0, (short)heading, (float)norm, pos.x, pos.y, pos.z, (short)36);
			this.rootScreen.cameraTween.callback = new StateHolder(this, gate, 10);
		}
	}
}
