/*
 * Assembles a particle effect for a battle unit as a grouped action sequence, stores it as the
 * current action, attaches the scene camera and starts it on the scene context. Groups are opened
 * with push and closed with pop in strict pairs, and only the second and fourth groups hold
 * actions.
 */
package app.core;

public final class SceneBuilder7 extends SpellParticles {
    public SceneBuilder7(BattleUnit unit) {
        super(unit);
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.push();

        builder.pop();
        builder.push();
        // Six spawn actions alternate the third argument between 1 and 2. The fifth argument steps
        // by 500/6, about 83.33, from 0 to 416.67.
        builder.add(buildSpawnAction((byte)2, (short)1420, 1, 16, 0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 83.333336f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1420, 1, 16, 166.66667f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 250f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1420, 1, 16, 333.33334f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte)2, (short)1420, 2, 16, 416.66666f, 0.9375f, owner));
        // The effect and both controller copies use the same id 164, with the copies taking
        // indexes 0 and 1.
        builder.setEffect(playEffect(164));
        builder.add(addControllerCopy(-1, 164, 0, 11, 8, 0.5f));
        builder.add(addControllerCopy(-1, 164, 1, 11, 8, 0.5f));
        builder.add(buildFadeOutAction(16, 1));
        builder.add(buildScaleAnimation(16, 2, 0.016f, 0.032f, 0.19995117f, -0.19995117f, 5));
        builder.pop();
        builder.push();

        builder.pop();
        builder.push();
        builder.add(buildFadeOutAction(16, 0));
        builder.pop();
        builder.push();

        builder.pop();

        // currentAction is set before play, so the value handed to play is this builder. The
        // camera is added after every group is closed, outside all of them.
        currentAction = builder;
        SceneContext host = context;
        builder.add(host.camera);
        host.play(currentAction);
        return this;
    }
}
