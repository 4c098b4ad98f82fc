/*
 * Maps an action index to one animation step on a chest node. Indices 0 to 7 each play a named
 * clip (open, stop, spin, shake1 or shake2, with some clips shared by more than one index) using
 * the same arguments. Any other index removes the node's animation from its scene context's
 * effects.
 */
package app.core;

public final class ChestAnimationAction implements Action2 {

    public final int actionIndex;
    public final ChestNode target;

    public ChestAnimationAction(ChestNode target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void invoke() {
        int actionIdx = this.actionIndex;
        ChestNode chestGroup = this.target;

        switch (actionIdx) {
            case 0:
                chestGroup.animation.play("open", false, null);
                break;
            case 1:
                chestGroup.animation.play("stop", false, null);
                break;
            case 2:
                chestGroup.animation.play("spin", false, null);
                break;
            case 3:
                chestGroup.animation.play("stop", false, null);
                break;
            case 4:
                chestGroup.animation.play("shake1", false, null);
                break;
            case 5:
                chestGroup.animation.play("shake2", false, null);
                break;
            case 6:
                chestGroup.animation.play("shake1", false, null);
                break;
            case 7:
                chestGroup.animation.play("open", false, null);
                break;
            default:
                // The node is read as a Scene to reach its context. When it has no context, the
                // default case does nothing.
                SceneContext ctx = ((Scene) chestGroup).context;
                if (ctx != null) {
                    ctx.effects.remove(chestGroup.animation);
                }
        }
    }
}
