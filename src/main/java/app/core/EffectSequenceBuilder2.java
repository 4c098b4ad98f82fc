/*
 * Builds and starts a scene for its owner unit. A pooled SceneBuilder21 collects actions in
 * groups: an icon action, then spawn, strike, effect-701 play and five controller copies, then a
 * timed delay, then scale and fade actions, and finally fade, scale and position actions. The
 * builder itself becomes the scene's current action, is attached to the context timeline and is
 * played, and build returns this scene.
 */
package app.core;

public final class EffectSequenceBuilder2 extends Scene {
    public EffectSequenceBuilder2(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.add(buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildSpawnAction((byte) 2, (short) 1448, 1, 16, 166.66667f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1424, 2, 16, 583.3333f, 0.9921875f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1753, 0, 16, 583.3333f, 0.625f, this.owner));
        builder.add(buildSpawnAction((byte) 2, (short) 1944, 1, 16, 583.3333f, 0.9921875f, this.owner));
        builder.add(buildStrikeAction(1, 1, 800.0f, 1120.0f));
        builder.add(buildSpawnAction((byte) 2, (short) 1376, 1, 16, 2000.0f, 0.0f, this.owner));
        builder.add(playEffect(701));
        // Five copies of controller 701, indexed 1 to 5, that differ only in their last factor.
        builder.add(addControllerCopy(-1, 701, 1, (byte) 11, (byte) 8, 0.25f));
        builder.add(addControllerCopy(-1, 701, 2, (byte) 11, (byte) 8, 0.5f));
        builder.add(addControllerCopy(-1, 701, 3, (byte) 11, (byte) 8, 0.3250122f));
        builder.add(addControllerCopy(-1, 701, 4, (byte) 11, (byte) 8, 0.5f));
        builder.add(addControllerCopy(-1, 701, 5, (byte) 11, (byte) 8, 0.25f));
        builder.endGroup();
        // The 0.48 delay is placed between the spawn/strike group and the scale/fade group.
        builder.delay(0.48f);
        builder.beginGroup();
        builder.add(buildScaleAnimation(16, 1, 0.0f, 0.064f, 1.3999023f, 0.39990234f, 0));
        builder.add(buildFadeOutAction(16, 1));
        builder.endGroup();
        builder.endGroup();
        builder.endGroup();
        builder.beginGroup();
        builder.add(buildFadeOutAction(16, 0));
        builder.add(buildScaleAnimation(16, 1, 0.0f, 0.096f, 1.0f, 1.0f, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction must hold the builder before play is called, because play receives that
        // field; attaching to the timeline comes first.
        this.currentAction = builder;
        builder.attachTo(this.context.timeline);
        this.context.play(this.currentAction);
        return this;
    }
}
