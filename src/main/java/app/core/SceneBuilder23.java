/*
 * Builds and plays one Scene for the owning BattleUnit by filling an action track in groups. The
 * first group holds two spawns, an icon and an effect, and the second holds controller copies,
 * spawns, fades and a scale animation. After the groups are closed, the track gets the context
 * camera, becomes currentAction and is played, and build returns this scene.
 */
package app.core;

public final class SceneBuilder23
        extends Scene {

    public SceneBuilder23(BattleUnit owner) {
        super(owner);
    }

    @Override
    public Scene build() {
        SceneBuilder21 track = SceneBuilder21.obtain();
        track.reset();
        // The two spawns share id 1426 and differ only in their last two numbers: 0 and 0.625,
        // then 666.6667 and 0.3125.
        track.add(buildSpawnAction((byte) 2, (short) 1426,
                1, 14, 0f, 0.625f, owner));
        track.add(buildSpawnAction((byte) 2, (short) 1426,
                1, 14, 666.6667f, 0.3125f, owner));
        track.add(buildIconAction(0, 0.3f));
        track.add(playEffect(679));
        track.endGroup();

        track.reset();
        track.add(addControllerCopy(-1, 679, 0, 11, 8, 0.25f));
        track.add(buildSpawnAction((byte) 2, (short) 1444,
                1, 14, 0f, 1 - 1 / 128f, owner));
        track.add(buildFadeOutAction(14, 1));
        DuelUtils.configureAnimation(
                track, addControllerCopy(-1, 679, 1, 9, 8, 0.25f), 0.32f);
        track.add(buildIconAction(1, 0.25f));
        track.add(buildScaleAnimation(16, 2,
                0.0f, 0.064f, -0.19995117f, 0.19995117f, 6));
        // The five spawns of id 1420 have a fifth argument that steps by 166.67, from 0 to 666.67,
        // and a third argument that alternates 1, 2, 1, 2, 1. The last of them goes through
        // drawPairScaled instead of add.
        track.add(buildSpawnAction((byte) 2, (short) 1420,
                1, 16, 0f, 0.859375f, owner));
        track.add(buildSpawnAction((byte) 2, (short) 1420,
                2, 16, 166.66667f, 0.78125f, owner));
        track.add(buildSpawnAction((byte) 2, (short) 1420,
                1, 16, 333.33334f, 0.9375f, owner));
        track.add(buildSpawnAction((byte) 2, (short) 1420,
                2, 16, 500.0f, 0.9921875f, owner));
        ConversionUtils.drawPairScaled(track, buildSpawnAction(
                (byte) 2, (short) 1420, 1, 16,
                666.6667f, 0.9921875f, owner), 0.52f);
        ConversionUtils.drawPairScaled(track, addControllerCopy(
                -1, 679, 0, 11, 8, 1 / 2f), 0.72f);
        track.add(buildPositionAction(0.3f, 0));
        track.add(buildFadeOutAction(14, 0));
        track.add(buildFadeOutAction(16, 0));
        track.endGroup();
        track.endGroup();
        track.endGroup();

        track.reset();
        track.endGroup();

        currentAction = track;

        // The camera is added after every group is closed, so it is the last entry on the track
        // before play.
        track.add(context.camera);
        context.play(currentAction);
        return this;
    }
}
