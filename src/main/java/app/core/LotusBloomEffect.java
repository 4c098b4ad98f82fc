/*
 * Builds and starts a scripted scene from nested parallel and sequential groups. First an effect
 * plays alongside a 0.6 pause. Next, one parallel group holds three spawn actions, eight
 * controller copies, and a sequence that waits 0.4 and then runs a scale animation. A 0.6 pause
 * and an empty group follow. The built action is then started and played in the context.
 */
package app.core;

public final class LotusBloomEffect extends Scene {

    @Override
    public final Scene build() {
        var action = SceneBuilder21.create();

        var reference = this.owner;

        // Each begin call must be matched by an end; the group opened below stays open until after
        // the nested sequence closes.
        action.beginParallel();
        action.add(this.playEffect(0x125));
        action.pushPause(0.6f);
        action.end();

        action.beginParallel();
        action.push(this.buildSpawnAction(
                (byte) 2, (short) 1421, 1,
                14, 166.66667f,
                0.859375f, reference
        ));
        action.push(this.buildSpawnAction(
                (byte) 2, (short) 1575, 2,
                14, 500.0f,
                0.859375f, reference
        ));
        action.push(this.buildSpawnAction(
                (byte) 2, (short) 1693, 1,
                14, 500.0f,
                0.9375f, reference
        ));

        // Shared arguments for the eight controller copies, which differ only in their third
        // argument, cycling 1, 0, 2, 3 twice.
        var left = -1;
        var dst_distance = 8;
        var distance = 9;
        var interval = 0.4f;

        action.push(this.addControllerCopy(
                left, 293, 1,
                distance, dst_distance,
                interval
        ));
        action.push(this.addControllerCopy(
                left, 293, 0,
                distance, dst_distance,
                interval
        ));
        action.push(this.addControllerCopy(
                left, 293, 2,
                distance, dst_distance,
                interval
        ));
        action.push(this.addControllerCopy(
                left, 293, 3,
                distance, dst_distance,
                interval
        ));
        action.push(this.addControllerCopy(
                left, 293, 1,
                distance, dst_distance,
                interval
        ));
        action.push(this.addControllerCopy(
                left, 293, 0,
                distance, dst_distance,
                interval
        ));
        action.push(this.addControllerCopy(
                left, 293, 2,
                distance, dst_distance,
                interval
        ));
        action.push(this.addControllerCopy(
                left, 293, 3,
                distance, dst_distance,
                interval
        ));
        // Nesting the sequence in the parallel group lets its 0.4 pause run alongside the spawns,
        // so the scale animation starts 0.4 after the group begins.
        action.beginSequence();

        action.pushPause(0.4f);

        action.beginParallel();
        action.push(this.buildScaleAnimation(
                14, 2, 0.0f,
                0.128f, -0.19995117f, 0.19995117f,
                1
        ));
        // The three ends close the inner parallel group, the sequence and the outer parallel
        // group, in that order.
        action.end();

        action.end();
        action.end();

        action.beginParallel();
        action.pushPause(0.6f);
        action.end();

        action.beginParallel();
        action.end();

        // The action is started with the context's manager before being handed to play.
        this.currentAction = action;
        this.currentAction.start(this.context.manager);
        this.context.play(this.currentAction);
        return this;
    }

    /**
     * The caster becomes the scene owner read as reference in build.
     */
    public LotusBloomEffect(BattleUnit caster) {
        super(caster);

    }
}
