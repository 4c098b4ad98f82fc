/*
 * Builds a spell animation for the owner unit in a SceneBuilder21 and starts it. Four groups are
 * filled: an icon action, then the spawn, strike, effect 272, fade-out, scale and colour-fade
 * steps, then a position action with a reverse colour fade and fade-out, and last an empty group.
 * The builder is stored in currentAction, receives the context's timeBase and is played.
 */
package app.core;

public final class EffectsBuilder2 extends SpellParticles {
    public EffectsBuilder2(BattleUnit actor2) {
        super(actor2);
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.4F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1445, 1, 14, 0.0F, 0.8984375F, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 666.6667F, 0, owner));
        builder.add(buildStrikeAction(1, 0, 0, 640.0F));
        builder.add(buildSpawnAction((byte) 2, (short) 1449, 2, 14, 500.0F, 0.625F, owner));
        builder.append(playEffect(272));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildScaleAnimation(14, 2, 0, 0.032F, 0.100097656F, 0.100097656F, 4));
        ConversionUtils.drawPair(builder, buildColorFade(14, 0.25F, 0.0F, 0.625F, 32767));
        builder.add(addControllerCopy(-1, 272, 0, 9, 8, 0.5F));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildPositionAction(0.4F, 0));
        // Fades colour back from 0.625 to 0.0, the reverse of the fade in the previous group.
        builder.add(buildColorFade(14, 0.25F, 0.625F, 0.0F, 32767));
        builder.add(buildFadeOutAction(14, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.timeBase);
        context.play(this.currentAction);
        return this;
    }
}
