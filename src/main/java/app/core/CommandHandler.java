/*
 * Turns a (kind10, code) pair into battle-screen feedback. applyRenderState picks a text family by
 * kind10, and for kind10 1 it picks a per-code action: a notice, message or dialog, a unit label,
 * a listener, a highlight change or an enqueued transition. getKind maps kind10 to a one-letter
 * byte. isBlocked uses a per-code table plus that letter for kind10 1 and defers to FlaggedNode
 * for every other kind10.
 */
package app.core;

import java.util.stream.Collectors;

import java.util.Arrays;
public final class CommandHandler extends FlaggedNode implements BatchDrawer {
    /**
     * Selects the text family. The values 0, 1 and 2 have their own branches in applyRenderState
     * and getKind, and any other value takes the default branches ('M').
     */
    public final int kind10;
    /**
     * Per-family message selector. As a byte it ranges from -128 to 127, and in the kind10 1
     * switch a value with no case shows nothing.
     */
    public final byte code;

    // Constructor Methods

    public CommandHandler(byte code, int kind) {
        super();
        this.kind10 = kind;
        this.code = code;
    }


    // Normal Methods

    @Override
    public final void applyRenderState(BattleUnit source, BattleUnit target, boolean has_status, boolean message_only, short speed, boolean first_move, BattleScreen2 screen, FlagSet status_trigger) {
        // kind10 0 and 1 show fixed texts. kind10 2 and all other values build a tile-adjusted
        // text naming the target and the code's label, and they differ only in the base id given
        // to adjustForTile (721 versus 860).
        switch (this.kind10) {
            case 0:
                // The string id is offset by code, so code 3 reads id 205353 + 3 = 205356, and the
                // target's name fills both list slots, paired with the two format bytes.
                screen.showNotice(Strings2.formatList(205353 + this.code, new byte[] {0x0f, 0x13}, new String[] { target.getName(), target.getName() }));
                break;
            case 1:
                // Codes with no case here, for example 14, 15, 27 and 45 to 47, leave the switch
                // without touching the screen.
                switch (this.code) {
                    case 0:
                        screen.showMessage(Strings2.format(200378, source.getColoredTitle(), Strings2.get(100037)));
                        screen.enqueue(new TransitionOp((byte) 0, new CandyLevelState(target)));
                        break;
                    case 1:
                        // When a unit acts on itself, only the listener with the self-targeted
                        // text is attached and the method returns. The message-then-callback and
                        // the MenuScene2 transition below therefore run only when source and
                        // target differ.
                        if (source == target) {
                            DuelUtils.attachListener(17, target, screen, Strings2.format(6062, source.getColoredTitle(), Strings2.get(100037)));
                            return;
                        }

                        screen.showMessageThen(Strings2.format(200377, source.getColoredTitle(), target.getColoredTitle(), Strings2.get(100037)), new ActionRunnable11(18, target));
                        // The scene is constructed with source, but setSource is then called with
                        // target.
                        MenuScene2 scene = new MenuScene2(source);
                        scene.setSource(target);
                        screen.enqueue(new TransitionOp((byte) 0, scene));
                        break;
                    case 2:
                        DuelUtils.setFormattedLabel(target, 200379, screen);
                        break;
                    case 3:
                        screen.showNotice(Strings2.get(200385));
                        break;
                    case 4:
                        DuelUtils.setFormattedLabel(target, 200386, screen);
                        break;
                    case 5:
                        DuelUtils.setFormattedLabel(target, 200382, screen);
                        break;
                    case 6:
                        DuelUtils.setFormattedLabel(target, 200383, screen);
                        break;
                    case 7:
                        screen.showNotice(Strings2.get(200387));
                        break;
                    case 8:
                        DuelUtils.attachListener(19, target, screen, Strings2.format(200377, source.getColoredTitle(), target.getColoredTitle(), Strings2.get(100033)));
                        break;
                    case 9:
                        DuelUtils.setFormattedLabel(target, 200514, screen);
                        break;
                    case 10:
                        screen.showNotice(Strings2.get(200381));
                        break;
                    case 11:
                        // The text combines a tile-adjusted id based on 896, the target's name and
                        // the localized GHOST type name. ActionTask15 with 15 is its follow-up,
                        // and a GhostTypeOverride for the target is enqueued as a transition.
                        screen.showMessageThen(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 0x0e, screen.battle.adjustForTile(896, target), target.getName(), PokemonType.GHOST.getLocalizedName()), new ActionTask15(target, screen, 15));
                        screen.enqueue(new TransitionOp((byte) 0, new GhostTypeOverride(target)));
                        break;
                    case 12:
                        DuelUtils.setFormattedLabel(target, 200521, screen);
                        break;
                    case 13:
                        DuelUtils.setFormattedLabel(target, 200523, screen);
                        break;
                    case 16:
                        DuelUtils.setFormattedLabel(target, 200389, screen);
                        break;
                    case 17:
                        DuelUtils.setFormattedLabel(target, 200390, screen);
                        break;
                    case 18:
                        DuelUtils.setFormattedLabel(target, 200391, screen);
                        break;
                    case 19:
                        DuelUtils.setFormattedLabel(target, 200392, screen);
                        break;
                    case 20:
                        DuelUtils.setFormattedLabel(target, 200393, screen);
                        break;
                    case 21:
                        screen.showNotice(Strings2.format(200395, source.getColoredTitle(), target.getColoredTitle()));
                        break;
                    case 22:
                        DuelUtils.setFormattedLabel(target, 200396, screen);
                        break;
                    case 23:
                        DuelUtils.setFormattedLabel(target, 200397, screen);
                        break;
                    case 24:
                        DuelUtils.setFormattedLabel(target, 200398, screen);
                        break;
                    case 25:
                        DuelUtils.setFormattedLabel(target, 200399, screen);
                        break;
                    case 26:
                        // Instead of text, this code enqueues a MoveAction from the source's team
                        // and position to the target's, with the constant 1025 and false.
                        screen.enqueue(new MoveAction(source.teamIndex, source.positionIndex, target.teamIndex, target.positionIndex, (short) 1025, false));
                        break;
                    case 28:
                        // As with the menu scene in code 1, the builder's source is set to target.
                        // It is enqueued before the notice and before the dialog whose callback is
                        // ActionTask15 with 16.
                        VinesLevelBuilder builder = new VinesLevelBuilder(target);
                        builder.setSource(target);
                        screen.enqueue(new TransitionOp((byte) 0, builder));
                        screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 0x0e, screen.battle.adjustForTile(736, target), target.getName()));
                        screen.showDialog(Strings2.get(200366), new ActionTask15(target, screen, 16));
                        break;
                    case 29:
                        // Codes 29, 30 and 31 manage highlights. Code 29 sets the highlight on the
                        // target and enqueues an EntanglingVinesEffect from source, 31 clears it
                        // on the target, and 30 clears it on the player's own units.
                        target.setHighlighted(true);
                        screen.showNotice(Strings2.format(200358, target.getColoredTitle()));
                        screen.enqueue(new TransitionOp((byte) 0, new EntanglingVinesEffect(source, false, target)));
                        break;
                    case 30:
                        byte ownSideIndex = screen.battle.getPlayerIndex();
                        // Filter 0 runs over the tiles row at the player's side index, and the
                        // units it keeps are converted to a BattleUnit array through toTypedArray
                        // with 5 before each one is un-highlighted.
                        BattleUnit[] ownUnits = (BattleUnit[]) ConversionUtils.toTypedArray(5, ViewUtils3.filterStream(0, Arrays.stream(screen.battle.tiles[ownSideIndex])));
                        for (BattleUnit game_object2 : ownUnits) {
                            game_object2.setHighlighted(false);
                        }

                        screen.showNotice(Strings2.get(200357));
                        break;
                    case 31:
                        target.setHighlighted(false);
                        screen.showNotice(Strings2.format(200356, target.getColoredTitle()));
                        break;
                    case 32:
                        DuelUtils.attachListener(20, target, screen, Strings2.format(200403, target.getColoredTitle()));
                        break;
                    case 33:
                        DuelUtils.attachListener(21, target, screen, Strings2.format(200404, target.getColoredTitle()));
                        break;
                    case 34:
                        DuelUtils.setFormattedLabel(target, 200403, screen);
                        break;
                    case 35:
                        screen.showNotice(Strings2.get(200405));
                        break;
                    case 36:
                        screen.showNotice(Strings2.format(200406, source.getColoredTitle(), target.getColoredTitle()));
                        break;
                    case 37:
                        // ActionTask15 is built here with the screen first and the target second,
                        // as in code 43, whereas codes 11, 28 and 44 pass the target first.
                        screen.showDialog(Strings2.get(200407), new ActionTask15(screen, target, 17));
                        break;
                    case 38:
                        DuelUtils.setFormattedLabel(target, 200408, screen);
                        break;
                    case 39:
                        DuelUtils.setFormattedLabel(target, 200409, screen);
                        break;
                    case 40:
                        screen.showNotice(Strings2.get(200410));
                        break;
                    case 41:
                        // The transition wraps whatever PacketRegistry2's shared instance returns
                        // for 0x016e and the target, and the message that follows runs
                        // UiActionTask2 with 22.
                        screen.enqueue(new TransitionOp((byte) 0, PacketRegistry2.instance.handle((short) 0x016e, target)));
                        screen.showMessageThen(Strings2.get(200411), new UiActionTask2(screen, 22));
                        break;
                    case 42:
                        DuelUtils.setFormattedLabel(target, 200437, screen);
                        break;
                    case 43:
                        PatternBuilderA pattern = new PatternBuilderA(target);
                        pattern.setSource(target);
                        screen.enqueue(new TransitionOp((byte) 0, pattern));
                        screen.showDialog(Strings2.format(16807029, target.getColoredTitle()), new ActionTask15(screen, target, 13));
                        break;
                    case 44:
                        screen.showDialog(Strings2.get(200512), new ActionTask15(target, screen, 14));
                        break;
                    case 48:
                        screen.showDialog(Strings2.get(200412), new UiActionTask2(screen, 23));
                        break;
                    case 49:
                        screen.showNotice(Strings2.get(200413));
                        break;
                    case 50:
                        screen.showNotice(Strings2.get(200414));
                        break;
                    case 0x0033:
                        DuelUtils.setFormattedLabel(target, 200438, screen);
                        break;
                    case 0x0034:
                        DuelUtils.setFormattedLabel(target, 200404, screen);
                        break;
                    case 0x0035:
                        DuelUtils.setFormattedLabel(target, 200439, screen);
                        break;
                    case 0x0036:
                        byte otherSideIndex = screen.battle.getOtherPlayerIndex();
                        // Units on the other side that filter 29 keeps are mapped with
                        // DispatchFunction 6 and joined with ", ". Two units give "A, B", and none
                        // gives an empty string.
                        String string = (String) ViewUtils3.filterStream(29, Arrays.stream(screen.battle.tiles[otherSideIndex])).map(new DispatchFunction(6)).collect(Collectors.joining(", "));
                        // This is the only case that checks source for null, and it puts an empty
                        // string in place of the title.
                        screen.showNotice(Strings2.format(200628, source == null ? "" : source.getColoredTitle(), string));
                        screen.battle.pendingCount = 0;
                        break;
                }

                break;
            case 2:
                // kind10 2 uses tile-adjusted id 721 with the target's name and CodeLabels'
                // description of code, with "" passed as the second argument.
                screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 0x0e, screen.battle.adjustForTile(721, target), target.getName(), CodeLabels.describe(this.code, "")));
                break;
            default:
                // Every kind10 other than 0, 1 and 2, negatives included, lands here with id 860,
                // and getKind reports 'M' for the same values.
                screen.showNotice(Strings2.romText((byte) 2, TextStyle2.DEFAULT, 0x0e, screen.battle.adjustForTile(860, target), target.getName(), CodeLabels.describe(this.code, "")));
                break;
        }

    }

    /**
     * Blocking is decided per code only for kind10 1. When a code is added to applyRenderState, also list it
     * here or it takes the default below.
     */
    @Override
    public final boolean isBlocked() {
        // Codes 39 and 0x33 to 0x35 render in applyRenderState but have no entry below, so they
        // take the default result.
        switch (this.kind10) {
            case 1:
                switch (this.code) {
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 0x0011:
                    case 0x0012:
                    case 0x0013:
                    case 0x0014:
                    case 0x0015:
                    case 0x0016:
                    case 0x0017:
                    case 0x0018:
                    case 0x0019:
                    case 0x001a:
                    case 0x001c:
                    case 0x001d:
                    case 0x001f:
                    case 0x0020:
                    case 0x0021:
                    case 0x0022:
                    case 0x0024:
                    case 0x0026:
                    case 0x002a:
                    case 0x002b:
                    case 0x002c:
                        return true;

                    case 3:
                    case 7:
                    case 10:
                    case 16:
                    case 30:
                    case 35:
                    case 37:
                    case 40:
                    case 41:
                    case 48:
                    case 49:
                    case 50:
                    case 0x0036:
                        return false;

                    default:
                        // In this branch kind10 is 1, so getKind returns 'U'. Every unlisted code,
                        // including codes that render nothing, therefore gets the same answer: the
                        // negation of isSpecialCode('U').
                        return !GameDataKt.isSpecialCode(getKind());
                }

            default:
                // kind10 0, 2 and all other values have no per-code table here and use
                // FlaggedNode's rule.
                return super.isBlocked();
        }
    }

    /**
     * Maps kind10 to a character narrowed to a byte: 0 gives 'P', 1 gives 'U', 2 gives 'N' and any
     * other value gives 'M'. isBlocked relies on this for its kind10 1 default.
     */
    @Override
    public final byte getKind() {
        switch (this.kind10) {
            case 0:
                return 'P';
            case 1:
                return 'U';
            case 2:
                return 'N';
            default:
                return 'M';
        }
    }
}
