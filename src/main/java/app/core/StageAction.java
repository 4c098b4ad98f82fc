/*
 * Runs one step on the given unit, picked by actionId: 0 adds a flash attribute to the model's
 * material, 1 asks the unit controller for a shadow effect, 2 clears the unit's flags and
 * deactivates its battle-screen slot, and any other id reactivates its slot.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * StageAction — scene step chosen by its action id.
 */
public final class StageAction implements Action2 {
    public final int actionId;
    public final BattleUnit context;

    public StageAction(BattleUnit context, int actionId) {
        this.actionId = actionId;
        this.context = context;
    }

    @Override
    public final void invoke() {
        switch (this.actionId) {
            case 0: {
              // Id 0 adds a pink flash effect to the unit's model.
              context.modelPool.modelInstance.material.add(new FlashColorAttribute(FlashColorAttribute.FLASH_KEY, Color.valueOf("#FF9AA2"), 0.0F));
                break;
            }
            case 1: {
                context.unitController.createShadowEffect();
                break;
            }
            case 2: {
                BattleUnit combatant = context;
                combatant.setUnitFlags((byte)0);
                BattleScreen2 screen = AppState.gameLoop.screens.battleScreen;
                byte position = combatant.positionIndex;
                // The slot is found by team and position index and may be null, in which case only
                // the flags change.
                Widget slot = screen.getSlotAt(combatant.teamIndex, position);
                if (slot != null) {
                    slot.setActive(false);
                }
                break;
            }
            // Every id other than 0, 1 and 2 lands here, including negative ids; the slot is
            // looked up from the unit itself.
            default: {
                Widget slot = AppState.gameLoop.screens.battleScreen.getSlot(context);
                if (slot != null) {
                    slot.setActive(true);
                }
                break;
            }
        }
    }
}
