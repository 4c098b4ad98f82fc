/*
 * Builds and starts a battle scene for the owner unit. A first group adds an icon action, three
 * spawn actions, a fade and effect 172 with six controller copies, then pauses and adds a move
 * animation in its own group. A second group fades back and adds a position action, and a final
 * begin is closed empty. The finished builder becomes currentAction, is attached to the context
 * timeline and is played. build returns this scene.
 */
package app.core;

public final class ChargeSequenceBuilder extends Scene {

    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        {
            builder.add(this.buildIconAction(1, 0.4f));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1421, 1, 16, 750.0f, 0.9375f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1701, 2, 16, 916.6667f, 0.9921875f, this.owner));
            builder.add(this.buildSpawnAction((byte) 2, (short) 1423, 1, 16, 1000.0f, 0.9921875f, this.owner));
            builder.add(this.buildFadeOutAction(14, 1));

            builder.addEffect(this.playEffect(172));

            // The six controller copies of effect 172 differ only in their third argument: 1 to 4,
            // then 0, then 5.
            builder.add(addControllerCopy(-1, 172, 1, 11, 8, 0.5f));
            builder.add(addControllerCopy(-1, 172, 2, 11, 8, 0.5f));
            builder.add(addControllerCopy(-1, 172, 3, 11, 8, 0.5f));
            builder.add(addControllerCopy(-1, 172, 4, 11, 8, 0.5f));
            builder.add(addControllerCopy(-1, 172, 0, 11, 8, 0.5f));
            builder.add(addControllerCopy(-1, 172, 5, 11, 8, 0.5f));

            builder.endGroup();
            builder.pause(0.9f);

            builder.begin();
            {
                builder.add(this.buildMoveAnimation(16, 2, 0.0f, 0.032f, 0.5f, 0.0f, 3));
            }
            builder.end();
        }
        builder.end();
        builder.end();

        builder.begin();
        {
            builder.add(this.buildFadeOutAction(14, 0));
            builder.add(this.buildPositionAction(0.4f, 0.0f));
        }
        builder.end();

        builder.begin();
        {
            builder.end();
        }

        // currentAction is assigned before attaching and playing, so play receives the builder
        // just filled.
        this.currentAction = builder;
        SceneContext ctx2 = this.context;
        builder.attachTo(ctx2.timeline);
        ctx2.play(this.currentAction);
        return this;
    }

    public ChargeSequenceBuilder(BattleUnit owner) {
        super(owner);
    }
}
