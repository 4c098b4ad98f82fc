/*
 * Plays a one-step scene built around the items/item_use particle effect, which goes to an
 * ActionHandler3 that ListenerFactory wraps. The scene is stored as currentAction, attached to the
 * context's stage and played, and it cannot be skipped.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

public final class ItemUseEffect extends Scene {

    public ItemUseEffect(BattleUnit owner) {
        super(owner);
    }

    @Override
    public final Scene build() {
        SceneBuilder21 builder = SceneBuilder21.obtain();
        builder.beginGroup();
        ParticleEffectExt effect = this.createParticleEffect("items/item_use");
        builder.addStep(ListenerFactory.wrap(new ActionHandler3(this, 6, effect)));
        builder.endGroup();
        this.currentAction = builder;
        SceneContext map = this.context;
        builder.attach(map.stage);
        map.play(this.currentAction);
        return this;
    }

    @Override
    public final boolean canSkip(boolean includeAll) {
        // Returns false whatever includeAll is, so this effect always plays to its end.
        return false;
    }
}
