/*
 * An effect scene whose build method assembles a tween timeline through a SceneBuilder21, stores
 * it as the current action, attaches the context camera and starts playback. The order of the
 * beginGroup, endGroup, build and add calls fixes how the actions are nested and sequenced, so
 * reordering them changes the timeline.
 */
package app.core;

public final class SceneBuilder6 extends SpellParticles
{
    public SceneBuilder6(BattleUnit skill2)
    {
        super(skill2);
    }

    @Override
    public final SpellParticles build()
    {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        BaseTween action = this.buildIconAction(0, 0.4f);
        builder.add(action);
        // Masking with 0xFFFF leaves 1850 and 1868 unchanged because both fit in 16 bits; the cast
        // to short keeps the same values.
        action = this.buildSpawnAction((byte) 2, //
                (short) (1850 & 0xFFFF), 1, 14, 0f, 0.9921875F, this.owner);
        builder.add(action);
        action = this.buildSpawnAction((byte) 2, //
                (short) (1868 & 0xFFFF), 2, 14, 0f, 0.546875F, this.owner);
        builder.add(action);
        action = this.buildStrikeAction(1, 1, 960.0f, 1280.0f);
        builder.add(action);
        action = this.buildStrikeAction(2, 1, 800.0f, 1120.0f);
        builder.add(action);
        action = this.buildFadeOutAction(14, 1);
        builder.add(action);
        BaseTween texture = this.playEffect(455);
        builder.add(texture);
        action = this.addControllerCopy(-1, 455, 0, 9, 8,
                0f);
        builder.add(action);
        action = this.addControllerCopy(-1, 455, 1, 9, 8,
                0.5F);
        builder.add(action);
        action = this.buildScaleAnimation(14, 2, 0.016f, 0.256f,
                0f, 0.5F, 1);
        builder.add(action);
        action = this.buildColorAction(4, 0f, 0.75F, 0.05F, 0);
        // This color action goes through DuelUtils.configureAnimation with 0.4 instead of a plain
        // add.
        DuelUtils.configureAnimation(builder, action, 0.4F);
        action = this.buildFadeOutAction(16, 1);
        builder.add(action);
        action = this.buildColorFade(16, 0.5F, 0f, 0.75F,
                22550);
        builder.add(action);
        action = this.buildPositionAction(0.8F, 0f);
        builder.add(action);
        builder.endGroup();
        builder.endGroup();
        builder.build();
        // Adds 0.8 to the builder after build(), between the first block of groups and the next;
        // the position action above was also given 0.8.
        builder.add(0.8f);
        builder.beginGroup();
        // The fades below swap their third and fourth arguments between 0.75,0 and 0,0.75; the
        // first two are added through drawPairScaled at 1.2 and 1.6.
        BaseTween fade = this.buildColorFade(16, 0.5F, 0.75F, 0f,
                22550);
        ConversionUtils.drawPairScaled(builder, fade, 1.2F);
        fade = this.buildColorFade(16, 0.5F, 0f, 0.75F,
                22550);
        ConversionUtils.drawPairScaled(builder, fade, 1.6F);
        fade = this.buildColorFade(16, 0.5F, 0.75F, 0f,
                22550);
        builder.add(fade);
        action = this.buildColorAction(4, 0.75F, 0f, 0.05F, 0);
        builder.add(action);
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        action = this.buildFadeOutAction(16, 0);
        builder.add(action);
        action = this.buildFadeOutAction(14, 0);
        builder.add(action);
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // The builder is stored as currentAction before the camera is added and playback starts,
        // so the stored action is the one played.
        this.currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.camera);
        context.play(this.currentAction);
        // Returns this, so callers can keep working with the same effect object.
        return this;
    }

}
