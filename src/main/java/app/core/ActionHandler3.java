package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

/**
 * One callback object whose behaviour depends on kind; target and argument are the captured
 * values. Kind 2 chains result handlers (LazyHolder's waiters), kind 4 makes a scene's next steps
 * aim at one unit, kind 6 starts a scene's particle effect when its timeline reaches it, and kind
 * 38 tints the models of the scene's source units with the argument's colour (FrostSpell's frost).
 */
public final class ActionHandler3 implements DeferredHandler, Action2, Callback9 {
    public final Object target;
    public final int kind;
    public final Object argument;

    public ActionHandler3(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    /** Kind 2: the earlier chain hears the value first, then the newly added handler. */
    @Override
    public final void handle(Supplier2 supplier) {
        DeferredHandler previous = (DeferredHandler) this.target;
        if (previous != null) {
            previous.handle(supplier);
        }
        ((DeferredHandler) this.argument).handle(supplier);
    }

    /** Kind 15: the creature picked from a slot menu (null to empty it) is selected on the target screen. */
    @Override
    public final void onEvent(Object raw) {
        if (this.kind == 15) {
            ((CreatureSlotButton) this.target).setPokemon((PokemonInstance) raw);
        }
    }

    @Override
    public final void invoke() {
        switch (this.kind) {
            case 4:
                ((Scene) this.target).setSource((BattleUnit) this.argument);
                return;
            case 6:
                ((Scene) this.target).startEffect((ParticleEffectExt) this.argument);
                return;
            case 38: {
                Scene scene = (Scene) this.target;
                Color tint = (Color) this.argument;
                if (scene.sourceTargets != null) {
                    ArrayBaseIterator units = scene.sourceTargets.iterator();
                    while (units.hasNext()) {
                        ((BattleUnit) units.next()).setModelTint(tint.r, tint.g, tint.b, tint.a);
                    }
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("ActionHandler3 kind " + this.kind + " is not a timeline step");
        }
    }
}
