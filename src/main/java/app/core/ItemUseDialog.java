/*
 * Builds the dialog for using an inventory item, optionally on a target creature, and sends the
 * use through the session's performAction. The constructor looks up the stack and counts the uses
 * that still have an effect with getMaxUses. It then either sends a single use at once or builds a
 * quantity picker whose value drives the preview from buildDescription. A 3x3 button grid holds
 * keyboard or controller focus in selectedRow and selectedCol, which handleInput moves through
 * selectButton. The constructor's failure paths and sendUse both end in close, which detaches the
 * HUD's dialog and resets the callback.
 */
package app.core;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class ItemUseDialog extends ViewBase2 implements DialogListener {
    /**
     * Formats the friendship percentage with one decimal place and at least one integer digit,
     * e.g. 11.7647 becomes 11.8.
     */
    public static final DecimalFormat percentFormat;
    public final PacketHandler2 callback;
    public final ItemEntry itemStack;
    /**
     * Target creature, or null for a use with no target, in which case sendUse sends TimeSpan.ZERO
     * as the target.
     */
    public final PokemonInstance player;
    /**
     * Passed through to performAction, and read by getMaxUses as the move slot for single-target
     * PP items.
     */
    public final byte slotIndex;
    public final IntValueAdjuster valueAdjuster;
    public GameItem itemDef;
    /**
     * Set true only after the full picker is built; stays false when the constructor returns
     * early.
     */
    public boolean shown;
    public TextLabel3 label;
    /**
     * Stays null when the constructor returns before building the picker, which makes refresh fall
     * back to the base behaviour.
     */
    public Background layout;
    public Button3[][] buttons;
    /**
     * Current focus cell in buttons; starts at row 1, column 1, the OK button.
     */
    public int selectedCol;
    public int selectedRow;

    public ItemUseDialog(final PacketHandler2 callback, final TimeSpan itemId, final PokemonInstance player, final byte slotIndex) {
        super(false, false);
        this.shown = false;
        this.callback = callback;
        final GameSession licenseState = AppState.licenseState;
        // Looks the item up in the job at the session's active slot; a null result closes the
        // dialog with a toast below.
        this.itemStack = licenseState.getJob(licenseState.activeSlot).find(itemId);
        this.player = player;
        this.slotIndex = slotIndex;
        // All handlers here share ItemUseDialogListener, told apart by code: 0 for the dialog, 1
        // adjuster changes, 2 OK, 3 Cancel, 4 Max.
        this.addAction(new ItemUseDialogListener(this, 0));
        final CreatureSlotButton portrait = new CreatureSlotButton();
        // The portrait is only filled in, and only placed in the layout, when there is a target.
        if (player != null) {
            portrait.setPokemon(player);
            portrait.interactive = false;
            portrait.setTooltip(Formatter.describe(player, false, false, false));
        }
        final ItemSlotView slot = new ItemSlotView((short) 0, TimeSpan.ZERO, (short) 0, (short) 0, true);
        AppState.isMobile();
        slot.width = 25;
        slot.height = 25;
        slot.icon.scale = 2.0f;
        slot.setStyleName("item-slot");
        this.valueAdjuster = new IntValueAdjuster();
        // No matching stack: close and show a toast, leaving layout null and shown false.
        if (this.itemStack == null) {
            this.close();
            App.instance.showToast(Strings2.get(6003));
            return;
        }
        this.itemDef = this.itemStack.info;
        // getMaxUses returns 0 when the item would do nothing, e.g. item 1194 with boostCount at
        // 8, so the dialog closes with a different toast.
        final int uses = this.getMaxUses();
        if (uses < 1) {
            this.close();
            App.instance.showToast(Strings2.get(6005));
            return;
        }
        final short level = this.itemStack.source.level;
        final GameItem info = this.itemDef;
        // An item with positive sellPrice counts as giving exp unless the level table entry for
        // the character's progress is 100; such items skip the one-step shortcut below.
        boolean givesExp = info.sellPrice > 0 && AppState.licenseState.levelTable.lookup(AppState.licenseState.character.progress) != 100;
        // With one useful use or a stack level of 1, a non-exp item is used at once with a count
        // of 1 and no picker is built.
        if (uses == 1 || level == 1) {
            if (!givesExp) {
                this.valueAdjuster.setValue(1);
                this.sendUse(true);
                return;
            }
        }
        AppState.isMobile();
        this.setStyleName("multi-use-item");
        this.valueAdjuster.setStyleName("mobile-valueadjuster-50");
        slot.setItem(this.itemStack);
        // The picker range is 1 to the smaller of stack level and useful uses; e.g. level 10 and
        // uses 3 gives 1..3.
        final int max = Math.min(level, uses);
        if (max < 1) {
            throw new IllegalArgumentException("maxValue < minValue");
        }
        this.valueAdjuster.minValue = 1;
        this.valueAdjuster.maxValue = max;
        this.valueAdjuster.setValue(this.valueAdjuster.value);
        this.label = new TextLabel3(this.buildDescription());
        this.valueAdjuster.addCallback(new ItemUseDialogListener(this, 1));
        this.layout = new Background();
        final Button3 okButton = new Button3(Strings2.get(1410));
        okButton.addListener(new ItemUseDialogListener(this, 2));
        final Button3 cancelButton = new Button3(Strings2.get(TextIds.CANCEL));
        cancelButton.addListener(new ItemUseDialogListener(this, 3));
        final Button3 maxButton = new Button3(Strings2.get(8118));
        maxButton.addListener(new ItemUseDialogListener(this, 4));
        // Focus grid for keyboard / controller navigation, indexed [row][column].
        this.buttons = (Button3[][]) Array.newInstance(Button3.class, new int[]{3, 3});
        // Rows 0 and 1 start with the adjuster's decrement and increment buttons and row 2 with
        // Max; columns 1 and 2 hold OK and Cancel in every row.
        this.buttons[0] = new Button3[]{this.valueAdjuster.decButton, okButton, cancelButton};
        this.buttons[1] = new Button3[]{this.valueAdjuster.incButton, okButton, cancelButton};
        this.buttons[2] = new Button3[]{maxButton, okButton, cancelButton};
        this.selectedCol = 1;
        this.selectedRow = 1;
        // Both branches stack the rows vertically with 15-unit gaps and centre each row with
        // flexible gaps; the target branch adds the portrait beside the slot and a title naming
        // the target.
        if (player != null) {
            final TextLabel3 title = new TextLabel3(Strings2.format(8045, this.itemStack.getText(), player.getLabel()));
            final NodeB vertical = new NodeB(this.layout);
            vertical.addGap(15);
            final BaseChildGroup slotRow = new ParallelGroupLayout(this.layout);
            slotRow.addComponents(portrait, slot);
            vertical.addGroup(slotRow);
            vertical.addGap(15);
            final BaseChildGroup titleRow = new ParallelGroupLayout(this.layout);
            titleRow.addGroup(title);
            vertical.addGroup(titleRow);
            vertical.addGap(15);
            final BaseChildGroup adjusterRow = new ParallelGroupLayout(this.layout);
            adjusterRow.addComponents(this.valueAdjuster, maxButton);
            vertical.addGroup(adjusterRow);
            vertical.addGap(15);
            final BaseChildGroup labelRow = new ParallelGroupLayout(this.layout);
            labelRow.addGroup(this.label);
            vertical.addGroup(labelRow);
            vertical.addGap(15);
            final NodeB buttonRow = new NodeB(this.layout);
            DuelUtils.linkGroups(buttonRow, new Widget[]{okButton, cancelButton}, vertical, buttonRow);
            this.layout.setVerticalGroup(vertical);
            final BaseChildGroup horizontal = new ParallelGroupLayout(this.layout);
            final BaseChildGroup slotColumn = new NodeB(this.layout);
            slotColumn.addFlexibleGap();
            slotColumn.addGroup(portrait);
            slotColumn.addFlexibleGap();
            slotColumn.addGroup(slot);
            slotColumn.addFlexibleGap();
            horizontal.addGroup(slotColumn);
            final BaseChildGroup titleColumn = new NodeB(this.layout);
            titleColumn.addFlexibleGap();
            titleColumn.addGroup(title);
            titleColumn.addFlexibleGap();
            horizontal.addGroup(titleColumn);
            final BaseChildGroup adjusterColumn = new NodeB(this.layout);
            adjusterColumn.addFlexibleGap();
            adjusterColumn.addComponents(this.valueAdjuster, maxButton);
            adjusterColumn.addFlexibleGap();
            horizontal.addGroup(adjusterColumn);
            final BaseChildGroup labelColumn = new NodeB(this.layout);
            labelColumn.addFlexibleGap();
            labelColumn.addGroup(this.label);
            labelColumn.addFlexibleGap();
            horizontal.addGroup(labelColumn);
            final BaseChildGroup buttonColumn = new ParallelGroupLayout(this.layout);
            buttonColumn.addGroup(okButton);
            buttonColumn.addGroup(cancelButton);
            horizontal.addGroup(buttonColumn);
            this.layout.setHorizontalGroup(horizontal);
        } else {
            final TextLabel3 title = new TextLabel3(Strings2.format(8046, this.itemStack.getText()));
            final NodeB vertical = new NodeB(this.layout);
            vertical.addGap(15);
            final BaseChildGroup slotRow = new ParallelGroupLayout(this.layout);
            slotRow.addGroup(slot);
            vertical.addGroup(slotRow);
            vertical.addGap(15);
            final BaseChildGroup titleRow = new ParallelGroupLayout(this.layout);
            titleRow.addGroup(title);
            vertical.addGroup(titleRow);
            vertical.addGap(15);
            final BaseChildGroup adjusterRow = new ParallelGroupLayout(this.layout);
            adjusterRow.addComponents(this.valueAdjuster, maxButton);
            vertical.addGroup(adjusterRow);
            vertical.addGap(15);
            final BaseChildGroup labelRow = new ParallelGroupLayout(this.layout);
            labelRow.addGroup(this.label);
            vertical.addGroup(labelRow);
            vertical.addGap(15);
            final NodeB buttonRow = new NodeB(this.layout);
            DuelUtils.linkGroups(buttonRow, new Widget[]{okButton, cancelButton}, vertical, buttonRow);
            this.layout.setVerticalGroup(vertical);
            final BaseChildGroup horizontal = new ParallelGroupLayout(this.layout);
            final BaseChildGroup slotColumn = new NodeB(this.layout);
            slotColumn.addFlexibleGap();
            slotColumn.addGroup(slot);
            slotColumn.addFlexibleGap();
            horizontal.addGroup(slotColumn);
            final BaseChildGroup titleColumn = new NodeB(this.layout);
            titleColumn.addFlexibleGap();
            titleColumn.addGroup(title);
            titleColumn.addFlexibleGap();
            horizontal.addGroup(titleColumn);
            final BaseChildGroup adjusterColumn = new NodeB(this.layout);
            adjusterColumn.addFlexibleGap();
            adjusterColumn.addComponents(this.valueAdjuster, maxButton);
            adjusterColumn.addFlexibleGap();
            horizontal.addGroup(adjusterColumn);
            final BaseChildGroup labelColumn = new NodeB(this.layout);
            labelColumn.addFlexibleGap();
            labelColumn.addGroup(this.label);
            labelColumn.addFlexibleGap();
            horizontal.addGroup(labelColumn);
            final BaseChildGroup buttonColumn = new ParallelGroupLayout(this.layout);
            buttonColumn.addGroup(okButton);
            buttonColumn.addGroup(cancelButton);
            horizontal.addGroup(buttonColumn);
            this.layout.setHorizontalGroup(horizontal);
        }
        this.setContent(this.layout);
        this.shown = true;
        Button3 controller = null;
        // Focuses the starting cell with the same bounds check selectButton uses.
        if (this.selectedRow >= 0 && this.selectedRow < this.buttons.length && this.selectedCol >= 0) {
            final Button3[] row = this.buttons[this.selectedRow];
            if (this.selectedCol < row.length) {
                controller = row[this.selectedCol];
            }
        }
        DialogRegistry.focus(controller);
    }

    /**
     * Sends one request for the picker's count (narrowed to short) with the stack source's slot
     * and timeSpan, the target's cache or TimeSpan.ZERO, slotIndex and the flag b, then closes the
     * dialog.
     */
    public final void sendUse(final boolean b) {
        if (this.player == null) {
            AppState.licenseState.performAction(this.itemStack.source.slot, this.itemStack.source.timeSpan, TimeSpan.ZERO, (short) this.valueAdjuster.value, this.slotIndex, (byte) 0, b);
        } else {
            AppState.licenseState.performAction(this.itemStack.source.slot, this.itemStack.source.timeSpan, (TimeSpan) this.player.cache, (short) this.valueAdjuster.value, this.slotIndex, (byte) 0, b);
        }
        this.close();
    }

    // Number of uses after which the item has no further effect on the target.
    public final int getMaxUses() {
        final GameItem item = this.itemStack.info;
        final short baseId = GameUtils.resolveItemId(item.itemId);
        final Callback5 stat = item.battleItem;
        final byte levels = item.pad2;
        final int exp = item.sellPrice;
        final byte ppRestore = item.ppRestore;
        int uses = 0;
        final PokemonInstance player = this.player;
        int result;
        // Without a battleItem the checks run in order and the first that applies decides: level
        // items, exp items, item 1194, item 1120, then heal, PP or friendship items.
        if (stat == null) {
            double needed;
            double perUse;
            // Level items: uses to bring shinyValue to 100, rounded up; e.g. shinyValue 95 and
            // pad2 2 gives ceil(5 / 2) = 3. At 100 or more it still returns 1.
            if (levels != 0) {
                final byte level = player.stats.shinyValue;
                if (level >= 100) {
                    return 1;
                }
                needed = 100 - level;
                perUse = levels;
                return (int) Math.ceil(needed / perUse);
            }
            // Exp items: exp still needed for level cap + 1 divided by sellPrice, with the cap
            // clamped to 0..99; e.g. 750 missing and sellPrice 300 gives ceil(2.5) = 3.
            if (exp != 0) {
                final GameSession session = AppState.licenseState;
                final byte cap = (byte) MathUtils.clampInt(session.levelTable.lookup(session.character.progress), 0, 99);
                needed = player.info.faction.expFor(cap + 1) - player.stats.experience;
                perUse = exp;
                return (int) Math.ceil(needed / perUse);
            }
            // Counter items return the room left below 8 (item 1194) or 20 (item 1120); a full
            // counter gives 0.
            if (baseId == 1194) {
                final byte count = AppState.licenseState.character.boostCount;
                if (count >= 8) {
                    return 0;
                }
                return 8 - count;
            }
            if (baseId == 1120) {
                final byte count = AppState.licenseState.character.ticketCount;
                if (count >= 20) {
                    return 0;
                }
                return 20 - count;
            }
            final short heal = item.priceCode;
            // Neither heal nor pad1 set: PP items when ppRestore is positive, otherwise friendship
            // items.
            if (heal <= 0 && item.pad1 == 0) {
                if (ppRestore > 0) {
                    // All-move PP items take the largest per-move need, ceil((max PP - current PP)
                    // / ppRestore); each value is clamped from below by the running maximum, so
                    // needs 2, 0 and 4 give 4.
                    if (item.getMoveTarget(false) == MoveTarget.ALL) {
                        final short[] moves = player.stats.moveIds;
                        short most = 0;
                        for (int moveSlot = 0; moveSlot < moves.length; moveSlot++) {
                            final short moveId = moves[moveSlot];
                            final PokemonSpecies move = ItemRegistry.getInstance().getById(moveId);
                            final short moveUses = (short) MathUtils.clampInt((int) Math.ceil((double) (player.stats.boostByNature(move.pp, moveSlot)
                                    - player.stats.movePp[moveSlot]) / ppRestore), most, 9999);
                            if (moveUses > most) {
                                most = moveUses;
                            }
                        }
                        return most;
                    }
                    if (item.getMoveTarget(false) != MoveTarget.SINGLE) {
                        return 1;
                    }
                    // Single-move PP items measure only the move at slotIndex; a move with full PP
                    // gives 0.
                    final short[] moves = player.stats.moveIds;
                    final byte moveSlot = this.slotIndex;
                    final short moveId = moves[moveSlot];
                    final PokemonSpecies move = ItemRegistry.getInstance().getById(moveId);
                    result = (short) MathUtils.clampInt((int) Math.ceil((double) (player.stats.boostByNature(move.pp, moveSlot) - player.stats.movePp[moveSlot]) / ppRestore),
                            0, 9999);
                    if (result <= 0) {
                        return uses;
                    }
                } else {
                    final GameItem itemDef = this.itemDef;
                    final short change = itemDef.shopRank;
                    if (change == 0) {
                        return uses;
                    }
                    final PetStats state = player.stats;
                    // Friendship items: room toward 0 when the nature's flavor equals the item's
                    // rarity value, else room toward 255, divided by shopRank; e.g. friendship
                    // 200, no match, shopRank 10 gives ceil(55 / 10) = 6.
                    result = (int) Math.ceil((double) (state.nature.flavor == itemDef.rarity.value ? (int) state.friendship : 255 - state.friendship) / change);
                    if (result <= 0) {
                        return uses;
                    }
                }
            } else {
                // Items with pad1 set count one use while eggCycles is nonzero; that count is also
                // the lower bound of the heal count.
                if (player.stats.eggCycles != 0 && item.pad1 != 0) {
                    uses = 1;
                }
                if (heal <= 0) {
                    return uses;
                }
                // isTimed makes heal a percentage of max HP; e.g. max HP 200 and heal 25 give 50
                // per use, so hpLeft 50 needs ceil(150 / 50) = 3 uses.
                final short healPerUse = item.isTimed ? (short) (player.hooks.computeDefaultValue(Callback5.HP) * heal / 100) : heal;
                result = (short) MathUtils.clampInt((int) Math.ceil((double) (player.hooks.computeDefaultValue(Callback5.HP) - player.stats.hpLeft) / healPerUse), uses, 9999);
            }
        } else {
            // EV items are limited both by a 510 total across stats and by 252 in the item's own
            // stat.
            final short total = player.stats.sumEvsExcept(-1);
            final short amount = item.battleSlot;
            final short current = player.stats.getEv(stat);
            // Raising items return the smaller limit; e.g. total 500, current 240, battleSlot 10
            // give min(1, 2) = 1. A total of 510 leaves uses at 0.
            if (amount > 0) {
                final double perUse = amount;
                final int byTotal = (int) Math.ceil((510 - total) / perUse);
                if (byTotal > 0) {
                    uses = byTotal;
                }
                result = (int) Math.ceil((252 - current) / perUse);
                if (uses <= result) {
                    return uses;
                }
            } else {
                // Lowering items: uses to bring the stat to 0; e.g. EV 25 and battleSlot -10 give
                // ceil(2.5) = 3.
                result = (int) Math.ceil((double) current / (amount * -1));
                if (result <= 0) {
                    return uses;
                }
            }
        }
        uses = result;
        return uses;
    }

    @Override
    public final void refresh() {
        // Before the picker is built layout is null and the base refresh runs; otherwise the
        // layout is focused, packed, validated and centred.
        if (this.layout == null) {
            super.refresh();
        } else {
            DialogRegistry.focus(this.layout);
            AppState.isMobile();
            pack();
            this.layout.validateLayout();
            this.layout.setAlignment(Alignment2.CENTER);
        }
    }

    public final void close() {
        // Removes whatever dialog the HUD holds in itemUseDialog and clears that reference, then
        // resets the callback if present.
        if (MainHud.instance.itemUseDialog != null) {
            MainHud.instance.itemUseDialog.remove();
            MainHud.instance.itemUseDialog = null;
        }
        if (this.callback != null) {
            this.callback.reset();
        }
    }

    /**
     * Builds the preview for the current count i from the EV change, exp and levels gained,
     * counter items, HP healed and friendship change, each added only when it applies.
     */
    public final String buildDescription() {
        final StringBuilder sb = new StringBuilder();
        final int i = this.valueAdjuster.value;
        final GameItem item = this.itemStack.info;
        final GameItem itemDef = this.itemDef;
        if (itemDef.battleItem != null) {
            int v = this.player.stats.getEv(itemDef.battleItem);
            final int room = 510 - this.player.stats.sumEvsExcept(-1);
            // Clamps the change to the room left in the 510 total, then to 252 minus the EV when
            // raising or to the EV when lowering; e.g. battleSlot 10, count 3, total 500, EV 240:
            // 30 becomes 10, stays 10 within 12, shown as +10.
            final int clamp = MathUtils.clampInt(itemDef.battleSlot * i, -this.player.stats.sumEvsExcept(-1), room);
            if (clamp > 0) {
                v = 252 - v;
            }
            final int clampInt = MathUtils.clampInt(clamp, -v, v);
            sb.append("\n");
            // Stat names are text ids offset from 1817 by the stat's index.
            sb.append(Strings2.get(itemDef.battleItem.index + 1817));
            String s;
            if (clampInt > 0) {
                s = " +";
            } else {
                s = " ";
            }
            sb.append(s);
            sb.append(clampInt);
        }
        final int exp = itemDef.sellPrice * i;
        if (exp != 0) {
            final GrowthRate growth = this.player.info.faction;
            final GameSession session = AppState.licenseState;
            // Unlike getMaxUses, the cap here is clamped to 0..100.
            final byte cap = (byte) MathUtils.clampInt(session.levelTable.lookup(session.character.progress), 0, 100);
            final int expRoom = growth.expFor(cap + 1) - this.player.stats.experience;
            final int gained = MathUtils.clampInt(exp, 0, expRoom);
            final int total = this.player.stats.experience + gained;
            byte b;
            // Scans down from 100 for the highest level whose exp threshold is within the new
            // total, with 1 as the floor.
            for (b = 100; b > 0 && growth.expFor(b) > total; --b) {
            }
            if (b <= 0) {
                b = 1;
            }
            final byte current = this.player.stats.shinyValue;
            // Levels gained are capped at cap minus the current level; e.g. from 20, reaching 23
            // under cap 50 reports 3.
            final int levelsGained = MathUtils.clampInt(b - current, 0, cap - current);
            sb.append("\n");
            sb.append(Strings2.format(101422, NumberFormat.getInstance().format(gained)));
            if (levelsGained > 0) {
                sb.append("\n");
                sb.append(Strings2.format(101423, Integer.toString(levelsGained)));
            }
            // Added when the chosen count gives more exp than fits below the cap, and only for
            // caps below 100.
            if (cap < 100 && expRoom < exp) {
                sb.append("\n");
                sb.append(Strings2.get(101424));
            }
        }
        final short baseId = GameUtils.resolveItemId(itemDef.itemId);
        // Counter items show the count times 3 (item 1194) or times 60 (item 1120).
        if (baseId == 1194) {
            sb.append("\n");
            sb.append(Strings2.format(4020, Integer.toString(i * 3)));
        } else if (baseId == 1120) {
            sb.append("\n");
            sb.append(Strings2.format(4021, Integer.toString(i * 60)));
        }
        final short heal = item.priceCode;
        if (heal > 0 || item.pad1 != 0) {
            if (heal > 0) {
                final short maxHp = this.player.hooks.computeDefaultValue(Callback5.HP);
                // HP gain is the per-use heal (a percentage of max HP when isTimed) times the
                // count, capped at missing HP; this line has no leading newline.
                sb.append(Strings2.format(1426,
                        "+" + MathUtils.clampInt((item.isTimed ? (short) (heal * maxHp / 100) : heal) * i, 0, maxHp - this.player.stats.hpLeft)));
            }
            if (this.player.stats.eggCycles != 0 && item.pad1 != 0) {
                sb.append("\n");
                sb.append(Strings2.get(3523));
            }
        }
        short shopRank = itemDef.shopRank;
        if (shopRank != 0) {
            final PetStats state = this.player.stats;
            // The sign flips when the nature's flavor matches the item's rarity value, as in
            // getMaxUses: positive then raises friendship toward 255, negative lowers it toward 0.
            if (state.nature.flavor == itemDef.rarity.value) {
                shopRank *= -1;
            }
            int friendship = state.friendship;
            if (shopRank > 0) {
                friendship = 255 - friendship;
            }
            final int change = MathUtils.clampInt(i * shopRank, -friendship, friendship);
            // Shown as a percentage of 255; e.g. shopRank 10, count 3, friendship 200: room 55,
            // change 30, printed as +11.8%.
            final double n = (change < 1 ? change * -1 : change) / 255.0 * 100.0;
            sb.append("\n");
            sb.append(Strings2.get(1811));
            String s2;
            if (shopRank <= 0) {
                s2 = " -";
            } else {
                s2 = " +";
            }
            sb.append(s2);
            sb.append(ItemUseDialog.percentFormat.format(n));
            sb.append("%");
        }
        return sb.toString();
    }

    public final void selectButton(final int selectedRow, final int selectedCol) {
        // Moves focus only if the target cell exists, so navigation stops at the grid edges
        // instead of wrapping; e.g. up from row 0 asks for row -1 and nothing changes.
        Button3 controller = null;
        if (selectedRow >= 0 && selectedRow < this.buttons.length && selectedCol >= 0) {
            final Button3[] row = this.buttons[selectedRow];
            if (selectedCol < row.length) {
                controller = row[selectedCol];
            }
        }
        if (controller == null) {
            return;
        }
        this.selectedRow = selectedRow;
        this.selectedCol = selectedCol;
        Button3 widget = null;
        if (this.selectedRow >= 0 && this.selectedRow < this.buttons.length && this.selectedCol >= 0) {
            final Button3[] row = this.buttons[this.selectedRow];
            if (this.selectedCol < row.length) {
                widget = row[this.selectedCol];
            }
        }
        DialogRegistry.focus(widget);
    }

    @Override
    public final boolean handleInput(final KeyEvent2 keyEvent2) {
        // Only pressed events whose type passes isFlagEnabled are handled; arrows move one cell,
        // CONFIRM fires the selected button's state change, BACK closes, and other keys go to the
        // base class.
        if (!ConversionUtils.isFlagEnabled(keyEvent2.type) || !keyEvent2.isPressed()) {
            return super.handleInput(keyEvent2);
        }
        final int keyCode = keyEvent2.keyCode;
        if (!DateFormats.matchesInput(keyCode, ActionTypes.UP)) {
            if (!DateFormats.matchesInput(keyCode, ActionTypes.DOWN)) {
                if (!DateFormats.matchesInput(keyCode, ActionTypes.LEFT)) {
                    if (!DateFormats.matchesInput(keyCode, ActionTypes.RIGHT)) {
                        if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM)) {
                            Button3 v = null;
                            if (this.selectedRow >= 0 && this.selectedRow < this.buttons.length && this.selectedCol >= 0) {
                                final Button3[] row = this.buttons[this.selectedRow];
                                if (this.selectedCol < row.length) {
                                    v = row[this.selectedCol];
                                }
                            }
                            if (v != null) {
                                Button3 button3 = null;
                                if (this.selectedRow >= 0 && this.selectedRow < this.buttons.length && this.selectedCol >= 0) {
                                    final Button3[] row = this.buttons[this.selectedRow];
                                    if (this.selectedCol < row.length) {
                                        button3 = row[this.selectedCol];
                                    }
                                }
                                button3.state.dispatchChange();
                            }
                            // CONFIRM is consumed even when no button is selected.
                            return true;
                        }
                        if (DateFormats.matchesInput(keyCode, ActionTypes.BACK)) {
                            this.close();
                            return true;
                        }
                    } else {
                        this.selectButton(this.selectedRow, this.selectedCol + 1);
                        return true;
                    }
                } else {
                    this.selectButton(this.selectedRow, this.selectedCol - 1);
                    return true;
                }
            } else {
                this.selectButton(this.selectedRow + 1, this.selectedCol);
                return true;
            }
        } else {
            this.selectButton(this.selectedRow - 1, this.selectedCol);
            return true;
        }
        return super.handleInput(keyEvent2);
    }

    static {
        percentFormat = new DecimalFormat("#0.0");
    }
}
