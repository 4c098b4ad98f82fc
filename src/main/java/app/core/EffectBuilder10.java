/*
 * Scene whose build assembles a four-group action sequence from a pooled SceneBuilder21. It stores
 * the sequence as the current action, attaches it to the context root and starts it.
 */
package app.core;

public final class EffectBuilder10 extends Scene {
    public EffectBuilder10(final BattleUnit unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        builder.append(this.buildIconAction(1, 0.4f));
        builder.endGroup();
        builder.beginGroup();
        // The spawns come in two pairs with the same ids and scales. One pair is at offset 0 and
        // the other at 133.33333.
        builder.append(this.buildSpawnAction((byte)2, (short)1422, 1, 16, 0.0f, 0.9375f, this.owner));
        builder.append(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 0.0f, 0.78125f, this.owner));
        builder.append(this.buildSpawnAction((byte)2, (short)1422, 1, 16, 133.33333f, 0.9375f, this.owner));
        builder.append(this.buildSpawnAction((byte)2, (short)1420, 2, 16, 133.33333f, 0.78125f, this.owner));
        builder.append(this.buildFadeOutAction(16, 1));
        builder.attach(this.playEffect(431));
        // Effect 431 is attached first, then six controller copies of it, indexed 0 to 5.
        for (int i = 0; i < 6; ++i) {
            builder.append(this.addControllerCopy(-1, 431, i, 11, 8, 0.5f));
        }
        builder.append(this.buildScaleAnimation(16, 2, 0.016f, 0.048f, -0.19995117f, 0.19995117f, 1));
        builder.endGroup();
        builder.beginGroup();
        builder.append(this.buildFadeOutAction(16, 0));
        builder.append(this.buildPositionAction(0.4f, 0.0f));
        builder.endGroup();
        builder.beginGroup();
        builder.endGroup();
        // currentAction must be set before play, which reads it back.
        this.currentAction = builder;
        final SceneContext context = this.context;
        builder.add(context.root);
        context.play(this.currentAction);
        return this;
    }
}
