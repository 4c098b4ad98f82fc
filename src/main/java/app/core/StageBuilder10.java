/*
 * Scene for one battle unit whose build assembles a three-group action sequence with
 * SceneBuilder21 and starts it. The first group shows an icon. The second spawns effects for the
 * owner at staggered times, adds one strike, plays effect 227 with three controller copies, then
 * fades and scales. The third fades and draws a scaled frame. build stores the builder as
 * currentAction, adds the context clock, plays it and returns this.
 */
package app.core;

public final class StageBuilder10 extends Scene
{
    public StageBuilder10(final BattleUnit battleUnit) {
        super(battleUnit);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(this.buildIconAction(0, 0.6f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildSpawnAction((byte)2, (short)1445, 1, 16, 0.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1376, 1, 16, 1833.3334f, 0.0f, this.owner));
        builder.add(this.buildStrikeAction(1, 0, 0.0f, 1600.0f));
        // Seven spawns of the same id follow, evenly spaced about 166.67 apart from 333.33 to
        // 1333.33.
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 333.33334f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 500.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 666.6667f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 833.3333f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1000.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1166.6666f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 1333.3334f, 0.9375f, this.owner));
        builder.addEffect(this.playEffect(227));
        builder.add(this.addControllerCopy(-1, 227, 0, 11, 8, 0.4f));
        builder.add(this.addControllerCopy(-1, 227, 1, 11, 8, 0.4f));
        builder.add(this.addControllerCopy(-1, 227, 2, 11, 8, 0.4f));
        builder.add(this.buildFadeOutAction(16, 1));
        builder.add(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.30004883f, -0.30004883f, 1));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildFadeOutAction(16, 0));
        ConversionUtils.drawScaledFrame(builder, 0.6f);
        // Must be set before play, because play receives this field.
        this.currentAction = builder;
        final SceneContext context = this.context;
        builder.add(context.clock);
        context.play(this.currentAction);
        return this;
    }
}
