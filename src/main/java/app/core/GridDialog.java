/*
 * Positions a dialog on a 32 by 24 grid laid over the game viewport. Each update turns widthIndex
 * and heightIndex into pixel cursor coordinates and shifts the vertical one by the scroll offset
 * before running the base update.
 */
package app.core;

public final class GridDialog extends DialogView {
    public short widthIndex;
    public short heightIndex;

    @Override public final void onUpdate(DrawContext context) {
        // Place on a 32 x 24 grid over the view
        int x1 = (int) ((widthIndex + 1) / 32.0F * (int) AppState.gameLoop.viewport.viewWidth);
        // The index is offset by one, so index 0 lands one cell in rather than at the edge; with
        // heightIndex 11 and a view height of 480, y is 12 / 24 * 480 = 240.
        int y = (int) ((heightIndex + 1) / 24.0F * (int) AppState.gameLoop.viewport.viewHeight);
        // Subtracting NameChangeResult.scrollOffsetY moves the cursor into scrolled coordinates.
        int cameraY = y - NameChangeResult.scrollOffsetY;
        cursorX = x1;
        cursorY = cameraY;
        AppState.initPlatform();
        super.onUpdate(context);
    }

    @Override public final void drawContent(DrawContext context) {}

    @Override public final void finish(byte reason) {
    }

    @Override public final void afterFinish() {
        clearPage();
    }

    public GridDialog(byte puzzleType, TimeSpan time, MaterialType sessionIdentifier, String status, short[] colorPalette, short[] visibility, byte minLimit, byte maxLimit, byte unitPrice, long threshold, String[] textRows) {
        super(puzzleType, time, sessionIdentifier, status, colorPalette, visibility, minLimit, maxLimit, unitPrice, threshold, textRows);
    }
}
