/*
 * Builds one particle scene for a battle unit. It fills a SceneBuilder21 with grouped icon, fade,
 * color, spawn and effect actions plus a 2.12 delay. It then stores the builder as the current
 * action, attaches it to the context timeline and plays it.
 */
package app.core;

public final class SceneBuilder15 extends SpellParticles {
    @Override
    public final SpellParticles build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildFadeOutAction(14, 1));
        // The color actions in this run alternate between 0.0 to 0.75 and 0.75 to 0.0, with the
        // same 0.05 and 32767 arguments each time.
        builder.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 32767));
        // The two identical spawn actions go through helper calls with 0.44 and 1.32, and the
        // color action between them gets 0.88, so the three values step evenly by 0.44.
        DuelUtils.configureAnimation(builder, buildSpawnAction((byte) 2, (short) 1461, 0, 14, 166.66667f, 0.625f, owner), 0.44f);
        ConversionUtils.drawPairScaled(builder, buildColorAction(4, 0.75f, 0.0f, 0.05f, 32767), 0.88f);
        builder.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 32767));
        ConversionUtils.drawPairScaled(builder, buildSpawnAction((byte) 2, (short) 1461, 0, 14, 166.66667f, 0.625f, owner), 1.32f);
        builder.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 32767));
        builder.add(buildSpawnAction((byte) 2, (short) 1470, 1, 14, 83.333336f, 0.8984375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1358, 2, 14, 83.333336f, 0.8984375f, owner));
        builder.addEffect(playEffect(504));
        builder.add(addControllerCopy(-1, 504, 0, 9, 8, 0.5f));
        builder.add(buildColorFade(14, 0.5f, 0.0f, 0.75f, 23254));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.delay(2.12f);
        builder.beginGroup();
        // Reverses the color fade added in the first group, going from 0.75 back to 0.0 with the
        // same other arguments.
        builder.add(buildColorFade(14, 0.5f, 0.75f, 0.0f, 23254));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction must be set before play, because play is given this field rather than the
        // local.
        this.currentAction = builder;
        builder.attach(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }

    public SceneBuilder15(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
