/*
 * Builds and plays a longer scene for its owning unit. The scene opens with an icon group, then a
 * group of six spawns, effect 555 with three controller copies, a scale animation, a fade and a
 * colour fade. Further one-action groups follow, and a last positioning group ends it. As in the
 * other layouts, the finished builder becomes currentAction, receives the context's render target
 * and is played by the context.
 */
package app.core;

public final class BossStageLayout extends Scene {
    public BossStageLayout(final BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.create();
        builder.beginGroup();
        // The icon action sits in its own group ahead of every spawn.
        builder.add(this.buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildSpawnAction((byte)2, (short)1480, 1, 16, 0.0f, 0.8984375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1452, 1, 16, 833.3333f, 0.9375f, this.owner));
        // The four spawns of 1724 step their offset by 250 (583.33, 833.33, 1083.33, 1333.33),
        // while the second float falls from 0.9375 through 0.3125 and 0.078125 to 0.0234375.
        builder.add(this.buildSpawnAction((byte)2, (short)1724, 2, 16, 583.3333f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1724, 2, 16, 833.3333f, 0.3125f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1724, 2, 16, 1083.3334f, 0.078125f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1724, 2, 16, 1333.3334f, 0.0234375f, this.owner));
        // Effect 555 is the base shared by the three controller copies that follow, with indices
        // 0, 1 and 2.
        builder.setEffect(this.playEffect(555));
        builder.add(this.addControllerCopy(-1, 555, 0, 11, 8, 0.25f));
        builder.add(this.addControllerCopy(-1, 555, 1, 11, 8, 0.25f));
        builder.add(this.addControllerCopy(-1, 555, 2, 11, 8, 0.25f));
        builder.add(this.buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.100097656f, -0.100097656f, 3));
        builder.add(this.buildFadeOutAction(16, 1));
        // The colour fades alternate 0 to 0.75 and 0.75 to 0, twice, and each sits in a separate
        // group with the same 16, 0.25 and 970 arguments.
        builder.add(this.buildColorFade(16, 0.25f, 0.0f, 0.75f, 970));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildColorFade(16, 0.25f, 0.75f, 0.0f, 970));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildColorFade(16, 0.25f, 0.0f, 0.75f, 970));
        builder.endGroup();
        builder.beginGroup();
        builder.add(this.buildColorFade(16, 0.25f, 0.75f, 0.0f, 970));
        builder.endGroup();
        builder.beginGroup();
        // The last non-empty group moves the position and fades out with argument 0; the empty
        // group after it is closed before play.
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.add(this.buildFadeOutAction(16, 0));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        this.currentAction = builder;
        final SceneContext context = this.context;
        builder.add(context.renderTarget);
        context.play(this.currentAction);
        return this;
    }

}
