/*
 * Builds and plays one unit's scene as a single group. The group holds icon, fade-out, color and
 * spawn actions, then four controller copies of effect 583. Five staggered spawns follow, then a
 * move animation. The closing actions undo the color and fade-out steps before a final position
 * action. The finished builder is attached to the context's timeline and played.
 */
package app.core;

public final class SpeedTrackBuilder
        extends Scene {

    public SpeedTrackBuilder(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 b = SceneBuilder21.obtain();
        b.beginGroup();
        b.add(buildIconAction(0, 0.4f));
        b.add(buildFadeOutAction(14, 1));
        b.add(buildColorAction(4, 0.0f, 0.75f, 0.05f, 0));
        b.add(buildColorFade(14, 1.75f, 0.0f, 0.5f, 32767));
        b.add(buildSpawnAction((byte) 2, (short) 1713, 1, 14, 0.0f, 0.8984375f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, this.owner));
        b.add(buildStrikeAction(1, 0, 0.0f, 1200.0f));
        b.add(buildSpawnAction((byte) 2, (short) 1510, 2, 14, 1333.3334f, 0.9375f, this.owner));
        b.addEffect(playEffect(583));

        // Four controller copies of effect 583 differ in their middle parameters. The fourth goes
        // through DuelUtils.configureAnimation with 1.6 instead of a plain add.
        b.add(addControllerCopy(-1, 583, 2, 9, 8, 0.5f));
        b.add(addControllerCopy(-1, 583, 1, 9, 11, 0.5f));
        b.add(addControllerCopy(-1, 583, 0, 11, 8, 0.5f));

        DuelUtils.configureAnimation(b,
                addControllerCopy(-1, 583, 3, 11, 8, 0.5f),
                1.6f);

        b.add(buildColorFade(14, 0.5f, 0.5f, 0.0f, 32767));
        b.add(buildIconAction(1, 0.4f));
        // Five identical spawns are spaced 83.33 apart in the fifth argument, at 500, 583.33,
        // 666.67, 750 and 833.33. The last one is passed through ConversionUtils.drawPairScaled
        // with 2.0.
        b.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 500.0f, 0.8984375f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 583.3333f, 0.8984375f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 666.6667f, 0.8984375f, this.owner));
        b.add(buildSpawnAction((byte) 2, (short) 1421, 1, 16, 750.0f, 0.8984375f, this.owner));

        ConversionUtils.drawPairScaled(b,
                buildSpawnAction((byte) 2, (short) 1421, 1, 16, 833.3333f, 0.8984375f, this.owner), 2.0f);

        b.add(buildFadeOutAction(16, 1));

        ViewUtils3.appendBlock(b, buildMoveAnimation(16, 2, 0.032f, 0.016f, 0.30004883f, 0.0f, 3));

        // This reverses the opening color action, going from 0.75 back to 0.0, and sets fade-out
        // back to 0 on targets 16 and 14.
        b.add(buildColorAction(4, 0.75f, 0.0f, 0.05f, 0));
        b.add(buildFadeOutAction(16, 0));
        b.add(buildFadeOutAction(14, 0));
        b.add(buildPositionAction(0.4f, 0.0f));
        b.endGroup();
        b.beginGroup();
        b.endGroup();

        // currentAction is set before play, which receives it, and the builder is attached to the
        // timeline first.
        this.currentAction = b;
        SceneContext ctx = this.context;
        b.attach(ctx.timeline);
        ctx.play(this.currentAction);
        return this;
    }
}
