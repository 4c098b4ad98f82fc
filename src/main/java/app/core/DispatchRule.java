/*
 * Turns a battle rule into on-screen messages, in one of two modes fixed by the constructor used.
 * Mode 0 carries parallel arrays of targets and byte codes. When applied, it shows either one
 * shared message or one message per group of targets that share a code, and queues a Transition2
 * for each nonzero code. Mode 1 carries a single code that, depending on form, becomes a
 * PokemonType or a ButtonState, and it shows at most one notice or label. getKind reports a
 * different byte for each mode.
 */
package app.core;


import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DispatchRule extends FlaggedNode implements BatchDrawer {

    /**
     * In mode 0 only its sign matters, choosing between the two message tables; in mode 1 it
     * selects the branch taken.
     */
    public final byte form;
    /**
     * Mode 0: the Callback5[] targets. Mode 1: a PokemonType for forms 0 to 3, otherwise null.
     */
    public final Serializable data;
    /**
     * Mode 0: the byte[] codes, read in parallel with data. Mode 1: a ButtonState for forms
     * outside 0 to 3, otherwise null.
     */
    public final Object handler;
    /**
     * Set to 0 by the array constructor and to 1 by the single-code constructor; every method
     * switches on it.
     */
    public final int mode;

    @Override
    public final byte getKind() {
        // Mode 0 reports -14, and any other mode reports -39.
        switch (this.mode) {
            case 0:
                return (byte) -14;
            default:
                return (byte) -39;
        }
    }

    public DispatchRule(byte form, byte[] codes, Callback5[] targets) {
        this.mode = 0;
        // If BufferChecks.contains reports a null among targets, the `throw null` raises a
        // NullPointerException.
        if (BufferChecks.contains(null, targets)) {
            throw null;
        }
        this.data = targets;
        this.form = form;
        this.handler = codes;
    }

    public DispatchRule(byte form, byte code) {
        this.mode = 1;
        this.form = form;
        // Forms 0 to 3 resolve the code as a PokemonType id into data; every other form resolves
        // it through ButtonState into handler. Later branches rely on this split.
        if (form < (byte) 0 || form > (byte) 3) {
            this.data = null;
            this.handler = ButtonState.fromCode(code);
        } else {
            this.data = PokemonType.fromId(code);
            this.handler = null;
        }
    }

    @Override
    public final void applyRenderState(BattleUnit user, BattleUnit target, boolean firstOption, boolean secondOption, short amount, boolean thirdOption, BattleScreen2 screen, FlagSet flags) {
        int messageId;
        switch (this.mode) {
            case 0:
                // With no target, or a target whose max health is 0, mode 0 shows nothing.
                if (target != null && target.getMaxHealth() != 0) {
                    byte[] codes = (byte[]) this.handler;
                    // The single-message path is tried only when there is one code per Callback5
                    // value. Any other length goes straight to grouping, even if every code
                    // matches.
                    if (codes.length == Callback5.VALUES.length) {
                        byte first = codes[0];
                        boolean allSame = true;
                        for (byte value : codes) {
                            if (first != value) {
                                allSame = false;
                                break;
                            }
                        }
                        // Every target shares one code, so a single message covers them all
                        if (allSame) {
                            byte code = ((byte[]) this.handler)[0];
                            // A shared code of 0 shows nothing, and the method still returns
                            // without grouping.
                            if (code != (byte) 0) {
                                if (code > (byte) 0) {
                                    // Positive codes pick an id by whether they are 1, 2 or
                                    // anything larger. For example, all codes 2 give 200443, which
                                    // is then passed through adjustForTile for this target before
                                    // it is formatted with the target's name.
                                    messageId = code != (byte) 1 ? code != (byte) 2 ? 200446 : 200443 : 200440;
                                } else {
                                    switch (code) {
                                        case (byte) -2:
                                            messageId = 200452;
                                            break;
                                        case (byte) -1:
                                            messageId = 200449;
                                            break;
                                        default:
                                            messageId = 200455;
                                            break;
                                    }
                                }
                                screen.showMessageThen(Strings2.format(screen.battle.adjustForTile(messageId, target), target.getName()), new BitmapDecodeTask(this, target, screen, 0));
                                screen.enqueue(new Transition2(screen, user, target, null, code, true));
                            }
                            return;
                        }
                    }
                    // Groups targets by code: the target at index i goes into the list for
                    // codes[i], so codes must be at least as long as targets. Groups are visited
                    // in HashMap order, not array order.
                    HashMap hashMap = new HashMap();
                    for (int i = 0; i < ((Callback5[]) this.data).length; i++) {
                        ((List) hashMap.computeIfAbsent(((byte[]) this.handler)[i], new DispatchFunction(3))).add(((Callback5[]) this.data)[i]);
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        List<Callback5> list = (List) entry.getValue();
                        // A group of more than one uses a format id of 200456 plus the group size,
                        // so a group of three uses 200459. A lone target uses its toString.
                        String names = list.size() > 1 ? Strings2.format(list.size() - -200456, (String[]) ConversionUtils.toTypedArray(2, list.stream().map(new DispatchFunction(4)))) : ((Callback5) list.get(0)).toString();
                        byte byteValue = ((Byte) entry.getKey()).byteValue();
                        // A positive form picks from the first table and any other form from the
                        // second; both tables are keyed on the group's code.
                        if (this.form > (byte) 0) {
                            switch (byteValue) {
                                case (byte) 0:
                                    messageId = screen.battle.adjustForTile(200482, target);
                                    break;
                                case (byte) 1:
                                    messageId = screen.battle.adjustForTile(200464, target);
                                    break;
                                case (byte) 2:
                                    messageId = screen.battle.adjustForTile(200467, target);
                                    break;
                                default:
                                    messageId = screen.battle.adjustForTile(200470, target);
                                    break;
                            }
                        } else {
                            switch (byteValue) {
                                case (byte) -2:
                                    messageId = screen.battle.adjustForTile(200476, target);
                                    break;
                                case (byte) -1:
                                    messageId = screen.battle.adjustForTile(200473, target);
                                    break;
                                case (byte) 0:
                                    messageId = screen.battle.adjustForTile(200485, target);
                                    break;
                                default:
                                    messageId = screen.battle.adjustForTile(200479, target);
                                    break;
                            }
                        }
                        String message = Strings2.format(messageId, target.getName(), names);
                        // A zero code only shows a notice. A nonzero code shows a message, then
                        // runs a BitmapDecodeTask with flag 1 and queues a Transition2 carrying
                        // that code.
                        if (byteValue == (byte) 0) {
                            screen.showNotice(message);
                        } else {
                            screen.showMessageThen(message, new BitmapDecodeTask(this, target, screen, 1));
                            screen.enqueue(new Transition2(screen, user, target, null, byteValue, true));
                        }
                    }
                    return;
                }
                return;
            default:
                // Mode 1: forms 2 and 18 set a label on the target, forms 3 and 19 show a notice
                // naming the stored PokemonType or handler, and any other form does nothing.
                byte kind = this.form;
                if (kind == (byte) 2) {
                    DuelUtils.setFormattedLabel(target, 200606, screen);
                    return;
                } else if (kind == (byte) 3) {
                    screen.showNotice(Strings2.format(200605, target.getColoredTitle(), ((PokemonType) this.data).getLocalizedName()));
                    return;
                } else if (kind == (byte) 18) {
                    messageId = 16807043;
                } else if (kind == (byte) 19) {
                    screen.showNotice(Strings2.format(200639, target.getColoredTitle(), this.handler.toString()));
                    return;
                } else {
                    return;
                }
                DuelUtils.setFormattedLabel(target, messageId, screen);
                return;
        }
    }
}
