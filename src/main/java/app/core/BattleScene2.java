/*
 * Builds and starts one scripted sequence for the owning BattleUnit: a fresh SceneBuilder21 is
 * filled, in call order, with nested groups of icon, spawn, effect, controller, tint, fade and
 * position actions, and is then attached to the context root and played. The builder is stateful,
 * so the order of the beginGroup, repeat, add and endGroup calls is itself the script. Moving a
 * call moves its action to another group or another point in the sequence.
 */
package app.core;

public final class BattleScene2 extends Scene
{
    public BattleScene2(final BattleUnit owner) {
        super(owner);
    }
    
    @Override
    public Scene build() {
        final SceneBuilder21 p1 = SceneBuilder21.create();
        p1.beginGroup();
        p1.add(this.buildIconAction(0, 0.25f));
        p1.endGroup();
        p1.beginGroup();
        p1.add(this.buildSpawnAction((byte)2, (short)1505, 1, 14, 0.0f, 0.8984375f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1510, 2, 16, 166.66667f, 0.8984375f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1543, 1, 14, 750.0f, 0.9375f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 583.3333f, 0.78125f, this.owner));
        p1.add(this.buildSpawnAction((byte)2, (short)1452, 2, 14, 1416.6666f, 0.8984375f, this.owner));
        // playEffect and every addControllerCopy and addAdjustedController call in this method
        // share the id 543.
        p1.setEffect(this.playEffect(543));
        p1.add(this.addControllerCopy(-1, 543, 3, 9, 8, 0.5f));
        p1.add(this.addAdjustedController(543, 1, 9, 11, 0.5f, 360.0f));
        p1.add(this.buildTintAction(14, 3));
        p1.repeat();
        p1.add(0.02f);
        p1.beginGroup();
        p1.add(this.buildIconAction(1, 0.25f));
        p1.endGroup();
        p1.endGroup();
        p1.repeat();
        p1.add(0.4f);
        p1.beginGroup();
        p1.add(this.addControllerCopy(-1, 543, 4, 11, 8, 0.5f));
        p1.add(this.addAdjustedController(543, 2, 11, 9, 0.5f, 600.0f));
        p1.add(this.addControllerCopy(-1, 543, 5, 11, 8, 0.5f));
        p1.add(this.buildFadeOutAction(16, 1));
        p1.endGroup();
        p1.endGroup();
        p1.repeat();
        p1.add(0.72f);
        p1.beginGroup();
        p1.add(this.buildIconAction(0, 0.25f));
        ConversionUtils.drawPairScaled(p1, this.addControllerCopy(-1, 543, 0, 9, 8, 0.75f), 1.72f);
        p1.add(this.buildTintAction(14, 4));
        p1.add(this.buildFadeOutAction(16, 0));
        p1.endGroup();
        p1.endGroup();
        p1.endGroup();
        p1.beginGroup();
        p1.add(this.buildPositionAction(0.3f, 0.0f));
        p1.endGroup();
        p1.beginGroup();
        p1.endGroup();
        // play is given the currentAction field, so the field must be assigned first; build
        // returns this so the caller keeps the scene it started.
        this.currentAction = p1;
        p1.add(this.context.root);
        this.context.play(this.currentAction);
        return this;
    }
}
