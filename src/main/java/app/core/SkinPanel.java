/*
 * Shows a modal, non-movable dialog with two parts: a 144x48 image cut from a palette-decoded
 * archive bitmap, and a row of 36x36 icon cells picked by the title id. updateScale picks one
 * integer factor that fits the image into three quarters of the viewport, and refresh and onLayout
 * reapply it before placing the background and cells. An accept or cancel key press removes the
 * dialog from the HUD and reports the slot through sendFacing. dispose releases the texture the
 * constructor created.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class SkinPanel extends WidgetBase2 implements DialogListener {

    /**
     * Sent, together with 0, to sendFacing when a key press closes the dialog.
     */
    public final byte slot;

    public final Texture texture;

    public final SpriteLabel background;
    /**
     * One cell per entry of the chosen style table, five or six in all; a cell for a -1 entry gets
     * no sprite but still takes its place in the row.
     */
    public final SpriteLabel[] cells;

    /**
     * Integer zoom factor, at least 1, recomputed by updateScale before each layout and refresh.
     */
    public int scale;

    public SkinPanel(final byte pSlot, final short pTitleId) {
        this.setFrameStyle("base-frame-padded");
        this.setTitle("");
        this.setPadding(1);
        this.movable = false;
        this.modal = true;
        this.slot = pSlot;

        final Archive zipArchive02 = new Archive(AppState.prefs.archive.fileSystem.open("/a/1/7/4"));
        final PaletteDecoder palette = new PaletteDecoder(zipArchive02.entry(15));
        final ImageDecoder decoder = new ImageDecoder(zipArchive02.entry(16), false);
        final BitmapComposer compressed = new BitmapComposer(zipArchive02.entry(17), false);
        final Bitmap2 decompressed = compressed.compose(palette, decoder);
        final Bitmap2 scaled = new Bitmap2(144, 48, decompressed.getFormat());
        // Only a 144x48 region of the decoded bitmap is kept; these dimensions match w and h in
        // updateScale.
        scaled.pixmap.drawPixmap(decompressed.pixmap, 56, 64, 0, 0, 144, 48);
        this.texture = new Texture(scaled);
        this.background = new SpriteLabel();
        this.background.model.setTextures(this.texture);
        this.addChild(this.background);
        // Both bitmaps are disposed once the texture is built; the texture itself is disposed in
        // dispose.
        decompressed.dispose();
        scaled.dispose();

        // Titles 1, 2 and 3 each get five icons; any other title id gets six.
        final byte[] iconStyles = pTitleId == 1
                ? new byte[] { 11, 8, 6, 7, 19 }
                : (pTitleId == 2
                        ? new byte[] { 22, 0, 19, 4, 17 }
                        : (pTitleId == 3 ? new byte[] { 7, 14, -1, 14, 7 }
                                : new byte[] { 4, 18, 2, 0, 15, 4 }));
        this.cells = new SpriteLabel[iconStyles.length];
        int i = 0;
        while (i < this.cells.length) {
            this.cells[i] = new SpriteLabel();
            // -1 表示空位，不放图标
            if (iconStyles[i] != -1) {
                final short styleId = IconFactory.normalizeStyleId(iconStyles[i], (short) 201);
                this.cells[i].model.setSprites(
                        IconFactory.INSTANCE.getTiles((byte) 0, styleId, false, false)[0]);
            }
            this.cells[i].model.setSize(36, 36);
            this.addChild(this.cells[i]);
            ++i;
        }
        this.updateScale();
    }

    public void updateScale() {
        final Viewport viewportInfo = AppState.gameLoop.viewport;
        final int w = 144;
        final int h = 48;
        // Example: an 800x600 view gives px 600 and py 450, so scale is min(600/144, 450/48) =
        // min(4, 9) = 4 and the size becomes 579x194. A view narrower than 192 pixels gives 0,
        // which is raised to 1.
        final int px = (int) ((int) viewportInfo.viewWidth * 0.75);
        final int py = (int) ((int) viewportInfo.viewHeight * 0.75);
        scale = Math.min(px / w, py / h);
        if (scale < 1) {
            scale = 1;
        }
        this.setPreferredSize(3 + w * scale, 2 + h * scale);
        this.setSize(3 + w * scale, 2 + h * scale);
    }

    @Override
    public void refresh() {
        this.updateScale();
        super.refresh();
        this.background.setPosition(this.getX() + 2, this.getY());
        this.background.model.scale = scale;
        // Integer arithmetic runs left to right. With five cells and scale 4, 36*5/2*4 is 360, so
        // on a 579-wide panel startX is x + (579-360)/2 - 36 = x + 73, and each cell then steps
        // 18*scale = 72 pixels.
        final int startX = this.getX() + (this.getWidth() - 36 * this.cells.length / 2 * scale) / 2
                - 18 * scale / 2;
        for (int i = 0; i < this.cells.length; ++i) {
            this.cells[i].setPosition(startX + i * 36 / 2 * scale,
                    (int) (this.height / 2.5f + this.getY() - scale * 36 / 2));
            this.cells[i].model.scale = scale;
        }
    }

    @Override
    public boolean handleInput(final KeyEvent2 event) {
        // Only a press that passes isFlagEnabled for the event type and matches accept or cancel
        // closes the dialog; everything else goes to the base class.
        if (ConversionUtils.isFlagEnabled(event.type) &&
                event.isPressed() &&
                (DateFormats.matchesInput(event.keyCode, ActionTypes.ACCEPT)
                        || DateFormats.matchesInput(event.keyCode, ActionTypes.CANCEL))) {
            MainHud.instance.removeChild(this);
            AppState.licenseState.sendFacing(this.slot, (byte) 0);
            return true;
        }
        return super.handleInput(event);
    }

    @Override
    public void onLayout(final DrawContext batch) {
        // Registration and rescaling happen on every layout pass. The position comes from
        // scaleIndex applied to the parent's inner origin and size, with argument 2 horizontally
        // and 4 vertically.
        DialogRegistry.register(this);
        this.updateScale();
        final int rootX = this.parent.getInnerX();
        final int x = DuelUtils.scaleIndex(this.parent.getWidth(), this.width, 2, rootX);
        final int rootY = this.parent.getInnerY();
        this.setPosition(x, DuelUtils.scaleIndex(this.parent.getHeight(), this.height, 4, rootY));
    }

    @Override
    public void render(final DrawContext batch) {
        super.render(batch);
    }

    @Override
    public void dispose() {
        // The texture created in the constructor is released here, after the base class has
        // disposed.
        super.dispose();
        this.texture.dispose();
    }
}
