/*
 * Runs one job on a MountPreview depending on taskId. Mode 0 stores the owner's bike level in the
 * static AvatarRenderer.lastIndex and copies that mount's offsets into the preview. The export
 * mode reads that same static field, so it writes the tiles of whichever mount mode 0 stored last.
 */
package app.core;

/**
 * Mount sprite task: 0 loads the mount offsets, 1 refreshes the target,
 * any other value writes the mount tiles out as PNG files.
 */
public final class SpriteLoadTask implements Runnable {

    public final int taskId;
    public final MountPreview target;

    public SpriteLoadTask(MountPreview target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0: {
                // updating is true only while the offset fields are being written.
                target.updating = true;
                AvatarRenderer.lastIndex = target.owner.getLinkedInfo().getLevel(AvatarPart.BIKE);
                float[][] offsets = MountSpriteCache.INSTANCE.getMountOffsets(AvatarRenderer.lastIndex);
                // For each rotation b, the x offset goes to field 0 and the y offset to field 1.
                for (byte b : TileDirection.ROTATIONS) {
                    target.offsetFields[b][0].setValue(offsets[b][0]);
                    target.offsetFields[b][1].setValue(offsets[b][1]);
                }
                target.updating = false;
                break;
            }
            case 1: {
                target.refresh(true);
                break;
            }
            default: {
                short index = AvatarRenderer.lastIndex;
                TextureCacheRegion[] tiles = SpriteLoader.INSTANCE.loadTiles((byte) 0, index, false);
                // When no tiles are loaded, nothing is written.
                if (tiles != null) {
                    for (int i = 0; i < tiles.length; i++) {
                        Bitmap2 pixmap = tiles[i].atlas.loadPixmap();
                        Marker15 resolver = ServiceRegistry2.renderer;
                        // Example: mount 12, tile 0 is written to "data/sprites/mounts/12-0.png".
                        String path = "data/sprites/mounts/" + ((int) index) + "-" + i + ".png";
                        PixmapIo.writePng(((AndroidFileResolver) resolver).localFile(path), pixmap);
                        // Each pixmap is disposed right after its PNG is written.
                        pixmap.dispose();
                    }
                }
                break;
            }
        }
    }
}
