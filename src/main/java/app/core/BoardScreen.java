/*
 * Runs a 5x5 board screen: the constructor decodes archive entries into textures and frames,
 * builds a GameAssets holder with 25 slots, two emitters and a MenuCursor, then adds 25 cell
 * buttons, two side buttons, four 2x2 buttons and a background as children. Each draw activates
 * the screen if needed, starts frame sequences for newly active cells, steps both emitter counters
 * toward their targets, and paints the board with the assets' own sprite batch in a 256x284 layout
 * scaled by `scale`. `refresh` places the buttons on that same layout, so drawing and hit areas
 * line up. `handleInput` maps key navigation onto cursor moves, mode changes, mark toggles and
 * `playTurn`, which alternates `phase` between 0 and 1.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

import java.text.NumberFormat;

/**
 * Owns one GameAssets and its cursor for its whole life; the assets are built only in the
 * constructor and released in onDetach.
 */
public final class BoardScreen extends ViewBase2 implements DialogListener {

    public static final int startPhase = 0;

    /**
     * Layout multiplier: one layout unit is `scale` screen pixels. It starts at 3 and is
     * recomputed by updateScale from the view size, never below 1.
     */
    public int scale = 2;

    /**
     * Last `stateSource.dim` shown in the title. It starts at 0, so the title stays "" until dim
     * first differs from 0 while the assets are idle.
     */
    public int lastCount = 0;

    /**
     * Same object as `assets.cursor`. Its `column` is passed as the first cellAt index and its
     * `row` as the second; `row == 5` is past the grid and selects the side panel.
     */
    public final MenuCursor board;

    public final GameAssets assets;

    /**
     * Top-left of the 256x284 layout in widget coordinates, set by refresh.
     */
    public final Vector2 origin = new Vector2();

    /**
     * Layout rectangle in widget coordinates; draw uses it for the camera size and the scissor
     * area.
     */
    public final FloatRect viewport = new FloatRect();

    public final Background menu;

    /**
     * Index `row * 5 + col`; refresh places each button over the 24x24 cell drawn at layout
     * (col*32+8, row*32+8).
     */
    public final ResizableButton[] cells;

    public final ResizableButton restartButton;

    public final ResizableButton helpButton;

    /**
     * Index `j * 2 + i`, laid out as a 2x2 block at layout x 200/224, y 78/102, the same spots as
     * the mark quadrant textures drawn in mode > 0.
     */
    public final ResizableButton[] arrowButtons;

    /**
     * Only 0 or 1: playTurn runs the clearing step in phase 0 and the column sweep in phase 1,
     * then flips it.
     */
    public int phase = 0;

    /**
     * `n` becomes the cursor's pageIndex and both the phase and the index of emitter 1, so that
     * counter starts settled at `n` and no count-up plays on first draw.
     */
    public BoardScreen(int n) {
        super(true, false);
        this.setBackHandler(new BoardScreenAction(this, 0));

        var color = new ColorValue((byte) 0xFF, (byte) 0xFF, (byte)0xFF,(byte)0xFF);
        var action = new WidgetAnimationHost(this);
        ((Widget) this).fader = new ColorFader(action,color);
        AppState.initPlatform();
        // Stays in effect only until onAttach calls updateScale; the assets' zoom is copied from
        // it further down.
        scale = 3;
        setFrameStyle("monster-frame-mobile");
        var att = GameAssets.shared;
        var cc = this.scale;
        // The array sizes fix later ranges: 25 slots for a 5x5 grid, 40 item textures filled by
        // the sprite loop, 10 digit frames so a digit index must be 0..9, and 4 arrow rows chosen
        // by cell level.
        GameAssets created = new GameAssets();
        created.spriteBatch = new FlippedSpriteBatch();
        created.dotFrames = new Frame2[4];
        created.digitFrames = new Frame2[10];
        created.largeFrames = new Frame2[10];
        created.itemTextures = new Texture[40];
        created.arrowFrames = new Frame2[4][];
        created.slots = new SlotState[25];
        created.emitters = new ParticleEmitterState[2];
        MenuCursor cursor = new MenuCursor();
        cursor.stage = 1;
        cursor.offset = 0;
        cursor.column = 0;
        cursor.row = 0;
        cursor.subColumn = 0;
        cursor.subRow = 0;
        cursor.mode = 0;
        cursor.pageIndex = 0;
        cursor.stateSource = new TileImage(1, cursor);
        // The timer is started here, at construction, not when the screen is attached.
        CountdownTimer timer = new CountdownTimer(60000);
        timer.start();
        cursor.timer = timer;
        created.cursor = cursor;
        created.flags = 0;
        created.zoom = cc;
        // Slots and emitters keep a back reference to `created`, which draw later reaches through
        // `owner` and `origin`.
        for (int i = 0; i < created.slots.length; ++i) {
            created.slots[i] = new SlotState(created, i);
        }
        for (int i = 0; i < created.emitters.length; ++i) {
            created.emitters[i] = new ParticleEmitterState(created, i);
        }

        // Entries 0, 1 and 10 are palettes, 2, 3 and 11 images, 4 and 6 maps, and 12 the sprite
        // sheet; each image is decoded against its matching palette.
        Archive archive = new Archive(AppState.prefs.archive.fileSystem.open("/a/2/6/4"));
        PaletteDecoder palette = new PaletteDecoder(archive.getEntry(0));
        PaletteDecoder sidePalette = new PaletteDecoder(archive.getEntry(1));
        PaletteDecoder spritePalette = new PaletteDecoder(archive.getEntry(10));
        ImageDecoder mainImage = new ImageDecoder(archive.getEntry(2), true);
        BitmapComposer boardMap = new BitmapComposer(archive.getEntry(4), true);
        ImageDecoder sideImage = new ImageDecoder(archive.getEntry(3), true);
        BitmapComposer frameMap = new BitmapComposer(archive.getEntry(6), true);
        // Each intermediate bitmap is disposed as soon as a Texture has been made from it, so only
        // the textures stay alive.
        Bitmap2 pixels = mainImage.toTexture(palette);
        created.primarySheet = new Texture(pixels);
        pixels.dispose();
        pixels = sideImage.toTexture(sidePalette);
        created.secondarySheet = new Texture(pixels);
        pixels.dispose();
        // Dot d is the 8x8 tile at primary-sheet x = 8 + 8d, y 8; for example d = 3 gives x 32.
        for (int i = 0; i < created.dotFrames.length; ++i) {
            created.dotFrames[i] = new Frame2(created.primarySheet, i * 8 + 8, 8, 8, 8);
        }
        // Digit d sits one row above the dots at y 0, so digit 9 is read from x 80.
        for (int i = 0; i < created.digitFrames.length; ++i) {
            created.digitFrames[i] = new Frame2(created.primarySheet, i * 8 + 8, 0, 8, 8);
        }
        for (int i = 0; i < created.largeFrames.length; ++i) {
            created.largeFrames[i] = new Frame2(created.secondarySheet, i * 16, 44, 16, 24);
        }
        // Frames 0-2 are shared by every row, while frames 3 and 4 use an x chosen by row: 0 gives
        // 88, 1 gives 160, 2 gives 136 and 3 gives 112. Draw indexes this as [cell level][tries]
        // with tries > 0, so a level must be 0..3 and tries 1..4.
        for (int i = 0; i < 4; ++i) {
            Frame2[] frames = new Frame2[5];
            frames[0] = new Frame2(created.primarySheet, 184, 0, 24, 24);
            frames[1] = new Frame2(created.primarySheet, 184, 24, 24, 24);
            frames[2] = new Frame2(created.primarySheet, 208, 0, 24, 24);
            int frameX = i == 1 ? 160 : i == 2 ? 136 : i == 3 ? 112 : 88;
            frames[3] = new Frame2(created.primarySheet, frameX, 24, 24, 24);
            frames[4] = new Frame2(created.primarySheet, frameX, 0, 24, 24);
            created.arrowFrames[i] = frames;
        }
        // The board bitmap is 200 pixels high and is drawn at layout y 0. The frame bitmap below
        // is 84 high and drawn at y 200, giving the 284-unit height that updateScale and refresh
        // reserve.
        Bitmap2 rendered = boardMap.compose(palette, mainImage);
        Bitmap2 boardPixels = new Bitmap2(rendered.getWidth(), 200, rendered.getFormat());
        boardPixels.drawPixmap(rendered, 0, 0);
        rendered.dispose();
        created.boardTexture = new Texture(boardPixels);
        boardPixels.dispose();
        rendered = frameMap.compose(sidePalette, sideImage);
        Bitmap2 framePixels = new Bitmap2(rendered.getWidth(), 84, rendered.getFormat());
        framePixels.pixmap.drawPixmap(rendered.pixmap, 0, 106, 0, 0, 256, 84);
        rendered.dispose();
        created.frameTexture = new Texture(framePixels);
        framePixels.dispose();
        ImageDecoder spriteImage = new ImageDecoder(archive.getEntry(11), true);
        Renderer sheet = new Renderer(archive.getEntry(12), true);
        // Each of the 40 sprites gets its own bitmap sized by computeBounds, and finishFrame runs
        // once after the last tile is rendered.
        for (int i = 0; i < 40; ++i) {
            Vector2 size = new Vector2();
            Vector2 offset = new Vector2();
            sheet.computeBounds(i, size, offset);
            Bitmap2 sprite = new Bitmap2((int) size.x, (int) size.y, PixelFormat.RGBA8888);
            sheet.renderTile(i, spriteImage, spritePalette, sprite, offset, null);
            created.itemTextures[i] = new Texture(sprite);
            sprite.dispose();
        }
        sheet.finishFrame();
        // Initial flag bits; draw compares later reads against this value to decide which messages
        // to post.
        created.flags = AppState.licenseState.serverConfig.getFlagValue((byte) 4, (short) 1495);
        this.assets = created;
        this.board = this.assets.cursor;
        this.board.pageIndex = n;
        this.assets.emitters[1].phase = n;
        this.assets.emitters[1].index = n;
        this.opaque = true;
        this.setTitle("");
        var pixmap = new Background();
        this.menu = pixmap;
        // Each cell button gets its grid row and column plus kind 0; the 2x2 buttons below use
        // kind 1.
        this.cells = new ResizableButton[25];

        for (int _n = 0; _n < 5; ++_n) {
            for (int i = 0; i < 5; ++i) {
                int n2 = _n * 5 + i;
                this.cells[n2] = new StepRecorder(this, _n, i);
                this.cells[n2].setOnClick(new CellClickRunnable(this, _n, i,0));
                this.addChild(this.cells[n2]);
            }
        }

        this.restartButton = new ResizableButton();
        // Action codes: 0 is the back handler, 1 and 2 are these buttons, and 3 is the confirm
        // dialog raised from handleInput.
        this.restartButton.setOnClick(new BoardScreenAction(this, 1));
        this.addChild(this.restartButton);
        this.helpButton = new ResizableButton();
        this.helpButton.setOnClick(new BoardScreenAction(this, 2));
        this.addChild(this.helpButton);
        this.arrowButtons = new ResizableButton[4];

        for (int _n = 0; _n < 2; ++_n) {
            for (int i = 0; i < 2; ++i) {
                int n2 = _n * 2 + i;
                this.arrowButtons[n2] = new ResizableButton();
                // The runnable gets the horizontal index `i` first and the vertical index `_n`
                // second, matching how refresh positions index `_n * 2 + i`.
                this.arrowButtons[n2].setOnClick(new CellClickRunnable(this, i, _n,1));
                this.addChild(this.arrowButtons[n2]); // add
            }
        }

        // Added last, after every button.
        this.addChild(this.menu);
    }

    @Override
    public final void draw(DrawContext dh) {
        if (!this.hasFocus()) {
            // Activate unless the focused chain already holds a matching node
            Widget node = App.instance;
            var ev = new ListBuffer(17);
            boolean covered = false;
            // If App.instance itself lacks focus the walk is skipped, so activation always happens
            // in that case.
            if (node.hasFocus()) {
                while (node != null) {
                    if (ev.evaluate(node)) {
                        covered = true;
                        break;
                    }
                    node = node.parent;
                }
            }
            if (!covered) {
                DialogRegistry.activate(this);
            }
        }

        super.draw(dh);
        // The title is rebuilt only when dim changes and the assets are idle; while busy,
        // lastCount stays unchanged, so the update is retried on a later frame.
        if (this.lastCount != this.board.stateSource.dim && !this.assets.isBusy()) {
            this.lastCount = this.board.stateSource.dim;
            var dw = Strings2.romText((byte) 4, TextStyle2.STANDARD, 39, 0, new ItemDescriptor((byte) 0, (byte) 3, this.lastCount));
            this.setTitle(dw);
        }

        CanvasState state = (CanvasState) dh.renderState;
        // The shared batch is ended because the board uses the assets' own sprite batch and
        // projection; the shared batch is restarted at the end of draw.
        state.batch.end();
        FloatRect view = this.viewport;

        // Each slot whose cell has turned active gets exactly one sequence, because `done` is set
        // before the sequence is built. The level > 0 path waits 0.198 + 4 x 0.1 = 0.598 s in
        // total, and the level-0 path waits 1.028 s. Only the level-0 path fires PhaseAction(3);
        // both end with frame 12 and FinishAction.
        for (SlotState k : this.assets.slots) {

            var assets = k.owner;
            var cell = assets.cursor.stateSource.cellAt(k.row, k.column);
            if (cell.active && !k.done) {
                k.done = true;
                // Read when the sequence is built, not when FinishAction runs, so later cell
                // changes do not alter the value passed.
                var flag1 = assets.cursor.stateSource.allCellsSingle();
                SceneBuilder21 builder = SceneBuilder21.obtain();
                builder.beginSequence();
                builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 0)));
                builder.delay(0.033F);
                builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 10)));
                builder.delay(0.066F);
                builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 13)));
                builder.delay(0.033F);
                builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 14)));
                builder.add(ListenerFactory.wrap(new PhaseAction(4)));
                builder.delay(0.066F);
                if (cell.level > 0) {
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 15)));
                    builder.delay(0.1F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 16)));
                    builder.delay(0.1F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 17)));
                    builder.delay(0.1F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 18)));
                    builder.delay(0.1F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 19)));
                } else {
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 1)));
                    builder.delay(0.133F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 2)));
                    builder.delay(0.133F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 3)));
                    builder.delay(0.066F);
                    builder.add(ListenerFactory.wrap(new PhaseAction(3)));
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 4)));
                    builder.delay(0.066F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 5)));
                    builder.delay(0.066F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 6)));
                    builder.delay(0.1F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 7)));
                    builder.delay(0.1F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 8)));
                    builder.delay(0.1F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 9)));
                    builder.delay(0.066F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 11)));
                }
                builder.add(ListenerFactory.wrap(new SlotFrameAction(k, 12)));
                builder.add(ListenerFactory.wrap(new FinishAction(flag1)));
                builder.end();
                builder.add(AppState.gameLoop.scheduler); //排程
                k.currentScene = builder;
            }
        }

        // Emitter 1 (maxCount 1) follows the cursor's pageIndex and the other follows cellProduct;
        // each counter eases toward its target one frame at a time.
        ParticleEmitterState[] it = this.assets.emitters;
        for (var emitter : it) {
            int target;
            if (emitter.maxCount == 1) {
                target = emitter.origin.cursor.pageIndex;
            } else {
                target = emitter.origin.cursor.stateSource.cellProduct();
            }

            if (emitter.phase != target) {
                int n6 = target - emitter.phase;
                // On a new target, the count restarts from the previous target, and the speed
                // factor is log10 of the distance with a floor of 1; a jump from 0 to 1000 gives
                // 3. `n6` was computed before this reset.
                if (emitter.index != target) {
                    emitter.phase = emitter.index;
                    emitter.index = target;
                    emitter.progress = Math.max(1.0F, (float) Math.log10(Math.abs(n6)));
                }

                // Each step is distance x frame delta x factor, at least 1. With 1000 left, dt
                // 0.016 and factor 3, that is 48, so steps shrink as the remaining distance
                // shrinks.
                if (n6 > 0) {
                    var phase = emitter.phase;
                    var temp = Math.max(1, Math.round(n6 * ServiceRegistry2.networkClient.deltaTime * emitter.progress));

                    emitter.phase = phase + temp;
                    if (emitter.phase >= target) {
                        emitter.phase = target;
                        emitter.progress = 0.0F;
                        // The accountStore call is queued once, on the frame the page counter
                        // lands on its target.
                        if (emitter.maxCount == 1) {
                            AppState.accountStore.queueVolume((byte) 4, (short) 2347, true);
                        }
                    }

                    long now = Clock2.now;
                    // The counting-up trigger is rate limited to once per 100 ms of frame clock
                    // time, whatever the frame rate.
                    if (now - emitter.startTime >= 100L) {
                        emitter.startTime = now;
                        AppState.accountStore.queueVolume((byte) 4, (short) 2346, true);
                    }
                } else {
                    // A downward step is at least 1 per frame and the value is clamped at zero.
                    var phase = emitter.phase;
                    var temp = Math.min(-1, Math.round(n6 * ServiceRegistry2.networkClient.deltaTime * emitter.progress));

                    emitter.phase = phase + temp;
                    if (emitter.phase < 0) {
                        emitter.phase = 0;
                        emitter.progress = 0.0F;
                    }
                }

                // Runs only on the frame the page counter reaches its target, since this sits
                // inside the `phase != target` check. Each flag bit that differs from the stored
                // value, set or cleared, posts one message: bits 1 and 2 with the locale-formatted
                // numbers 500 and 5000, and bit 4 with the name of item 4675.
                if (target == emitter.phase && emitter.maxCount == 1) {
                    GameSession q = AppState.licenseState;
                    if (q != null) {
                        short baseFlags = this.assets.flags;
                        short newFlags = q.serverConfig.getFlagValue((byte) 4, (short) 1495);
                        this.assets.flags = newFlags;
                        if (baseFlags != newFlags) {
                            if ((newFlags & 1) != (baseFlags & 1)) {
                                AppState.licenseState.postMessage(Strings2.format(16777266, NumberFormat.getInstance().format(500L)));
                            }
                            if ((this.assets.flags & 2) != (baseFlags & 2)) {
                                AppState.licenseState.postMessage(Strings2.format(16777266, NumberFormat.getInstance().format(5000L)));
                            }
                            if ((this.assets.flags & 4) != (baseFlags & 4)) {
                                var f = ItemRegistry.instance.getById((short) 4675);
                                AppState.licenseState.postMessage(Strings2.format(16777267, Strings2.get(f.nameId)));
                            }
                        }
                    }
                }
            }
        }

        // A camera scale of 1/zoom maps layout units to screen pixels; at zoom 3 the 768x852
        // viewport shows 256x284 units.
        var camera = new ViewportCamera();
        camera.scale = 1.0F / this.assets.zoom;
        camera.setViewport(view.width, view.height, true);
        camera.updateMatrices(true);
        var sbatch = this.assets.spriteBatch;
        sbatch.setProjectionMatrix(camera.projectionView);
        sbatch.begin();
        // The scissor box is converted to a top-left origin in device pixels. With view height
        // 1000, y 74 and height 852, the top is 1000 - 74 - 852 = 74, before division by
        // pixelScale.
        int cx0 = (int) ((view.x) / AppState.gameLoop.pixelScale);
        int cy0 = (int) (((int) AppState.gameLoop.viewport.viewHeight - view.y - view.height) / AppState.gameLoop.pixelScale);
        int cw0 = (int) ((view.width) / AppState.gameLoop.pixelScale);
        int ch0 = (int) ((view.height) / AppState.gameLoop.pixelScale);
        ScaleUtils.applyMargins(cx0, cy0, cw0, ch0);
        sbatch.drawTextureFlipped(this.assets.boardTexture, 0.0F, 0.0F);
        sbatch.drawTextureFlipped(this.assets.frameTexture, 0.0F, 200.0F);
        Frame2[] nums = this.assets.digitFrames;

        // For row i, the sum of the five cell levels is drawn as two digits at x 176/184, and the
        // count of zero-level cells is drawn 21 units lower. Levels 3,0,2,1,0 show "06" and 2; a
        // sum above 99 would index past the ten digit frames.
        for (int i = 0; i < 5; ++i) {
            TileImage uN = this.board.stateSource;
            int sum = 0;
            for (int i3 = 0; i3 < 5; ++i3) {
                sum += uN.cellAt(i, i3).level;
            }
            {
                sbatch.drawRegion(nums[sum / 10], (float) 176, (float) (i * 32 + 8));
                sbatch.drawRegion(nums[sum % 10], (float) 176 + 8, (float) (i * 32 + 8));
            }
            int n11 = i * 32;
            uN = this.board.stateSource;
            int _n = 0;
            for (int _i = 0; _i < 5; ++_i) {
                _n += ((uN.cellAt(i, _i).level == 0) ? 1 : 0);
            }
            sbatch.drawRegion(nums[_n], (float) 176 + 8, (float) n11 + 21);
        }

        // The same two figures per column, drawn under the grid at y 168 and 181.
        for (int i = 0; i < 5; ++i) {
            TileImage uN = this.board.stateSource;
            int sum = 0;
            for (int i4 = 0; i4 < 5; ++i4) {
                sum += uN.cellAt(i4, i).level;
            }
            {
                sbatch.drawRegion(nums[sum / 10], (float) i * 32 + 16, (float) 168);
                sbatch.drawRegion(nums[sum % 10], (float) i * 32 + 24, (float) 168);
            }
            int n14 = i * 32;
            uN = this.board.stateSource;
            int _n = 0;
            for (int _i = 0; _i < 5; ++_i) {
                _n += ((uN.cellAt(_i, i).level == 0) ? 1 : 0);
            }
            sbatch.drawRegion(nums[_n], (float) n14 + 24, (float) 181);
        }

        this.assets.drawEmitter(0);
        this.assets.drawEmitter(1);

        // A slot with tries > 0 shows an arrow frame; otherwise it shows up to four corner dots
        // for marks 0-3 at offsets (8,8), (24,8), (8,23) and (24,23).
        for (SlotState h2 : this.assets.slots) {
            GameAssets owner = h2.owner;
            var cell_ = owner.cursor.stateSource.cellAt(h2.row, h2.column);
            if (h2.tries > 0) {
                owner.spriteBatch.drawRegion(owner.arrowFrames[cell_.level][h2.tries], (float) (h2.column * 32 + 8), (float) (h2.row * 32 + 8));
            } else {
                if (cell_.hasMark(0)) {
                    owner.spriteBatch.drawRegion(owner.dotFrames[0], (float) (h2.column * 32 + 8), (float) (h2.row * 32 + 8));
                }
                if (cell_.hasMark(1)) {
                    owner.spriteBatch.drawRegion(owner.dotFrames[1], (float) (h2.column * 32 + 24), (float) (h2.row * 32 + 8));
                }
                if (cell_.hasMark(2)) {
                    owner.spriteBatch.drawRegion(owner.dotFrames[2], (float) (h2.column * 32 + 8), (float) (h2.row * 32 + 23));
                }
                if (cell_.hasMark(3)) {
                    owner.spriteBatch.drawRegion(owner.dotFrames[3], (float) (h2.column * 32 + 24), (float) (h2.row * 32 + 23));
                }
            }
            int row = owner.cursor.column;
            // The slot is compared with the cursor crosswise, slot column against cursor.row, the
            // same pairing as cellAt(board.column, board.row). The highlight texture is 11 in mode
            // 0, 38 in mode 1 and 39 in mode 2.
            if (h2.column != owner.cursor.row) continue;
            if (h2.row != row) continue;
            int n28 = 11;
            if (owner.cursor.mode == 1) {
                n28 = 38;
            } else if (owner.cursor.mode == 2) {
                n28 = 39;
            }
            owner.spriteBatch.drawTextureFlipped(owner.itemTextures[n28], (float) (h2.column * 32), (float) (h2.row * 32));
        }
        int n29 = 192;
        sbatch.drawTextureFlipped(this.assets.itemTextures[12], (float) n29, 8.0F);
        // Cursor (0,5) is the side item at x 192: it overlays texture 14 and tints the button icon
        // red, otherwise the icon is grey; the color is reset to white after the icon.
        if (this.board.column == 0 && this.board.row == 5) {
            int n31 = n29 + 2;
            sbatch.drawTextureFlipped(this.assets.itemTextures[14], (float) n31, 8.0F);
            sbatch.setColor(0.95686275F, 0.24705882F, 0.18431373F, 1.0F);
        } else {
            sbatch.setColor(0.24705882F, 0.24705882F, 0.24705882F, 1.0F);
        }
        n29 += 16;
        sbatch.drawRegionSized(AssetBank.getInstance().buttonIcon, (float) n29, 30.0F, 32.0F, 32.0F);
        sbatch.setPackedColor(Color.WHITE_FLOAT_BITS);
        // Mode > 0 replaces the lower panel with texture 33. Mode 0 shows texture 6, overlays
        // texture 8 when the cursor is at (1,5), and draws three stars that turn gold for flag
        // bits 1, 2 and 4.
        if (this.board.mode > 0) {
            sbatch.drawTextureFlipped(this.assets.itemTextures[33], 192.0F, 70.0F);
        } else {
            sbatch.drawTextureFlipped(this.assets.itemTextures[6], 190.0F, 162.0F);
            if (this.board.column == 1 && this.board.row == 5) {
                sbatch.drawTextureFlipped(this.assets.itemTextures[8], 190.0F, 162.0F);
            }

            sbatch.setColor(((this.assets.flags & 1) != 0) ? Color.GOLD : Color.WHITE);
            sbatch.drawRegionSized(AssetBank.getInstance().starIcon, 204.0F, 168.0F, 12.0F, 15.5F);
            sbatch.setColor(((this.assets.flags & 2) != 0) ? Color.GOLD : Color.WHITE);
            sbatch.drawRegionSized(AssetBank.getInstance().starIcon, 216.0F, 168.0F, 12.0F, 15.5F);
            sbatch.setColor(((this.assets.flags & 4) != 0) ? Color.GOLD : Color.WHITE);
            sbatch.drawRegionSized(AssetBank.getInstance().starIcon, 228.0F, 168.0F, 12.0F, 15.5F);
            sbatch.setPackedColor(Color.WHITE_FLOAT_BITS);
        }

        // With the cursor on the grid, each quadrant picks a lit or unlit texture from its mark:
        // mark 0 uses 15/19, 1 uses 18/22, 2 uses 17/21 and 3 uses 16/20, at the 2x2 button
        // positions.
        if (this.board.mode > 0) {
            TileCell uN;
            if (this.board.column < 5 && this.board.row < 5) {
                uN = this.board.stateSource.cellAt(this.board.column, this.board.row);
                int n38 = (uN.hasMark(0) ? 15 : 19);
                sbatch.drawTextureFlipped(this.assets.itemTextures[n38], 200.0F, 78.0F);
                n38 = (uN.hasMark(1) ? 18 : 22);
                sbatch.drawTextureFlipped(this.assets.itemTextures[n38], 224.0F, 78.0F);
                n38 = (uN.hasMark(2) ? 17 : 21);
                sbatch.drawTextureFlipped(this.assets.itemTextures[n38], 200.0F, 102.0F);
                int n41 = (uN.hasMark(3) ? 16 : 20);
                sbatch.drawTextureFlipped(this.assets.itemTextures[n41], 224.0F, 102.0F);
            }

            // Mode 2 adds the sub-cursor: subRow moves it 24 units right and subColumn 24 units
            // down from (192, 70).
            if (this.board.mode == 2) {
                sbatch.drawTextureFlipped(this.assets.itemTextures[9], 224.0F, 126.0F);
                int n43 = 192 + this.board.subRow * 24;
                sbatch.drawTextureFlipped(this.assets.itemTextures[11], (float) n43, (float) (70 + this.board.subColumn * 24));
            }
        }

        // Step textures are centred on the 24x24 cell: a 40-wide texture is shifted left by
        // (40-24)/2 = 8, to x = col*32.
        for (SlotState h2 : this.assets.slots) {
            if (h2.step > 0) {
                GameAssets owner = h2.owner;
                float x = (float) h2.column * 32 + 8 - (owner.itemTextures[h2.step].getWidth() - 24) / 2;
                float y = (float) h2.row * 32 + 8 - (owner.itemTextures[h2.step].getHeight() - 24) / 2;
                owner.spriteBatch.drawTextureFlipped(owner.itemTextures[h2.step], x, y);
            }
        }
        // The own batch is closed before the screen camera is reapplied and the shared batch is
        // restarted, so the caller gets the batch state it ended with.
        sbatch.end();
        state.camera.apply(false);
        state.batch.begin();
    }

    /**
     * Picks the largest whole scale that fits 256x284 into the view: a 1080x1920 view gives min(4,
     * 6) = 4, and a view smaller than the layout still gets 1. The widget then takes the full view
     * size.
     */
    public final void updateScale() {
        int n = (int) AppState.gameLoop.viewport.viewWidth / 256;
        if ((this.scale = Math.min(n, (int) AppState.gameLoop.viewport.viewHeight / 284)) < 1) {
            this.scale = 1;
        }
        this.assets.zoom = this.scale;
        AppState.initPlatform();
        int width = (int) AppState.gameLoop.viewport.viewWidth;
        int height = (int) AppState.gameLoop.viewport.viewHeight;
        this.setSize(width, height);
    }

    @Override
    public final void onAttach(DrawContext dh) {
        super.onAttach(dh);
        // The scale is set before activation, so the first draw already uses the real zoom.
        this.updateScale();
        DialogRegistry.activate(this);
    }

    @Override
    public final void onDetach(DrawContext dh) {
        super.onDetach(dh);
        // Textures built in the constructor are released here; onAttach does not rebuild them.
        this.assets.dispose();
    }

    /**
     * Does nothing while the assets are busy or no empty required cell exists. `phase` flips
     * before any sequence runs, so the next call takes the other branch.
     */
    public final void playTurn() {
        if (this.assets.isBusy()) return;
        if (!this.board.stateSource.hasEmptyRequired()) return;
        if (this.phase == 0) {
            for (SlotState h2 : this.assets.slots) {
                // Marks are cleared on every cell, and the frame 20-24 sequence is started only
                // for slots not yet done.
                h2.owner.cursor.stateSource.cellAt(h2.row, h2.column).marks = 0;
                if (!h2.done) {
                    SceneBuilder21 builder = SceneBuilder21.obtain();
                    builder.beginSequence();
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h2, 20)));
                    builder.delay(0.033F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h2, 21)));
                    builder.delay(0.066F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h2, 22)));
                    builder.delay(0.033F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h2, 23)));
                    builder.delay(0.066F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h2, 24)));
                    builder.end();
                    builder.add(AppState.gameLoop.scheduler);
                    h2.currentScene = builder;
                }
            }

            // A separate 0.132 s timer that then fires PhaseAction(1), independent of the slot
            // sequences.
            SceneBuilder21 builder = SceneBuilder21.obtain();
            builder.beginSequence();
            builder.delay(0.033F);
            builder.delay(0.066F);
            builder.delay(0.033F);
            builder.add(ListenerFactory.wrap(new PhaseAction(1)));
            builder.end();
            builder.add(AppState.gameLoop.scheduler);
            this.phase = 1;
        } else if (this.phase == 1) {
            // Columns 0 to 4 animate left to right, each as a parallel group of 0.132 s followed
            // by PhaseAction(2) and 0.066 s, about 0.99 s before ActionDispatcher(8) runs. Every
            // slot's currentScene points at this one shared builder.
            SceneBuilder21 builder = SceneBuilder21.obtain();
            builder.beginSequence();
            for (int i = 0; i < 5; ++i) {
                builder.beginParallel();
                for (SlotState h3 : this.assets.slots) {
                    if (h3.column != i) continue;
                    h3.currentScene = builder;
                    builder.beginSequence();
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h3, 25)));
                    builder.delay(0.033F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h3, 26)));
                    builder.delay(0.066F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h3, 27)));
                    builder.delay(0.033F);
                    builder.add(ListenerFactory.wrap(new SlotFrameAction(h3, 28)));
                    builder.end();
                }

                builder.end();
                builder.add(ListenerFactory.wrap(new PhaseAction(2)));
                builder.delay(0.066F);
            }

            builder.add(ListenerFactory.wrap(new ActionDispatcher(8, this.assets)));
            builder.end();
            builder.add(AppState.gameLoop.scheduler);
            this.phase = 0;
        }
    }


    /**
     * updateScale runs first so that every position below uses the current scale.
     */
    @Override
    public final void refresh() {
        this.updateScale();
        this.menu.refreshLayout();
        super.refresh();
        AppState.initPlatform();
        // Centres the layout: with width 1080 and scale 4, x = 540 - 512 = 28.
        float x = this.getWidth() / 2.0F - (float) (scale * 256) / 2.0F;
        float y0 = this.getHeight() / 2.0F;
        float y = y0 - (float) (scale * 284) / 2.0F;
        this.origin.x = (float) x;
        this.origin.y = (float) y;
        this.viewport.set((float) x, (float) y, (float) (scale * 256), (float) (scale * 284));


        for (int row = 0; row < 5; ++row) {
            for (int col = 0; col < 5; ++col) {
                int stepId = row * 5 + col;
                this.cells[stepId].setPosition(
                        (int) this.origin.x + (col * 32 + 8) * scale,
                        (int) this.origin.y + (row * 32 + 8) * scale
                );
                this.cells[stepId].setSize(scale * 24, scale * 24);
            }
        }

        for (int j = 0; j < 2; ++j) {
            for (int row = 0; row < 2; ++row) {
                int index = j * 2 + row;
                this.arrowButtons[index].setPosition(
                        (int) this.origin.x + (row * 24 + 200) * scale,
                        (int) this.origin.y + (j * 24 + 78) * scale
                );
                this.arrowButtons[index].setSize(scale * 24, scale * 24);
            }
        }


        // These hit areas are layout rectangles: (197,10) sized 54x62 and (192,166) sized 59x24,
        // multiplied by scale like the drawing.
        var ev = this.restartButton;
        ev.setPosition((int) this.origin.x + scale * 197, (int) this.origin.y + scale * 10);
        ev.setSize(scale * 54, scale * 62);

        ev = this.helpButton;
        ev.setPosition((int) this.origin.x + scale * 192, (int) this.origin.y + scale * 166);
        ev.setSize(scale * 59, scale * 24);
    }

    @Override
    public final boolean handleInput(KeyEvent2 keyEvent2) {
        boolean flag = false;
        // Without key navigation, all input goes to the inherited handler.
        if (!AppState.gameLoop.keyNavigation) {
            return super.handleInput(keyEvent2);
        }

        boolean flag1 = false;
        if (ConversionUtils.isFlagEnabled(keyEvent2.type)) {
            if (keyEvent2.isDown()) {
                if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.RIGHT)) {
                    // While an empty required cell exists, every direction key advances playTurn
                    // instead of moving the cursor; this check is repeated for each key.
                    if (this.board.stateSource.hasEmptyRequired()) {
                        this.playTurn();
                    } else {
                        this.board.moveCursor(1, 0);
                    }
                    flag = true;
                    flag1 = true;
                } else if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.LEFT)) {
                    if (this.board.stateSource.hasEmptyRequired()) {
                        this.playTurn();
                    } else {
                        this.board.moveCursor(-1, 0);
                    }
                    flag = true;
                    flag1 = true;
                } else if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.UP)) {
                    if (this.board.stateSource.hasEmptyRequired()) {
                        this.playTurn();
                    } else {
                        this.board.moveCursor(0, -1);
                    }
                    flag = true;
                    flag1 = true;
                } else if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.DOWN)) {
                    if (this.board.stateSource.hasEmptyRequired()) {
                        this.playTurn();
                    } else {
                        this.board.moveCursor(0, 1);
                    }
                    flag = true;
                    flag1 = true;
                } else if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.BACK)) {
                    // Back first steps the mode down (2 to 1 to 0). Only in mode 0 with idle
                    // assets does it open the confirm dialog, whose action code is 3.
                    if (this.board.mode > 0) {
                        --this.board.mode;
                    } else if (!this.assets.isBusy()) {
                        var app = App.instance;
                        var dk0 = new ConfirmDialog8(Strings2.get(5963), new BoardScreenAction(this, 3), this);
                        dk0.dismissed = true;
                        app.showDialog(dk0);
                    }
                    flag = true;
                    flag1 = true;
                } else if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.CONFIRM)) {
                    // Cases are checked in order, so the playTurn check and mode 2 take priority
                    // over the side-panel positions and modes 0 and 1.
                    if (this.board.stateSource.hasEmptyRequired()) {
                        this.playTurn();
                    } else if (this.board.mode == 2) {
                        if (this.board.subColumn >= 2) {
                            this.board.mode = 1;
                        } else if (this.board.column < 5 && this.board.row < 5) {
                            TileCell uN = this.board.stateSource.cellAt(this.board.column, this.board.row);
                            // The sub-cursor picks a mark bit: subRow 0 with subColumn 1 gives bit
                            // 2, the lower-left quadrant, and the branch below flips that bit. A
                            // subColumn of 2 or more leaves mark editing and returns to mode 1.
                            int n = this.board.subRow + this.board.subColumn * 2;
                            if (uN.hasMark(n)) {
                                uN.marks &= ~(1 << n);
                            } else {
                                uN.marks |= 1 << n;
                            }
                        }
                    } else if (this.board.column == 0 && this.board.row == 5) {
                        // Flips between modes 0 and 1 and moves the cursor back to (0,0).
                        this.board.mode = (this.board.mode > 0) ? 0 : 1;
                        this.board.setCursorPosition(0, 0);
                    } else if (this.board.column == 1 && this.board.row == 5) {
                        this.helpButton.state.dispatchChange();
                    } else if (this.board.mode == 0) {
                        this.board.stateSource.applyCellChange(this.board.column, this.board.row);
                    } else if (this.board.mode == 1) {
                        this.board.subColumn = 0;
                        this.board.subRow = 0;
                        this.board.mode = 2;
                    }
                    flag = true;
                    flag1 = true;
                } else if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.TOGGLE)) {
                    // Toggle clears any mode. On a grid cell it goes straight to mode 2; on the
                    // side panel it goes to mode 1.
                    if (this.board.stateSource.hasEmptyRequired()) {
                        this.playTurn();
                    } else if (this.board.mode > 0) {
                        this.board.mode = 0;
                    } else if (this.board.row < 5 && this.board.column < 5) {
                        this.board.mode = 2;
                    } else {
                        this.board.mode = 1;
                    }
                    flag = true;
                    flag1 = true;
                }
            }
        }

        // Otherwise-unhandled events of type 1 or 3 that pass isDisplayCode are consumed; only
        // type 3 also advances playTurn.
        if (!flag1) {
            int kind = keyEvent2.type;
            if (ConversionUtils.isDisplayCode(kind) && (kind == 1 || kind == 3)) {
                if (this.board.stateSource.hasEmptyRequired() && keyEvent2.type == 3) {
                    this.playTurn();
                }
                flag = true;
            }
        }

        return flag;
    }


}
