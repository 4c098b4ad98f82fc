/*
 * Listener tied to a TransitionSet and switched by kind: kind 0 handles attach by removing the
 * visitor and finishing an inactive owner, while kind 1 begins the owner on enter and finishes it
 * on the exit that brings childCount to zero.
 */
package app.core;

public final class ActionSubscriber extends EventDispatcher2 {
    public final int kind;
    public final TransitionSet owner;

    public ActionSubscriber(TransitionSet owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAttach(ActionVisitor visitor) {
        switch (kind) {
            case 0: {
                owner.transitions.remove(visitor);
                if (!owner.isActive()) {
                    // LEVEL_FOUR goes out before finished is set, and LEVEL_THREE after it.
                    owner.dispatch(owner, Tiers.LEVEL_FOUR);
                    owner.finished = true;
                    owner.dispatch(owner, Tiers.LEVEL_THREE);
                }
                break;
            }
        }
    }

    @Override
    public void onEnter(ActionVisitor visitor) {
        switch (kind) {
            case 1: {
                TransitionSet o = owner;
                if (!o.started) {
                    o.begin();
                    owner.started = true;
                }
                break;
            }
        }
    }

    @Override
    public void onExit(ActionVisitor visitor) {
        switch (kind) {
            case 1: {
                TransitionSet o = owner;
                int count = --o.childCount;
                // With childCount at 1, this exit makes it 0, and clearing started lets a later
                // enter begin the owner again.
                if (count == 0) {
                    o.started = false;
                    o.finish();
                }
                visitor.removeListener(this);
                break;
            }
        }
    }
}
