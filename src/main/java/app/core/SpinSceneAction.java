/*
 * An Action2 that dispatches on an integer code to a SpinScene. Code 0 advances the scene, code 1
 * plays the selection effects and models, and any other code sends the selection and sets loaded
 * to 4.
 */
package app.core;

public final class SpinSceneAction implements Action2 {
    public final int action;
    public final SpinScene controller;

    public SpinSceneAction(SpinScene controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void invoke() {
        int action = this.action;
        SpinScene controller = this.controller;
        switch (action) {
            case 0:
                controller.advance();
                return;
            case 1:
                {
                    // The effect id steps by 3 per index: index 0 gives 152, index 1 gives 155,
                    // index 2 gives 158.
                    EffectUtils.sendDefaultEffect((short) (controller.selectedIndex * 3 + 152));
                    // selectedIndex must be a valid index into both models and backModels.
                    AnimModel model = controller.models[controller.selectedIndex];
                    model.alpha = 1.0F;
                    model.play(1, false, null);
                    controller.backModels[controller.selectedIndex].play(0, false, null);
                    AppState.accountStore.queueVolume((byte) 4, (short) 1528, true);
                    return;
                }
            default:
                {
                    // Sends selectedIndex plus one, so index 0 goes out as 1.
                    AppState.licenseState.sendFacing(controller.kind, (byte) (controller.selectedIndex + 1));
                    controller.loaded = 4;
                    return;
                }
        }
    }
}
