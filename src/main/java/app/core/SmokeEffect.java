/*
 * Builds and starts a smoke scene for the owning unit using a pooled SceneBuilder21. The first
 * block waits 0.4, then adds two spawn actions, a fade-out, effect 281 with three controller
 * copies and a color fade. A second block adds another fade-out and a position action, followed by
 * an empty block. Render settings are then added, and the builder is both stored as currentAction
 * and played by the context.
 */
package app.core;

public final class SmokeEffect extends Scene {
    public SmokeEffect(final BattleUnit owner) {
        super(owner);
    }
    
    @Override
    public final Scene build() {
        final SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.begin();
        builder.delay(0.4f);
        builder.add(this.buildSpawnAction((byte)2, (short)1358, 1, 14, 0.0f, 0.9375f, this.owner));
        builder.add(this.buildSpawnAction((byte)2, (short)1471, 2, 14, 166.66667f, 0.9375f, this.owner));
        builder.add(this.buildFadeOutAction(14, 1));
        builder.addEffect(this.playEffect(281));
        builder.add(this.addControllerCopy(-1, 281, 0, 9, 8, 0.5f));
        builder.add(this.addControllerCopy(-1, 281, 1, 9, 8, 0.5f));
        // The third controller copy goes through configureAnimation with 0.8 instead of being
        // added directly.
        DuelUtils.configureAnimation(builder, this.addControllerCopy(-1, 281, 2, 9, 8, 0.5f), 0.8f);
        builder.add(this.buildColorFade(14, 1.0f, 1.0f, 0.0f, 32767));
        builder.end();
        builder.end();
        builder.end();
        builder.begin();
        builder.add(this.buildFadeOutAction(14, 0));
        builder.add(this.buildPositionAction(0.4f, 0.0f));
        builder.end();
        builder.begin();
        builder.end();
        this.currentAction = builder;
        builder.add(this.context.renderSettings);
        this.context.play(this.currentAction);
        return this;
    }
}
