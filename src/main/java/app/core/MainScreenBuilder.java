/*
 * Assembles and starts a three-group scene sequence. The first group adds icon, spawn, fade-out
 * and controller actions plus an effect, the second fades and positions, and the third is empty.
 */
package app.core;

public final class MainScreenBuilder extends Scene {

    public MainScreenBuilder(BattleUnit manager) {
        super(manager);
    }

    @Override
    public Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();
        builder.begin();
        builder.add(buildIconAction(0, 0.4f));
        builder.add(buildSpawnAction((byte) 2, (short) 0x59D, 1, 14, 0.0f, 0.9375f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5AC, 2, 14, 0.0f, 0.78125f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5AC, 1, 14, 416.66666f, 0.390625f, owner));
        builder.add(buildFadeOutAction(14, 1));
        builder.setEffect(playEffect(330));
        builder.add(addControllerCopy(-1, 0x14A, 0, 9, 8, 0.0f));
        builder.end();

        builder.begin();
        builder.add(buildFadeOutAction(14, 0));
        builder.add(buildPositionAction(0.4f, 0.0f));
        builder.end();

        builder.begin();
        builder.end();

        // currentAction must hold the builder before play is called with it, and the context root
        // is added to the builder first.
        currentAction = builder;
        SceneContext context = this.context;
        builder.add(context.root);
        context.play(currentAction);
        return this;
    }
}
