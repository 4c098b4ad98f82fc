/*
 * Runnable that performs one of fifteen branches of UI or game work, chosen by kind, on the stored
 * subject with the stored byte value. The subject is cast to the type its kind expects, so kind
 * and subject must match or run throws ClassCastException. Kinds 8 to 13, and every kind outside 0
 * to 13, forward the byte to the subject's game.finish. The lower kinds act on screens, widgets,
 * the session or menus.
 */
package app.core;

import java.util.AbstractCollection;

public final class ActionRunnable5 implements Runnable {

    public final int kind;
    public final byte value;
    public final Object subject;

    /**
     * The two-argument form always sets kind 3, the chat command case.
     */
    public ActionRunnable5(byte value, Object subject) {
        this.kind = 3;
        this.value = value;
        this.subject = subject;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        final byte offset = value;
        final Object subject = this.subject;
        switch (kind) {
            case 0: {
                BattleScreen3 screen = (BattleScreen3) subject;
                // The byte is used as an index into the player's buttons; an empty slot does
                // nothing.
                PokemonInstance pokemon = screen.playerButtons[offset].monster;
                if (pokemon != null) {
                    AbstractCollection<PokemonInstance> collection = screen.pendingPokemon;
                    // Adds a monster only if it is not already pending and the pending count is
                    // below the presenter's weight; with a weight of 3 and two pending, a third is
                    // added and a fourth is refused.
                    if (!collection.contains(pokemon) && collection.size() < screen.battleState.presenter.getWeight()) {
                        collection.add(pokemon);
                        screen.updatePokemonButtons();
                    }
                }
                return;
            }
            case 1: {
                RomSelectScreen screen = (RomSelectScreen) subject;
                // Hands the selection with this byte to the data manager to execute instead of
                // running it here.
                AppState.dataManager.execute(new SelectAction(screen, offset));
                return;
            }
            case 2: {
                GameItem item = (GameItem) subject;
                MainHud hud = MainHud.instance;
                hud.addChild(new ItemWidget(hud, item, offset));
                return;
            }
            case 3: {
                GameSession session = AppState.licenseState;
                // The command is built from the byte, the record index plus 50 when the byte is 1,
                // and the record count; byte 1, index 4, count 2 gives "//moveto 1 54 2 0 0",
                // while byte 0 gives "//moveto 0 4 2 0 0".
                session.sendChat("//moveto " + offset + " "
                    + (((RecordHeader) subject).index + (offset == 1 ? 50 : 0)) + " "
                    + ((RecordHeader) subject).count + " 0 0");
                return;
            }
            case 4: {
                SkillSelectPanel panel = (SkillSelectPanel) subject;
                final UnitEntry record = panel.battleState;
                // The notice combines the unit's display name with the string whose id is the item
                // id plus 110000.
                String message = Strings2.romText((byte) 2, TextStyle2.DEFAULT,
                    157, 38,
                    record.unit.getDisplayName(),
                    Strings2.get(record.itemId + 110000));
                BattleScreen2 stage = panel.stage;
                stage.showNotice(message);
                // The packet carries the unit's cache, the byte and the item id; platform init
                // follows it.
                AppState.licenseState.connection.sendPacket(new KeyedEntryWriter((TimeSpan) record.unit.cache, offset, record.itemId));
                AppState.initPlatform();
                // The extra panel is cleared before the overlay is closed, and only when an
                // overlay is open.
                if (stage.overlay != null) {
                    stage.extraPanel = null;
                    stage.closeOverlay();
                }
                return;
            }
            case 5: {
                GridMenu menu = (GridMenu) subject;
                menu.finish(offset);
                return;
            }
            case 6: {
                AbstractTask2 menu = (AbstractTask2) subject;
                // This menu receives the byte plus one, so a value of 0 arrives as 1.
                menu.finish((byte) (offset + 1));
                return;
            }
            case 7: {
                BattleMenuScreen screen = (BattleMenuScreen) subject;
                screen.finish(offset);
                return;
            }
            case 8:
                ((DialogOptionPage) subject).game.finish(offset);
                return;
            case 9:
                ((DelayedTrigger) subject).game.finish(offset);
                return;
            case 10:
                ((DataRequest) subject).game.finish(offset);
                return;
            case 11:
                ((ViewController) subject).game.finish(offset);
                return;
            case 12:
                ((EffectWrapper) subject).game.finish(offset);
                return;
            case 13:
                ((SkillRequirement) subject).game.finish(offset);
                return;
            // Any kind above 13 or below 0 lands here.
            default:
                ((TrackedSpriteGroup) subject).game.finish(offset);
                return;
        }
    }

    public ActionRunnable5(Object subject, byte value, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.value = value;
    }
}
