/*
 * Builds a HUD panel showing the first tile of a style picked by family and dialog id. The
 * constructor sizes everything from that tile once; layout applies the stored size and places the
 * panel in the game loop's viewport.
 */
package app.core;

public final class NpcInteractionPanel extends Widget {
    public final Background panel;
    public final int width;
    public final int height;

    public NpcInteractionPanel(byte family, short dialogId, boolean isDarkTheme) {
        this.setName("hudgui");
        this.panel = new Background();
        IconFactory styleSheet = IconFactory.INSTANCE;
        short normalizedCode = IconFactory.normalizeStyleId(family, dialogId);
        TextureCacheRegion[] tiles = styleSheet.selectTiles(family, normalizedCode, false,
                isDarkTheme);
        TextureCacheRegion bgCut = tiles[0];
        this.panel.setName("npc-interaction-panel");
        if (bgCut.width < 0) {
            bgCut.obtainRegion();
        }

        // Each side is at least 64 and then doubled, and the height gains 16 beyond the label's
        // drawn height. Example: a 40x100 tile gives width 128, height 216 and bgHeight 200.
        this.width = Math.max(64, bgCut.width) * 2;
        this.height = Math.max(64, bgCut.height) * 2 + 16;
        int bgHeight = Math.max(64, bgCut.height) * 2;
        SpriteLabel bgLabel = new SpriteLabel(this.width, this.height, 0);
        bgLabel.model.setAtlasFrames(bgCut);
        bgLabel.model.setSize(this.width, bgHeight);
        this.panel.setCell(this.panel.cell(bgLabel));
        this.panel.setRow(this.panel.row(bgLabel));
        this.setRoot(this.panel);
    }

    @Override
    public final void layout() {
        this.panel.setSize(this.width, this.height);

        Viewport viewport = AppState.gameLoop.viewport;
        int centeredX = ((int) viewport.viewWidth - this.width) / 2;
        // The panel is centered horizontally and set at one third of the free vertical space using
        // prefHeight. Example: viewWidth 800 and width 128 give x 336.
        int centeredY = ((int) viewport.viewHeight - this.panel.prefHeight) / 3;

        this.panel.setPosition(centeredX, centeredY);
    }
}
