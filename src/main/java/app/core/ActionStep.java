/*
 * Carries one opcode and turns it into battle-screen effects for a unit. getKind maps the opcode
 * to a fixed byte, and applyRenderState branches on the same opcode to set the unit's id from the
 * inherited kind3 and to queue messages, scene transitions and FinalizeTask or ConditionalAction
 * work on the screen, in the order each branch enqueues them.
 */
package app.core;

public final class ActionStep extends TaggedRecord2 implements BatchDrawer {
    /**
     * Fixed at construction; it selects the branch in both getKind and applyRenderState.
     */
    public final int opcode4;

    public ActionStep(short code1, int opcode4) {
        super(code1);
        this.opcode4 = opcode4;
    }

    @Override
    public final byte getKind() {
        // Opcodes 0 and 2 through 5 each return their own byte; 1 and any other value return 0.
        // For example opcode 3 returns 39.
        switch (opcode4) {
            case 0:
                return 3;
            case 1:
            default:
                return 0;
            case 2:
                return -26;
            case 3:
                return 39;
            case 4:
                return 19;
            case 5:
                return 6;
        }
    }

    @Override
    public final void applyRenderState(BattleUnit source, BattleUnit unit, boolean primaryFlag, boolean secondaryFlag, short code, boolean announce, BattleScreen2 screen, FlagSet flags) {
        // Values outside 0 through 4 land in the default branch, so an unknown opcode behaves like
        // opcode 5 here, while getKind treats it like opcode 1.
        switch (opcode4) {
            case 0: {
                unit.setUnitId(this.kind3);
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(261, unit), unit.getName()));
                // The intro scene is wrapped in a TransitionOp and queued ahead of the
                // FinalizeTask for the unit's current slot.
                Scene intro = new IntroAnimation(unit);
                intro.setSource(unit);
                screen.enqueue(new TransitionOp((byte)0, intro));
                FinalizeTask move = new FinalizeTask(unit, screen.getSlotAt(unit.teamIndex, unit.positionIndex));
                screen.enqueue(move);
                return;
            }
            case 1: {
                // The health check runs against kind3 before setUnitId below. Flags carrying 32
                // give message 1379, otherwise 16 gives 1381, and null flags or neither flag give
                // 1380, so 32 wins when both are set.
                if (unit.getMaxHealth() > this.kind3) {
                    int messageId;
                    if (flags != null) {
                        if (flags.hasFlag((short)32)) {
                            messageId = 1379;
                        } else if (flags.hasFlag((short)16)) {
                            messageId = 1381;
                        } else {
                            messageId = 1380;
                        }
                    } else {
                        messageId = 1380;
                    }

                    screen.enqueue(new OneShotTask((byte)2, (short)messageId));
                } else if (!this.hasFlag((byte)8) && unit.getMaxHealth() != this.kind3 && announce) {
                    screen.enqueue(new OneShotTask((byte)2, (short)1391));
                    // A max health below 1 picks the tile-adjusted text, otherwise the fixed text
                    // id.
                    screen.showNotice(unit.getMaxHealth() < 1 ? Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(3, unit), unit.getName()) : Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, 387, unit.getName()));
                }

                unit.setUnitId(this.kind3);
                // Passes this step, the unit, its slot from teamIndex and positionIndex, and both
                // flags on.
                ConditionalAction task = new ConditionalAction(this, unit, screen.getSlotAt(unit.teamIndex, unit.positionIndex), primaryFlag, secondaryFlag, 1);
                screen.enqueue(task);
                return;
            }
            case 2: {
                unit.setUnitId(this.kind3);
                int textId = 200520;
                String title = unit.getColoredTitle();
                String message = Strings2.format(textId, title);
                ActionTask15 followUp = new ActionTask15(screen, unit, 1);
                screen.showMessageThen(message, followUp);
                return;
            }
            case 3: {
                // Unlike the other branches, this one never calls setUnitId.
                int messageId = screen.battle.adjustForTile(739, unit);
                String message = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, messageId, unit.getName());
                // The DispatchRunnable6 is handed to showMessageThen to run after the message,
                // while the FinalizeTask below is queued at once with a null snapshot and both
                // flags.
                DispatchRunnable6 followUp = new DispatchRunnable6(this, 18, unit);
                screen.showMessageThen(message, followUp);
                FinalizeTask move = new FinalizeTask(unit, screen.getSlotAt(unit.teamIndex, unit.positionIndex), (ValueSnapshot)null, primaryFlag, secondaryFlag);
                screen.enqueue(move);
                return;
            }
            case 4: {
                unit.setUnitId(this.kind3);
                FinalizeTask move = new FinalizeTask(unit, screen.getSlotAt(unit.teamIndex, unit.positionIndex));
                screen.enqueue(move);
                int messageId = screen.battle.adjustForTile(324, unit);
                String message = Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, messageId, unit.getName());
                screen.showNotice(message);
                return;
            }
            default: {
                unit.setUnitId(this.kind3);
                screen.showMessage(Strings2.romText((byte)2, TextStyle2.DEFAULT, 14, screen.battle.adjustForTile(243, unit), unit.getName()));
                // The scene is built from source, but its source is then set to unit.
                Scene preset = new PresetBuilder(source);
                preset.setSource(unit);
                screen.enqueue(new TransitionOp((byte)0, preset));
                FinalizeTask move = new FinalizeTask(unit, screen.getSlotAt(unit.teamIndex, unit.positionIndex));
                screen.enqueue(move);
                return;
            }
        }
    }
}
