/*
 * Builds one PartyMemberCard per party member and lays the cards out in a single row. One
 * constructor reads the current slot array of a tile game's active player and attaches each card's
 * trainer record from the owner's window or the ACTIVE one. The other wraps a plain
 * PokemonInstance array and always uses the full viewport. layout attaches any cards without a
 * parent and places them left to right in the chosen area, and dispose disposes every card.
 */
package app.core;



import java.util.Arrays;
public final class TeamPreview extends Widget implements Disposable2 {
    public final PieceStats[] columns;
    public final boolean fullWidth;
    public static final int DEFAULT_ORDER = 0;
    public PartyMemberCard[] rows = null;

    public TeamPreview(TileGameState tile) {
        AppState.initPlatform();
        // Only FOUR tiles use the smaller centred area in layout.
        this.fullWidth = tile.type != TileKind.FOUR;
        Module playerState = tile.getPlayerState(tile.getPlayerIndex());
        this.columns = (PieceStats[]) Arrays.stream(playerState.getSlotArray(playerState.getSlotAt(tile.turnIndex))).map(new ExtractorFunction(26)).toArray(PieceStats[]::new);
        this.rows = new PartyMemberCard[this.columns.length];

        for(int i = 0; i < this.columns.length; ++i) {
            PieceStats column = this.columns[i];
            PartyMemberCard row = new PartyMemberCard(column, tile.findTileByKey(column.info.currentTrainer), null);
            SlotRegistry teams;
            if(tile.hasOwner()) {
                teams = AppState.licenseState.getWindow(tile.owner);
            } else {
                teams = AppState.licenseState.getWindow(Flags.ACTIVE);
            }
            // A card keeps no record when no window is found.
            if(teams != null) {
                row.record = teams.get(column.info.currentTrainer);
            }
            this.rows[i] = row;
        }
    }

    public TeamPreview(PokemonInstance[] team) {
        this.fullWidth = true;
        this.columns = (PieceStats[]) Arrays.stream(team).map(new ExtractorFunction(25)).toArray(PieceStats[]::new);
        this.rows = new PartyMemberCard[this.columns.length];

        for(int i = 0; i < this.columns.length; ++i) {
            this.rows[i] = new PartyMemberCard(this.columns[i], null, team[i]);
        }

    }

    @Override
    public void layout() {
        Widget[] rows = this.rows;
        if (rows == null) {
            return;
        }

        for(int i = 0; i < rows.length; ++i) {
            Widget row = rows[i];
            if (row.parent == null) {
                this.addWidget(row);
            }
        }

        int offsetX;
        int offsetY;
        int areaWidth;
        int areaHeight;
        // Full width uses the viewport from (0, 0); otherwise the CompatHelper2 sizes are centred
        // horizontally and pushed down by 50.
        if (this.fullWidth) {
            areaWidth = (int)AppState.gameLoop.viewport.viewWidth;
            areaHeight = (int)AppState.gameLoop.viewport.viewHeight;
            offsetX = 0;
            offsetY = 0;
        } else {
            areaWidth = CompatHelper2.pageCacheBytes;
            offsetX = ((int)AppState.gameLoop.viewport.viewWidth - areaWidth) / 2;
            areaHeight = CompatHelper2.smallCacheBytes;
            offsetY = 50;
        }

        int totalWidth = 0;
        int maxHeight = 0;

        // Cards sit side by side, so their widths add up and only the tallest height counts.
        for(int i = 0; i < rows.length; ++i) {
            Widget row = rows[i];
            int rowHeight = row.height;
            totalWidth += row.width;
            if (rowHeight > maxHeight) {
                maxHeight = rowHeight;
            }
        }

        if (totalWidth > areaWidth) {
            AppState.initPlatform();
        }

        int x = DuelUtils.scaleIndex(areaWidth, totalWidth, 2, offsetX);
        int y = DuelUtils.scaleIndex(areaHeight, maxHeight, 2, offsetY);

        // Each card starts where the previous one ended, and all share the same y.
        for(int i = 0; i < rows.length; ++i) {
            Widget row = rows[i];
            row.setPosition(x, y);
            x += row.width;
        }
    }

    @Override
    public void dispose() {
        PartyMemberCard[] rows = this.rows;
        final int length = rows.length;

        for(int i = 0; i < length; ++i) {
            PartyMemberCard row = rows[i];
            row.dispose();
        }
    }
}
