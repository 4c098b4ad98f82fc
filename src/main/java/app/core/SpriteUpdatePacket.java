/*
 * Network message that reads seven fields in a fixed order and then updates one tile of a level
 * resource. apply returns silently whenever the resource, its path, the tile slot or the newly
 * created tile is missing. For type-1 tiles, the values written are scaled by 16, and the
 * coordinates are also offset by 8.
 */
package app.core;

public final class SpriteUpdatePacket extends Message2 {
    public byte mapId;
    public byte layerId;
    public byte entryId;
    public short x;
    public short y;
    public byte depth;
    public byte slot;

    @Override
    public final void readFields() {
        // Reads three bytes, two shorts and two bytes, nine bytes in all; the order must match the
        // sender.
        this.mapId = buffer.get();
        this.layerId = buffer.get();
        this.entryId = buffer.get();
        this.x = buffer.getShort();
        this.y = buffer.getShort();
        this.depth = buffer.get();
        this.slot = buffer.get();
    }

    @Override
    public final void apply() {
        var entity = AppState.levelInfo.findResource(this.mapId, this.layerId, this.entryId);
        if (entity == null) {
            return;
        }

        var map = entity.getPath();
        if (map == null) {
            return;
        }

        short index = this.slot;
        // slot is a signed byte, so negative values fail the bounds check just as values past the
        // array do.
        var tile = index >= 0 && index < map.tiles.length ? map.tiles[index] : null;
        if (tile == null) {
            return;
        }

        // The created tile is used only for its opacity below.
        var newTile = entity.createTile(this.x, this.y, this.depth);
        if (newTile == null) {
            return;
        }

        TileState mapTile = (TileState) tile;
        switch (mapTile.type) {
            // For type 1, x = 3 stores 3 * 16 + 8 = 56; other types store x unchanged.
            case 1 -> mapTile.advance = (short) (this.x * 16 + 8);
            default -> mapTile.advance = this.x;
        }
        switch (mapTile.type) {
            case 1 -> mapTile.cellWidth = (short) (this.y * 16 + 8);
            default -> mapTile.cellWidth = this.y;
        }
        switch (mapTile.type) {
            case 1 ->
                    mapTile.spacing = (short) (newTile.getOpacity() * 16.0f);
            default ->
                    mapTile.spacing = (short) (newTile.getOpacity());
        }
    }
}
