/*
 * Packs rectangles into PixmapPacker pages with a binary tree of SyncMapStore nodes. A node with
 * both children set is internal, and a persistent node is a taken leaf. In every IntRect, left and
 * top hold the position, while right and bottom serve as width and height. splitSpan looks for a
 * free leaf whose size matches the target exactly and cuts larger leaves in two until one fits.
 * create pads the request, searches the last page, opens a new page when that fails, and writes
 * the found position back into the caller's rectangle.
 */
package app.core;

public final class SpanAllocator implements ItemFactory {

    public static SyncMapStore splitSpan(SyncMapStore startNode, IntRect targetRegion) {
        // If this is a tree structure
        if (!startNode.persistent && startNode.mapRef != null && startNode.pendingTask != null) {
            // The first child is searched first; the second is tried only when the first finds
            // nothing.
            SyncMapStore result = splitSpan((SyncMapStore) startNode.mapRef, targetRegion);
            if (result != null) {
                return result;
            }
            return splitSpan((SyncMapStore) startNode.pendingTask, targetRegion);
        }
        // If this node is already reserved
        if (startNode.persistent) {
            return null;
        }
        // If this is a perfect fit match
        IntRect myRectangle = (IntRect) startNode.host;
        // An exact fit compares sizes only, both width and height.
        if (myRectangle.right == targetRegion.right && myRectangle.bottom == targetRegion.bottom) {
            return startNode;
        }
        // If it's too small to fit
        if (myRectangle.right < targetRegion.right || myRectangle.bottom < targetRegion.bottom) {
            return null;
        }
        // Split the current rectangle into two rectangles

        SyncMapStore childLeft = new SyncMapStore();
        startNode.mapRef = childLeft;
        SyncMapStore childRight = new SyncMapStore();
        startNode.pendingTask = childRight;

        // decide which way to split
        int dw = ((IntRect) startNode.host).right - targetRegion.right;
        int dh = ((IntRect) startNode.host).bottom - targetRegion.bottom;

        IntRect leftRect = (IntRect) ((SyncMapStore) startNode.mapRef).host;
        IntRect rightRect = (IntRect) childRight.host;

        // With node 100x50 and target 30x40, dw is 70 and dh is 10, so the node splits into a
        // 30x50 strip and a 70x50 rest at x+30. The recursion then cuts the strip into 30x40 and
        // 30x10, and returns the 30x40 exact fit.
        if (dw > dh) {
            leftRect.left = myRectangle.left;
            leftRect.top = myRectangle.top;
            leftRect.right = targetRegion.right;
            leftRect.bottom = myRectangle.bottom;

            rightRect.left = myRectangle.left + targetRegion.right;
            rightRect.top = myRectangle.top;
            rightRect.right = myRectangle.right - targetRegion.right;
            rightRect.bottom = myRectangle.bottom;
        } else {
            leftRect.left = myRectangle.left;
            leftRect.top = myRectangle.top;
            leftRect.right = myRectangle.right;
            leftRect.bottom = targetRegion.bottom;

            rightRect.left = myRectangle.left;
            rightRect.top = myRectangle.top + targetRegion.bottom;
            rightRect.right = myRectangle.right;
            rightRect.bottom = myRectangle.bottom - targetRegion.bottom;
        }

        // The first child already matches the target on one axis, so this call either fits exactly
        // or splits once more along the other axis.
        return splitSpan((SyncMapStore) startNode.mapRef, targetRegion);
    }


    @Override
    public final Processor create(PixmapPacker config3, IntRect targetRegion) {
        ArrayBase cache = config3.pages;
        PaddedPanel pnTemp;
        // Creates the first page lazily; after that only the newest page, from peek, is searched.
        if (cache.size == 0) {
            pnTemp = new PaddedPanel(config3);
            cache.add(pnTemp);
        } else {
            pnTemp = (PaddedPanel) cache.peek();
        }

        // Padding grows the request in place so reserved areas keep a gap, and it is subtracted
        // again below so the caller gets its own size back at the found position.
        targetRegion.right += config3.padding;
        targetRegion.bottom += config3.padding;
        SyncMapStore foundNode = SpanAllocator.splitSpan(pnTemp.layoutData, targetRegion);

        if (foundNode == null) {
            //run out of space
            pnTemp = new PaddedPanel(config3);
            cache.add(pnTemp);
            foundNode = SpanAllocator.splitSpan(pnTemp.layoutData, targetRegion);
        }

        // Marking the leaf taken makes later searches return null for it.
        foundNode.persistent = true;
        IntRect foundRect = (IntRect) foundNode.host;
        targetRegion.left = foundRect.left;
        targetRegion.top = foundRect.top;
        targetRegion.right = foundRect.right - config3.padding;
        targetRegion.bottom = foundRect.bottom - config3.padding;

        return pnTemp;
    }


}
