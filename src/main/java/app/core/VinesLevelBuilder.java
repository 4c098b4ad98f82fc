/*
 * Plays the single custom effect "entangling_vines" for the owner unit: one group holding it is
 * built, stored as currentAction, added to the context manager and played.
 */
package app.core;

public final class VinesLevelBuilder extends SpellParticles {

    @Override
    public final SpellParticles build() {
        SceneBuilder21 instance = SceneBuilder21.create();
        instance.beginGroup();
        instance.addEffect(loadCustomEffect("entangling_vines"));
        instance.endGroup();
        this.currentAction = instance;
        instance.addTo(this.context.manager);
        this.context.play(instance);
        return this;
    }

    public VinesLevelBuilder(BattleUnit playerType) {
        super(playerType);
    }
}
