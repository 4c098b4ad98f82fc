/*
 * Builds and starts one battle effect for a unit as four builder groups in order. The first holds
 * an icon action and the second holds effect 348 with a controller copy and two spawn actions
 * owned by this unit. The third holds a position action and the fourth is empty.
 */
package app.core;

public final class EffectBuilder2 extends SpellParticles {
    @Override
    public final SpellParticles build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(this.buildIconAction(1, 0.4F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.playEffect(348));
        builder.add(this.addControllerCopy(-1, 348, 0, 11, 11, 0.5F));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1471, 1, 14, 0.0F, 0.8984375F, this.owner));
        builder.add(this.buildSpawnAction((byte) 2, (short) 1358, 2, 14, 333.33334F, 0.625F, this.owner));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildPositionAction(0.4F, 0.0F));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // The finished builder is kept as currentAction and attached to the context's timeline
        // before it is played, and build returns this so calls can be chained.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.attach(context.timeline);
        context.play(this.currentAction);
        return this;
    }

    public EffectBuilder2(BattleUnit unit) {
        super(unit);
    }
}
