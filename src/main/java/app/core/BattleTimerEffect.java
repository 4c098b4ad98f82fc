/*
 * Battle scene effect that drives a sprite and a shake animation. fillShorts picks a sprite frame
 * from incoming shorts, setProgress attaches the shake once and updates the sprite on every tick,
 * and dispose detaches the model from the primary entity. battleSprite must be set before
 * fillShorts or setProgress runs.
 */
package app.core;

public final class BattleTimerEffect extends WorldScene {
    public static final byte[] ZERO_PAIR = new byte[]{0, 0};
    public static final float[] STEP_OFFSETS = new float[]{7.5F, 4.5F, 0.0F, -10.0F};
    public CameraTween battleSprite;
    public AnimModel shakeTween;

    public BattleTimerEffect(TileMapView view) {
        super(view);
    }

    @Override
    public final void fillShorts(short[] shorts) {
        if (shorts.length < 1) {
            return;
        }
        // Only code 402 with a second value is handled. A second value of 0 selects frame 1 and
        // any other value selects frame 0, while currentFrame stores the raw value.
        if (shorts[0] == 402) {
            if (shorts.length < 2) {
                return;
            }

            int frame = shorts[1] == 0 ? 1 : 0;
            battleSprite.setFrame(frame);
            battleSprite.currentFrame = shorts[1];
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        EntityRegistry levelInfo = AppState.levelInfo;
        if (levelInfo == null) {
            return;
        }
        BaseEntity2 playerEntity = levelInfo.primary;
        if (playerEntity != null) {
            playerEntity.listenerSet.attachModel(null, false);
        }
    }

    @Override
    public final void setProgress(float progress) {
        // The shake is looked up lazily until an actor at the map's packed position exists. Once
        // it is attached, the actor list is no longer scanned. If no actor matches, the scan
        // repeats on the next call.
        if (this.shakeTween == null) {
            ArrayBaseIterator it = AppState.gameLoop.scene.actors.iterator();

            while(it.hasNext()) {
                MapCellActor actor2 = (MapCellActor)it.next();
                if (actor2.cellId == ((TileMapView)this.map).getPackedPosition()) {

                    this.shakeTween = actor2.attach(new Vector32(5.5F, 0.0F, 9.5F), 107);
                    this.shakeTween.check = new FlagCheck(5);
                    break;
                }
            }
        }

        this.battleSprite.update();
        super.setProgress(progress);
    }
}
