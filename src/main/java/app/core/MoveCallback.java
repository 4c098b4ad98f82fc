/*
 * An Action2 whose caseIndex picks what it does with the owning scene. Cases 0 and 1 both send
 * effect selectedIndex * 3 + 387, so index 2 gives 393. Any other value sends the scene's kind and
 * selectedIndex + 1 to the session, then sets loaded to 4.
 */
package app.core;

public final class MoveCallback implements Action2 {
    public final int caseIndex;
    public final PokeSelectScene owner;

    public MoveCallback(PokeSelectScene owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        int switchCase = this.caseIndex;
        BaseScene scene = this.owner;
        switch(switchCase) {
            case 0: {
                EffectUtils.sendDefaultEffect(((short) (scene.selectedIndex * 3 + 387) ));
                return;
            }
            case 1: {
                EffectUtils.sendDefaultEffect(((short) (scene.selectedIndex * 3 + 387) ));
                return;
            }
            default: {
                GameSession session = AppState.licenseState;
                session.sendFacing(scene.kind, ((byte) (scene.selectedIndex + 1)));
                scene.loaded = 4;
                return;
            }
        }
    }
}
