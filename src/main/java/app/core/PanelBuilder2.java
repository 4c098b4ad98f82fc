/*
 * Scene for a battle unit. build fills a pooled SceneBuilder21 with four groups, each closed by
 * endStep, then stores it as currentAction and has the context play it. The first group holds icon
 * and fade-out actions, the second holds spawns and effect 484 with two controller copies, and the
 * third holds position and fade-out actions.
 */
package app.core;

public final class PanelBuilder2 extends Scene
{
     public PanelBuilder2(final BattleUnit unit) {
        super(unit);
    }
    
    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(this.buildIconAction(0, 0.4f));
        builder.add(this.buildFadeOutAction(14, 1));
        builder.endStep();
        builder.beginGroup();
        // The three spawns share their other arguments but differ in count and start value, which
        // steps by about 416.67: 0, 416.67 and 833.33.
        builder.add(buildSpawnAction((byte)2, (short)1508, 1, 14, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1508, 2, 14, 416.66666f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1508, 2, 14, 833.3333f, 0.9375f, owner));
        builder.attach(this.playEffect(484));
        builder.add(this.addControllerCopy(-1, 484, 0, 9, 8, 0.25f));
        builder.add(this.addControllerCopy(-1, 484, 1, 9, 8, 0.25f));
        builder.endStep();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.add(this.buildFadeOutAction(14, 0));
        builder.endStep();
        // The fourth group is opened and closed with nothing in it.
        builder.beginGroup();
        builder.endStep();
        // currentAction is assigned before the clock is added and play is called, so play receives
        // this builder.
        this.currentAction = builder;
        builder.add(this.context.clock);
        this.context.play(this.currentAction);
        return this;
    }
}
