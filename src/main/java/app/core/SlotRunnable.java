/*
 * Handles a party-slot action on BattleScreen2, chosen by code. Code 0 records the slot as the
 * pending choice and confirms at once in info mode. Otherwise it opens the action panel for that
 * slot, shows the slot's monster and focuses the choice menu. Other codes hide the current game
 * screen, submit a ProtocolPacket carrying the slot, and rebuild the party buttons.
 */
package app.core;

public final class SlotRunnable implements Runnable {

    public final int code;

    public final byte slot;

    public final BattleScreen2 owner;

    public SlotRunnable(BattleScreen2 owner, byte slot, int code) {
        this.code = code;
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void run() {

        // Prints the code and slot to standard output on each run.
        System.out.println("[Z90] run MW=" + this.code + " slot=" + (int) this.slot);


        BattleScreen2 compatHelper = this.owner;

        switch (this.code) {

            case 0:

                byte key = this.slot;
                // Stored before the info-mode check, so pendingChoice is set on both paths.
                compatHelper.pendingChoice = key;
                AppState.initPlatform();
                if (compatHelper.infoMode) {
                    compatHelper.onConfirm();
                    break;
                }

                compatHelper.closeOverlay();

                Widget actionPanel = compatHelper.actionPanel;
                compatHelper.addOverlay(actionPanel);
                // slot indexes partyButtons directly, so it must lie within that array's range.
                BattleButton slotHud = compatHelper.partyButtons[(int) key];

                PokemonInstance monster = slotHud.monster;
                BattleButton selfButton = compatHelper.selfButton;
                if (monster != null) {
                    boolean valid = true;

                    Button3 choiceButtons = compatHelper.cancelButton;
                    // valid ends up false when the monster has no hp left, or when its cache span
                    // already has a tile in the battle.
                    if (monster.stats.hpLeft > 0) {

                        TimeSpan monsterSpan = (TimeSpan) monster.cache;
                        if (compatHelper.battle.findTileByKey(monsterSpan) != null) {
                            valid = false;
                        }
                    } else {
                        valid = false;
                    }

                    // The cancel button is enabled only for a healthy monster that is not already
                    // on the field.
                    choiceButtons.setEnabled(valid);
                    selfButton.setMonster(monster);
                } else {
                    // An empty slot shows the button's source summary and leaves the cancel
                    // button's enabled state unchanged.
                    selfButton.setMonsterSummary(slotHud.sourceMonster);
                }

                compatHelper.rightPanel.setActive(false);
                actionPanel.setActive(true);

                Button3[] choiceButtons = compatHelper.choiceButtons;
                // All choiceButtons become menu items before focus moves to the selected one.
                compatHelper.setMenuItems(choiceButtons, choiceButtons.length);
                DialogRegistry.focus(compatHelper.getSelectedItem());
                break;

            default:

                compatHelper = this.owner;

                key = this.slot;
                Config6 gameLoop = AppState.gameLoop;
                if (gameLoop != null) {
                    ScreenBase currentScreen = gameLoop.screen;
                    if (currentScreen != null) {
                        currentScreen.onHide();
                    }
                }
                // The slot byte is widened to short and sent with CODE_15 and the currently
                // selected target.
                compatHelper.submitAction(new ProtocolPacket(compatHelper.selectedTarget,
                        Kind2.CODE_15, (short) key));
                compatHelper.buildPartyButtons();
                break;
        }

    }
}
