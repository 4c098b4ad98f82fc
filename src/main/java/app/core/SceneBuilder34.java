/*
 * Builds and plays a two-group effect sequence for the owning battle unit on one SceneBuilder21
 * taken from obtain. The first group holds an icon action, three spawns, two fade-outs, two played
 * effects and eight controller copies of effects 434 and 435. The second holds another icon action
 * plus spawn and strike actions. The finished builder becomes currentAction, gets the context's
 * stage appended and is played through the context; build returns this.
 */
package app.core;

public final class SceneBuilder34 extends SpellParticles
{
    public SceneBuilder34(final BattleUnit battleUnit) {
        super(battleUnit);
    }
    
    @Override
    public final SpellParticles build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildSpawnAction((byte)2, (short)1438, 1, 14, 166.66667f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1711, 2, 14, 833.3333f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1711, 2, 14, 1333.3334f, 0.9375f, this.owner));
        builder.add(buildFadeOutAction(14, 1));
        builder.add(buildFadeOutAction(16, 1));
        builder.addEffect(playEffect(434));
        builder.addEffect(playEffect(435));
        // Each copy targets effect 434 or 435 with the same trailing arguments 9, 8 and 0.75,
        // varying only the third argument from 0 to 3.
        builder.add(addControllerCopy(-1, 434, 0, 9, 8, 0.75f));
        builder.add(addControllerCopy(-1, 434, 1, 9, 8, 0.75f));
        builder.add(addControllerCopy(-1, 434, 2, 9, 8, 0.75f));
        ConversionUtils.drawPair(builder, addControllerCopy(-1, 434, 3, 9, 8, 0.75f));
        builder.add(addControllerCopy(-1, 434, 0, 9, 8, 0.75f));
        builder.add(addControllerCopy(-1, 434, 1, 9, 8, 0.75f));
        builder.add(addControllerCopy(-1, 435, 1, 9, 8, 0.75f));
        builder.add(addControllerCopy(-1, 435, 2, 9, 8, 0.75f));
        builder.endGroup();
        // The second group is opened only after endGroup closes the first, so its actions are kept
        // apart from the first group's.
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));
        builder.add(buildSpawnAction((byte)2, (short)1463, 3, 16, 0.0f, 0.9375f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 3, 16, 916.6667f, 0.0f, this.owner));
        builder.add(buildStrikeAction(3, 0, 0.0f, 880.0f));
        builder.add(buildStrikeAction(3, 1, 640.0f, 160.0f));
        builder.add(buildSpawnAction((byte)2, (short)1464, 1, 16, 0.0f, 0.625f, this.owner));
        builder.add(buildSpawnAction((byte)2, (short)1376, 1, 16, 916.6667f, 0.0f, this.owner));
        builder.add(buildStrikeAction(1, 0, 0.0f, 880.0f));
        builder.add(buildStrikeAction(1, 1, 640.0f, 160.0f));
        builder.add(buildSpawnAction((byte)2, (short)1712, 2, 16, 333.33334f, 0.8984375f, this.owner));
        ConversionUtils.drawPair(builder, buildSpawnAction((byte)2, (short)1712, 2, 16, 666.6667f, 0.8984375f, this.owner));
        // currentAction must be set before play, since play is handed the field rather than the
        // local builder.
        this.currentAction = builder;
        final SceneContext context = this.context;
        // The stage is appended after both groups' actions, just before playback starts.
        builder.add(context.stage);
        context.play(this.currentAction);
        return this;
    }
}
