/*
 * Shows an 8-by-6 tile-placement puzzle whose board, cursor and 16 pieces are rendered from
 * archive entries at construction. Each PipeTile's type and orientation act as its current column
 * and row. onInput moves the cursor and places, drags or rotates pieces, while update repositions
 * sprites each frame and checks whether every piece is back at its base cell with zero angle. Once
 * that holds, animState steps through a white fade in, a fade out and a short hold before
 * ActionCallback case 3 is posted. Positions depend on the integer scale from updateScale and the
 * centering from boardOffsetX.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class PuzzleScreen extends ViewBase2 implements DialogListener {
	public final byte tileTheme;
	public final int levelIndex;
	public final Texture boardTexture;
	public final SpriteLabel frameLayer;
	public final Texture pieceTexture;
	public final SpriteLabel cursorActor;
	public final ResizableButton menuPanel;
	public int cursorCol, cursorRow; // 0–7, 0–5
	/**
	 * Integer zoom factor for the 256x192 board, never below 1; recomputed by updateScale.
	 */
	public int scale;
	// anim: 0 playing, 1 fade in, 2 fade out, 3 hold, 4 close
	public int animState = 0;
	public PipeTile selectedPiece = null;
	public PipeTile draggedPiece;
	public final PipeTile[] pieces = new PipeTile[16];
	public float fadeAlpha = 0f;
	public final ColorValue fadeTint = new ColorValue(0);
	public float holdTimer = 0f;
	public PuzzleScreen(byte tileTheme, short levelIndex) {
		super(true, true);
		AppState.initPlatform();
		setStyle("base-frame-padded");
		setText("");
		setPadding(1);
		this.focusable = false;
		setClickListener(new ActionCallback(this, 1));
		this.tileTheme = tileTheme;
		this.levelIndex = levelIndex;
		// All board art comes from one archive. Entries 10–12 build the board, 13 the cursor, and
		// 0 and 8 the piece palette and renderer. The piece image is entry levelIndex + 4, so
		// level 2 reads entry 6.
		Archive archive = new Archive(AppState.prefs.archive.fileSystem.open("/a/1/7/2"));
		PaletteDecoder boardPalette = new PaletteDecoder(archive.readEntry(10));
		ImageDecoder boardImage = new ImageDecoder(archive.readEntry(11), false);
		BitmapComposer boardComposer = new BitmapComposer(archive.readEntry(12), false);
		Bitmap2 bgBmp = boardComposer.compose(boardPalette, boardImage);
		boardTexture = new Texture(bgBmp);
		frameLayer = new SpriteLabel();
		frameLayer.lockState.locked = true;
		frameLayer.model.setTextures(boardTexture);
		addChild(frameLayer);
		bgBmp.dispose();
		BitmapComposer cursorComposer = new BitmapComposer(archive.readEntry(13), false);
		Bitmap2 cursorBmp = cursorComposer.compose(boardPalette, boardImage);
		pieceTexture = new Texture(cursorBmp);
		cursorActor = new SpriteLabel();
		cursorActor.lockState.locked = true;
		cursorActor.model.setFrames(
			new Frame2(pieceTexture, 32, 32)
			, new Frame2(pieceTexture, 32, 0, 32, 32));
		cursorBmp.dispose();
		PaletteDecoder piecePalette = new PaletteDecoder(archive.readEntry(0));
		ImageDecoder pieceImage = new ImageDecoder(archive.readEntry((levelIndex + 4)), false);
		Renderer pieceRenderer = new Renderer(archive.readEntry(8), false);
		// A second palette copy, with entry [2][12] forced to opaque white, renders the highlight
		// variant of each piece.
		GrayscaleFilter highlightPalette = new PaletteDecoder(archive.readEntry(0));
		highlightPalette.pixels[2][12] = new Color2(255, 255, 255, 255);
		// Frame i of the piece image is rendered once with each palette into a 32x32 bitmap,
		// giving every PipeTile a colored and a white version; both bitmaps are freed once the
		// tile is built.
		for (int i = 0; i < 16; i++) {
			Bitmap2 bmpColor = pieceRenderer.render(pieceImage, piecePalette, i, 32, 32, 0);
			Bitmap2 bmpWhite = pieceRenderer.render(pieceImage, highlightPalette, i, 32, 32
				, 0);
			pieces[i] = new PipeTile(this, i, bmpColor, bmpWhite);
			bmpColor.dispose();
			bmpWhite.dispose();
		}
		addChild(cursorActor);
		menuPanel = new ResizableButton();
		AppState.initPlatform();
		menuPanel.addListener(new ActionCallback(this, 2));
		AssetBank assets = AssetBank.getInstance();
		menuPanel.sizer.setFrames(assets.closeIcon);
		addChild(menuPanel);
		updateScale();
	}

	@Override
	public void update(DrawContext canvas) {
		super.update(canvas);
		if (!isAttached()) {
			DialogRegistry.register(this);
		}
		// The puzzle counts as solved only when all 16 tiles sit at their base type and
		// orientation with no rotation angle left.
		boolean allInPlace = true;
		PipeTile[] tiles = pieces;
		int tileCount = tiles.length;
		for (int index = 0; index < tileCount; index++) {
			PipeTile tile = tiles[index];
			tile.updateSprites();
			if (tile.type != tile.baseType
				|| tile.orientation != tile.baseOrientation
				|| tile.angle != 0f) {
				allInPlace = false;
			}
		}
		switch (animState) {
			case 0 : {
				if (allInPlace) {
					animState = 1;
					// Solving hides the cursor and starts the fade; no later state leads back to
					// 0.
					removeChild(cursorActor);
				}
				break;
			}
			case 1 : {
				fadeAlpha += ServiceRegistry2.networkClient.deltaTime;
				if (fadeAlpha > 1f) {
					fadeAlpha = 1f;
					animState = 2;
				}
				// Alpha is scaled to 0–255 and narrowed to a byte, so 1.0 gives 255 (stored as -1)
				// and 0.5 gives 127. Setting r, g and b to -1 makes the tint white.
				byte fadeByte = ((byte) (fadeAlpha * 0xff));
				fadeTint.r = -1;
				fadeTint.g = -1;
				fadeTint.b = -1;
				fadeTint.a = fadeByte;
				break;
			}
			case 2 : {
				fadeAlpha -= ServiceRegistry2.networkClient.deltaTime;
				if (fadeAlpha < 0f) {
					fadeAlpha = 0f;
					animState = 3;
				}
				byte fadeByte = ((byte) (fadeAlpha * 0xff));
				fadeTint.r = -1;
				fadeTint.g = -1;
				fadeTint.b = -1;
				fadeTint.a = fadeByte;
				break;
			}
			case 3 : {
				holdTimer += ServiceRegistry2.networkClient.deltaTime;
				if (holdTimer > 0.25f) {
					animState = 4;
				}
				break;
			}
			case 4 : {
				// State 4 has no exit here, so ActionCallback case 3 is posted on every update
				// from then on.
				ServiceRegistry2.soundPool.post(new ActionCallback(this, 3));
				break;
			}
		}
		int offsetX = boardOffsetX();
		int left = getInnerX();
		int px = ConversionUtils.multiplyAndAddOffsets((cursorCol * 32), scale, left, offsetX);
		int top = getInnerY();
		// Row 2 at scale 3 places the cursor 192 pixels below the inner top.
		int py = (top + ((cursorRow * 32) * scale));
		cursorActor.setPosition(px, py);
		cursorActor.model.scale = scale;
		frameLayer.setPosition((getInnerX() + offsetX), getInnerY());
		frameLayer.model.scale = scale;
		ResizableButton panel = menuPanel;
		// The close button sits 10 pixels right of the 256 * scale board and 10 below its top. It
		// is 32 * scale square, with its sprite drawn at 0.75 of the scale.
		panel.setPosition(
			getInnerX() + ((256 * scale) + 10) + offsetX
			, getInnerY() + 10);
		panel.setOrigin((32 * scale), (32 * scale));
		panel.setSize((32 * scale), (32 * scale));
		AnimatedSprite sprite = panel.sizer;
		sprite.anchorMode = 1;
		sprite.scale = ((float) (scale * 0.75));
	}

	public PipeTile findOverlappingPiece(PipeTile ignored) {
		for (PipeTile tile : pieces) {
			// A tile occupies the cursor cell when its type equals the column and its orientation
			// equals the row. The first such tile other than ignored is returned, or null if there
			// is none.
			if ((tile != ignored && tile.type == cursorCol)
				&& tile.orientation == cursorRow) {
				return tile;
			}
		}
		return null;
	}

	public void moveLayerToTop(SpriteLabel layer) {
		int index = indexOf(layer);
		if (index < 0) {
			return;
		}
		int last = (getChildCount() - 1);
		if (index < last) {
			moveChild(index, last);
		}
	}

	public void setCursorFromScreen(int mouseX, int mouseY) {
		// Points left of or above the board are ignored rather than clamped.
		if (((mouseX - getInnerX()) - boardOffsetX()) < 0) {
			return;
		}
		if ((mouseY - getInnerY()) < 0) {
			return;
		}
		// Divides out the zoom, then the 32-pixel cell: at scale 2, a local x of 100 gives 50,
		// then column 1. Cells past column 7 or row 5 leave the cursor unchanged.
		int col = (((mouseX - getInnerX()) - boardOffsetX()) / scale) / 32;
		int row = ((mouseY - getInnerY()) / scale) / 32;
		if (col > 7 || row > 5) {
			return;
		}
		cursorCol = col;
		cursorRow = row;
	}

	public void updateScale() {
		Viewport viewport = AppState.gameLoop.viewport;
		int w = ((int) (viewport.viewWidth));
		int h = ((int) (viewport.viewHeight));
		AppState.initPlatform();
		// Picks the largest whole zoom that fits 256x192 into the viewport. 1280x720 gives min(5,
		// 3) = 3, and a viewport smaller than the board still gets 1.
		int scaleX = (w / 256);
		int scaleY = (h / 192);
		scale = Math.min(scaleX, scaleY);
		if (scale < 1) {
			scale = 1;
		}
		AppState.initPlatform();
	}

	public int boardOffsetX() {
		AppState.initPlatform();
		// Centers the board in the viewport width, not the parent's: half the viewport minus half
		// the frame's scaled width.
		return ((((int) (AppState.gameLoop.viewport.viewWidth)) / 2) - (frameLayer.model.getScaledWidth() / 2))
			;
	}

	@Override
	public void onLayout(DrawContext canvas) {
		super.onLayout(canvas);
		DialogRegistry.register(this);
		updateScale();
		int parentLeft = parent.getInnerX();
		int posX = DuelUtils.scaleIndex(
			parent.getWidth(), width, 2, parentLeft);
		int parentTop = parent.getInnerY();
		setPosition(
			posX
			, DuelUtils.scaleIndex(parent.getHeight(), height, 4
				, parentTop));
	}

	@Override
	public void refresh() {
		updateScale();
		AppState.initPlatform();
		if (cache != null) {
			rebuildLayout();
		}
		super.refresh();
	}

	@Override
	public void dispose() {
		super.dispose();
		boardTexture.dispose();
		pieceTexture.dispose();
		for (PipeTile tile : pieces) {
			tile.dispose();
		}
	}

	@Override
	public void render(DrawContext canvas, int mouseX, int mouseY, int button) {
		if (draggedPiece != null) {
			draggedPiece.primarySprite.model.drawCentered(mouseX
				, mouseY);
			draggedPiece.secondarySprite.model.drawCentered(mouseX
				, mouseY);
		}
	}

	/** Can the player place a piece at this cell? */
	public static boolean isPlaceable(int tileType, int orientation) {
		// Columns 1–6 are allowed except their top and bottom corners. So (1,0), (6,0), (1,5) and
		// (6,5) return false and (2,0) returns true, while columns 0 and 7 are always false.
		return tileType >= 1 && tileType <= 6
			&& !((tileType == 1 && orientation == 0)
				|| (tileType == 6 && orientation == 0))
			&& !((tileType == 1 && orientation == 5)
				|| (tileType == 6 && orientation == 5));
	}

	@Override
	public boolean onInput(KeyEvent2 event) {
		if (event.isPointer()) {
			// Pointer events are always consumed; type 3 moves the cursor to the cell under the
			// pointer.
			if (event.type == 3) {
				setCursorFromScreen(event.x, event.y);
			}
			if (event.isPressed()) {
				// A press picks the piece under the cursor unless it is blocked, and clears dirty2
				// on both its sprites. A press during a drag only updates the cursor.
				if (draggedPiece == null) {
					PipeTile tile = findOverlappingPiece(null);
					draggedPiece = tile;
					if (tile != null && !tile.blocked) {
						tile.primarySprite.dirty2 = false;
						tile.secondarySprite.dirty2 = false;
					} else {
						draggedPiece = null;
					}
				} else {
					setCursorFromScreen(event.x, event.y);
				}
			}
			if (event.isRelease()) {
				if (draggedPiece != null) {
					PipeTile occupant = findOverlappingPiece(draggedPiece);
					// On release, the piece moves to the cursor cell if that cell is free and
					// placeable; otherwise the cursor snaps back to the piece. dirty2 is restored
					// in both cases.
					if (occupant == null
						&& isPlaceable(cursorCol, cursorRow)) {
						draggedPiece.type = cursorCol;
						draggedPiece.orientation = cursorRow;
						draggedPiece.updateSprites();
					} else {
						cursorCol = draggedPiece.type;
						cursorRow = draggedPiece.orientation;
					}
					draggedPiece.primarySprite.dirty2 = true;
					draggedPiece.secondarySprite.dirty2 = true;
				}
				draggedPiece = null;
			}
			return true;
		} else if (ConversionUtils.isFlagEnabled(event.type) && event.isKeyDown()
			&& animState == 0) {
			// Keys act only while the puzzle is unsolved (animState 0); after that they are
			// consumed without effect.
			int key = event.keyCode;
			if (DateFormats.matchesInput(key, ActionTypes.CLOSE)) {
				// With no selection, close asks for confirmation. With a selection, it drops the
				// piece into the cursor cell when that cell is free and placeable, and deselects
				// it either way.
				if (selectedPiece == null) {
					App.instance.show(new ConfirmDialog8(
						"Do you want to close the puzzle?"
						, new ActionCallback(this, 0), this));
				} else {
					PipeTile occupant = findOverlappingPiece(selectedPiece
						);
					if (occupant == null
						&& isPlaceable(cursorCol, cursorRow)) {
						selectedPiece.type = cursorCol;
						selectedPiece.orientation = cursorRow;
					}
					selectedPiece = null;
				}
				return true;
			} else if (DateFormats.matchesInput(key, ActionTypes.ROTATE_LEFT)
				|| DateFormats.matchesInput(key, ActionTypes.ROTATE_RIGHT)) {
				PipeTile target = selectedPiece;
				if (target == null) {
					target = (findOverlappingPiece(null));
					if (target == null) {
						return true;
					}
				}
				// Rotates the selected piece, or else the one under the cursor, rightward only
				// when the key matches ROTATE_RIGHT. This branch does not return, so the key is
				// then tested against SELECT and the arrow keys.
				PipeTile.rotateBy(target, DateFormats.matchesInput(key
					, ActionTypes.ROTATE_RIGHT));
			}
			if (DateFormats.matchesInput(key, ActionTypes.SELECT)) {
				PipeTile current = selectedPiece;
				// Select picks an unblocked piece under the cursor and moves its two sprites, then
				// the cursor, to the last child slots. If a piece is already selected, it rotates
				// that piece right instead.
				if (current == null) {
					PipeTile candidate = findOverlappingPiece(null);
					if (candidate != null && !(candidate.blocked)) {
						selectedPiece = candidate;
						moveLayerToTop(candidate.primarySprite);
						moveLayerToTop(candidate.secondarySprite);
						moveLayerToTop(cursorActor);
					}
				} else {
					PipeTile.rotateBy(current, true);
				}
				return true;
			} else if (DateFormats.matchesInput(key, ActionTypes.UP)) {
				// The arrow keys keep the cursor within columns 0–7 and rows 0–5.
				if (cursorRow > 0) {
					--cursorRow;
				}
				return true;
			} else if (DateFormats.matchesInput(key, ActionTypes.DOWN)) {
				if (cursorRow < 5) {
					++cursorRow;
				}
				return true;
			} else if (DateFormats.matchesInput(key, ActionTypes.LEFT)) {
				if (cursorCol > 0) {
					--cursorCol;
				}
				return true;
			} else if (DateFormats.matchesInput(key, ActionTypes.RIGHT)) {
				if (cursorCol < 7) {
					++cursorCol;
				}
				return true;
			}
		}
		return true;
	}
}
