/*
 * Scene that builds and plays a short timeline for its owner. It opens with an icon group. The
 * next group spawns three 0x5a1 and three 0x724 objects with rising fifth arguments and starts
 * effects 440 and 441 with five controller copies. A position-action group and an empty group
 * follow, and the builder is then stored as currentAction, attached to the scene root and played.
 */
package app.core;

public final class ZoneTwoLayout extends Scene {
    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.create();

        builder.beginGroup();

        builder.add(buildIconAction(0, 0.4f));

        builder.endGroup();

        builder.beginGroup();

        builder.add(buildSpawnAction((byte) 2, (short) 0x5a1, 1, 14, 166.66667f, 127/128f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5a1, 2, 14, 333.33334f, 15/16f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x5a1, 1, 14, 500.0f, 15/16f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x724, 1, 14, 1000.0f, 5/8f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x724, 2, 14, 1333.3334f, 25/64f, owner));
        builder.add(buildSpawnAction((byte) 2, (short) 0x724, 1, 14, 1700.0f, 1/16f, owner));
        builder.addEffect(playEffect(440));
        builder.addEffect(playEffect(441));

        // Only the first copy of effect 440 passes 0.25f; the other four copies pass 0.
        builder.add(addControllerCopy(-1, 440, 0, 9, 8, 0.25f));
        builder.add(addControllerCopy(-1, 440, 1, 9, 8, 0.0F));
        builder.add(addControllerCopy(-1, 440, 2, 9, 8, 0.0F));
        builder.add(addControllerCopy(-1, 441, 0, 9, 8, 0.0F));
        builder.add(addControllerCopy(-1, 441, 1, 9, 8, 0.0F));

        builder.endGroup();

        builder.beginGroup();

        BaseTween pos = buildPositionAction(0.4F, 0.0F);
        builder.add(pos);
        builder.endGroup();
        builder.beginGroup();

        builder.endGroup();
        // Assigned after the last group closes so that context.play receives the complete
        // sequence.
        currentAction = builder;
        builder.addTo(context.sceneRoot);
        context.play(currentAction);

        return (this);
    }

    public ZoneTwoLayout(BattleUnit owner) {
        super(owner);
    }
}
