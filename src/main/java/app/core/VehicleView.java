/*
 * Panel that lays out and draws an avatar preview against the anchor background. layout fixes the
 * panel at 750 by 300 and centers the ground row and two 24-pixel buttons on the anchor. draw
 * switches the icon renderer's batch from its primary pass, draws a body or face chosen by state,
 * and then finishes the frame.
 */
package app.core;

/**
 * Panel that draws an avatar preview centered on {@link #anchor}, with a row of
 * content and two small buttons laid out below it.
 */
public final class VehicleView extends AbstractPanel {
    public static final int NONE = 0;

    public Background anchor;

    public Background background;

    /**
     * Selects what {@link #draw} renders: below 9 a code table row, 9 and 10 a body
     * variant, anything else the face.
     */
    public byte state;

    public TextLabel3[] particles;

    public BoxLayout ground;

    public SortableTableModel camera;

    public Previewer labelDrawer;

    public BoxLayout[] wheels;

    public Background hudSprite;

    public AvatarPart vehicleType;

    public Button3 leftButton;

    public Button3 rightButton;

    public THashMap physicsBody;

    public ResizableButton[] frames;

    @Override
    public final void layout() {
        super.layout();
        // The panel is sized and validated first, because the child positions below are computed
        // from the anchor's coordinates and width.
        setSize(750, 300);
        validate();
        final BoxLayout ground;
        (ground = this.ground).validate();
        // The ground is validated before its width is read, then centered on the anchor: with
        // anchor x 0, anchor width 200 and ground width 100 it lands at x 50, 10 pixels below the
        // anchor's top.
        ground.setPosition(anchor.x + anchor.width / 2 - ground.width / 2, anchor.y + 10);
        final Button3 leftButton = this.leftButton;
        // Setting size, minimum and maximum to 24 keeps the button at exactly 24 by 24 when
        // validated.
        leftButton.setSize(24, 24);
        leftButton.setMinimumSize(24, 24);
        leftButton.setMaxSize(24, 24);
        leftButton.validate();
        // The button is centered on the anchor and shifted 32 pixels left: with anchor x 0 and
        // width 200 it sits at 100 - 12 - 32 = 56, and the right button at 120, both 160 pixels
        // below the anchor's top.
        leftButton.setPosition(anchor.x + anchor.width / 2 - leftButton.width / 2 - 32, anchor.y + 160);
        final Button3 rightButton = this.rightButton;
        rightButton.setSize(24, 24);
        rightButton.setMinimumSize(24, 24);
        rightButton.setMaxSize(24, 24);
        rightButton.validate();
        rightButton.setPosition(anchor.x + anchor.width / 2 - rightButton.width / 2 + 32, anchor.y + 160);
    }

    @Override
    public final void draw(final DrawContext drawContext) {
        super.draw(drawContext);
        final SpriteAtlas atlas = AppState.downloader.iconRenderer;
        final AvatarBatch spriteBatch = atlas.spriteBatch;
        // Paired with finishFrame at the end of draw, so every branch's drawing happens between
        // the two calls.
        atlas.endPrimary(drawContext);
        final int state = this.state;
        final Widget widget = anchor;
        Previewer labelDrawer;
        byte b;
        if (state < 9) {
            (labelDrawer = this.labelDrawer).offsetX = widget.width / 2 - 73;
            labelDrawer.offsetY = 60;
            labelDrawer.bodyType = CodecLevel.LEVEL_LOW;
            // With the bike slot selected the table row moves six rows ahead, so state 2 reads row
            // 8; the column comes from bufferPoolSmall.next().
            if (labelDrawer.currentSlot == AvatarPart.BIKE) {
                b = (byte)(state + 6);
            }
            else {
                b = (byte)state;
            }
            labelDrawer.drawBody(spriteBatch, CompatHelpers.codeTable[b][CompatHelpers.bufferPoolSmall.next()], widget.width / 2 - 73, 60);
        }
        else if (state == 9) {
            (labelDrawer = this.labelDrawer).scale = 2;
            labelDrawer.bodyType = CodecLevel.LEVEL_HIGH;
            labelDrawer.drawBody(spriteBatch, (byte)0, widget.width / 2 - 73, 60);
        }
        else if (state == 10) {
            (labelDrawer = this.labelDrawer).scale = 2;
            labelDrawer.bodyType = CodecLevel.LEVEL_HIGH;
            labelDrawer.drawBody(spriteBatch, (byte)1, widget.width / 2 - 73, 60);
        }
        else {
            (labelDrawer = this.labelDrawer).scale = 4;
            labelDrawer.bodyType = CodecLevel.LEVEL_LOW;
            labelDrawer.drawFace(spriteBatch, widget.width / 2 - 73, 60);
        }
        atlas.finishFrame(drawContext);
    }
}
