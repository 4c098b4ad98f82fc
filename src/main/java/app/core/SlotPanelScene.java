/*
 * Scene with a row of animated slots driven by short-array packets: fillShorts sets slot frames
 * from an opcode and its values, and setProgress updates the first seven slots every call.
 * setProgress also looks for the actor on this map's packed position and attaches a model to it,
 * retrying on each call until one is found; dispose detaches the primary entity's model.
 */
package app.core;

public final class SlotPanelScene extends WorldScene {
    public static final float[][] slotBounds = {{19.0f, 24.0f, 50.0f, 40.0f}, {19.0f, 20.0f, 50.0f, 40.0f}, {9.0f, 24.0f, 40.0f, 30.0f}, {14.0f, 24.0f, 40.0f, 30.0f}, {9.0f, 20.0f, 50.0f, 30.0f}, {14.0f, 20.0f, 50.0f, -59.0f}, {14.0f, 24.0f, 70.0f, 50.0f}};
    public static final byte[][] slotLayers = {{3, 2}, {3, 2}, {2, 1}, {2, 1}, {3, 1}, {3, 0}, {3, 3}};
    public static final int[] slotFlags = {0, 1, 0, 1, 1, 0, 1};
    /**
     * Must hold at least seven tweens, since setProgress updates indices 0 to 6 and opcode 402
     * writes index 6.
     */
    public CameraTween[] slots;
    public AnimModel monsterSprite;
    public AnimModel backdrop;
    public float zoom;

    public SlotPanelScene(TileMapView map) {
        super(map);
    }

    @Override
    public void fillShorts(short[] packet) {
        if (packet.length < 1) {
            return;
        }
        // The first value selects which reels the following values update.
        switch (packet[0]) {
            case 401:
                // Opcode 401 copies packet[1..6] into slots 0 to 5; a shorter packet is dropped
                // whole.
                if (packet.length < 7) return;
                for (int i = 0, j = 1; i < 6; i++, j++) {
                    slots[i].setFrame(packet[j]);
                }
                return;
            case 400:
                if (packet.length < 3) return;
                // Only opcode 400 checks its index: {400, 2, 5} sets slots[2].currentFrame to 5,
                // while an index outside slots is ignored.
                if (packet[1] < 0 || packet[1] >= slots.length) return;
                slots[packet[1]].currentFrame = packet[2];
                return;
            case 402:
                if (packet.length < 2) return;
                slots[6].setFrame(packet[1]);
                // Slot 6's current frame inverts the flag: a value of 1 gives 0, anything else
                // gives 1.
                slots[6].currentFrame = packet[1] == 1 ? 0 : 1;
                return;
            default:
                return;
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (AppState.levelInfo == null || AppState.levelInfo.primary == null) {
            return;
        }
        AppState.levelInfo.primary.listenerSet.attachModel(null, false);
    }

    @Override
    public void setProgress(float progress) {
        if (monsterSprite == null) {
            ArrayBaseIterator iter = AppState.gameLoop.controller.messageQueue.iterator();
            while (iter.hasNext()) {
                MapCellActor entity = (MapCellActor) iter.next();
                if (entity.cellId == ((TileMapView) map).getPackedPosition()) {
                    monsterSprite = entity.attach(new Vector32(17.5f, -62.0f, 7.5f), 107);
                    monsterSprite.check = new FlagCheck(4);
                    break;
                }
            }
        }
        for (int i = 0; i < 7; i++) {
            slots[i].update();
        }
        super.setProgress(progress);
    }
}
