/*
 * Places a rectangle onto a page of the packer and returns that page, writing the position into
 * rect.left and rect.top. Each page keeps a list of rows, in which gridX is the row's top, gridY
 * its height and gridZ the next free x. Within a page, the shortest closed row that is tall enough
 * wins. Otherwise the last, open row is tried, which may grow taller, or else a new row opens
 * below it. Pages are tried in order, and a new page is created when none fits.
 */
package app.core;

// Skyline packing: each page keeps rows, a rect goes into the lowest row that fits.
public final class RectPacker implements ItemFactory {

    @Override
    public final Processor create(PixmapPacker target, IntRect rect) {

        // The usable area excludes padding on both sides. For example, width 512 with padding 2
        // leaves W = 508.
        int pad = target.padding * 2;
        int W = target.width - pad;
        int H = target.height - pad;

        // rect.right and rect.bottom serve as the width and height, each with one padding added. A
        // 100x30 rect with padding 2 needs 102 by 32.
        int rw = (rect.right + target.padding);
        int rh = (rect.bottom + target.padding);

        ArrayBase<ControllerHost> shelves = target.pages;
        int startShel = shelves.size;

        for (int i = 0; i < startShel; i++) {

            ControllerHost shelf = shelves.get(i);

            GridPosition spot = null;
            // The last row is left out here because only it may grow taller or spill into a new
            // row.
            int count = shelf.controller.size - 1;

            for (int s = 0; s < count; s++) {
                GridPosition node = shelf.controller.get(s);
                // Both checks use >=, so a rect that would end exactly at W or H is rejected.
                if (node.gridZ + rw >= W || node.gridX + rh >= H) {
                    continue;
                }
                // A closed row keeps its height, so a rect taller than the row is skipped.
                if (rh > node.gridY) {
                    continue;
                }

                // The shortest fitting row is kept, and the first one found wins a tie.
                if (spot != null && node.gridY >= spot.gridY) {
                    continue;
                }
                spot = node;
            }

            if (spot == null) {
                spot = shelf.controller.peek();
                if (spot.gridX + rh >= H) {
                    continue;
                }

                // If the open row has horizontal room, its height grows to fit. For example, a row
                // 32 tall that receives a rect needing 40 becomes 40 tall.
                if (spot.gridZ + rw < W) {
                    spot.gridY = Math.max(spot.gridY, rh);
                } else if ((spot.gridX + spot.gridY) + rh < H) {
                    int nextRowY = spot.gridX + spot.gridY;
                    spot = new GridPosition();
                    spot.gridX = nextRowY;
                    spot.gridY = rh;
                    shelf.controller.add(spot);
                } else {
                    spot = null;
                }
            }
            if (spot != null) {
                // The rect takes the row's current x and top, then the row's cursor moves past it.
                rect.left = spot.gridZ;
                rect.top = spot.gridX;
                spot.gridZ += rw;
                return shelf;
            }
        }

        // A new page's first row starts at the padding offset, with its cursor already past the
        // placed rect.
        ControllerHost shelf = new ControllerHost(target);
        shelves.add(shelf);

        GridPosition spot = new GridPosition();
        spot.gridZ = target.padding + rw;
        spot.gridX = target.padding;
        spot.gridY = rh;
        shelf.controller.add(spot);

        rect.left = target.padding;
        rect.top = target.padding;
        return shelf;
    }
}
