/*
 * Builds and plays a short sequence for the owning BattleUnit from a builder that
 * ViewUtils3.buildFloatValue(0.6f) prepares. It adds spawns, one effect and two controller copies
 * for id 487, closes groups and starts playback through the context.
 */
package app.core;

public final class CampaignScene extends Scene
{
    public CampaignScene(final BattleUnit owner) {
        super(owner);
    }
    
    @Override
    public Scene build() {
        final SceneBuilder21 p1 = ViewUtils3.buildFloatValue(0.6f);
        p1.add(this.buildSpawnAction((byte)2, (short)1416, 1, 14, 0.0f, 0.78125f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1376, 1, 14, 1666.6666f, 0.0f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1418, 3, 14, 0.0f, 0.703125f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1376, 3, 14, 1666.6666f, 0.0f, this.owner));
        p1.setEffect(this.playEffect(487));
        ConversionUtils.drawPairScaled(p1, this.addControllerCopy(-1, 487, 1, 0, 8, 0.4f), 0.4f);
        p1.add(this.addControllerCopy(-1, 487, 0, 11, 8, 0.4f));
        p1.add(this.buildSpawnAction((byte)2, (short)1699, 2, 16, 0.0f, 0.9921875f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1699, 2, 16, 166.66667f, 0.78125f, this.owner));
        // No beginGroup precedes these three endGroup calls in this method, so their balance
        // depends on the state of the builder that buildFloatValue returned.
        p1.endGroup();
        p1.endGroup();
        p1.endGroup();
        p1.beginGroup();
        p1.add(0.6f);
        p1.endGroup();
        p1.beginGroup();
        p1.endGroup();
        this.currentAction = p1;
        p1.add(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
