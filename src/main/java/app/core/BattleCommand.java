/*
 * A command module whose title, text, mode and pitch come from the battle units in this module's
 * slot on its board and from the board's rules. getMode picks a mode from the first recognised
 * unit id and preference flags. getPitch maps the unit id and that mode to a pitch value. getTitle
 * and getTypeName build display text from the same units. Each query rescans the slot, and isDirty
 * always reports true, so results follow the board's current contents.
 */
package app.core;

public final class BattleCommand extends Module {
    public BattleCommand(byte b, byte b2) {
        super(b, b2);
    }

    @Override
    public ActionType getTable() {
        return ActionType.COMMAND;
    }

    @Override
    public String getDescription() {
        return Strings2.format(TextStyle2.DEFAULT, 15, 74);
    }

    /**
     * Builds the type text by rule. HIDDEN gives a fixed string. FOCUSED formats the title, with
     * special formats when the selected tile's unit id is 648 or 1024. Any other rule formats the
     * title, together with the second tile's display name when the slot holds exactly two tiles.
     */
    @Override
    public String getTypeName() {
        BattleUnit battleUnit;
        String result;
        BattleUnit battleUnit2 = null;
        if (this.board.rules == ElementType.HIDDEN) {
            result = Strings2.get(5021);
        } else if (this.board.rules == ElementType.FOCUSED) {
            battleUnit = this.board.selectedTile;
            if (battleUnit != null) {
                switch (battleUnit.getUnitId()) {
                    case 648:
                        return Strings2.format(200642, getTitle());
                    case 1024:
                        return Strings2.format(200667, getTitle());
                    default:
                        break;
                }
            }
            result = Strings2.format(5071, getTitle());
        } else {
            // With one tile, or when the second tile is null, strArr keeps only the title, so
            // romText receives a length of 1 instead of 2.
            String[] strArr = {getTitle()};
            if (this.board.getTileCount(this.slotType) == 2) {
                if (this.board.getTileCount(this.slotType) == 2) {
                    battleUnit2 = this.board.getTile(this.slotType, (byte) 1);
                }
                if (battleUnit2 != null) {
                    strArr = new String[]{getTitle(), battleUnit2.buildDisplayName(true)};
                }
            }
            result = Strings2.romText((byte) 2, TextStyle2.DEFAULT, 15, strArr.length, strArr);
        }
        return result;
    }

    /**
     * Returns the pitch of the first unit in the slot whose id has an entry below, skipping ids
     * without one. Many entries depend on getMode, which rescans the slot on its own and may
     * settle on an earlier unit that this loop skips, such as id 1025. Example: a lone unit 382
     * with preference 4 off and 1 on gives mode 1 and pitch 470.
     */
    @Override
    public short getPitch() {
        // Without a board there are no units to inspect, so the base pitch is used.
        if (this.board != null) {
            BattleUnit[] battleUnitArr = this.board.tiles[this.slotType];
            for (BattleUnit battleUnit : battleUnitArr) {
                if (battleUnit == null) {
                    continue;
                } else {
                    // Under FOCUSED rules, unit 186 overrides the id table and returns 1133 before
                    // the switch is consulted.
                    if (this.board.rules == ElementType.FOCUSED && battleUnit.getUnitId() == 186) {
                        return (short) 1133;
                    }
                    switch (battleUnit.getUnitId()) {
                        case 144:
                        case 145:
                        case 146:
                        case 150:
                        case 151:
                        case 641:
                        case 642:
                        case 645:
                        case 647:
                        case 649:
                        case 1000:
                        case 1001:
                            return (short) 1143;
                        case 243:
                            return getMode() != 4 ? (short) 1143 : (short) 1123;
                        case 244:
                            return getMode() != 4 ? (short) 1143 : (short) 1122;
                        case 245:
                            return getMode() != 4 ? (short) 1143 : (short) 1121;
                        case 249:
                            return getMode() != 4 ? (short) 1143 : (short) 1133;
                        case 250:
                            return getMode() != 4 ? (short) 1143 : (short) 1132;
                        case 251:
                            return (short) 1143;
                        case 377:
                        case 378:
                        case 379:
                            return getMode() != 3 ? (short) 1143 : (short) 1204;
                        case 382:
                        case 383:
                        case 384:
                            return getMode() == 4 ? (short) 1174 : getMode() == 1 ? (short) 470 : (short) 2;
                        case 385:
                        case 483:
                        case 484:
                        case 488:
                            return getMode() != 3 ? (short) 1143 : (short) 1121;
                        case 380:
                        case 381:
                        case 386:
                            return (short) 1143;
                        case 480:
                        case 481:
                        case 482:
                            return getMode() != 3 ? (short) 1143 : (short) 1118;
                        case 485:
                            return getMode() == 4 ? (short) 1174 : getMode() == 1 ? (short) 470 : (short) 2;
                        case 486:
                        case 489:
                        case 490:
                        case 492:
                            return getMode() != 3 ? (short) 1143 : (short) 1126;
                        // Ids 487, 491 and 1023 break out to the shared return after the switch:
                        // 1201 in mode 3, otherwise 1143.
                        case 487:
                        case 491:
                            break;
                        case 493:
                            return getMode() != 3 ? (short) 1143 : (short) 1125;
                        case 494:
                            return (short) 1143;
                        case 638:
                        case 639:
                        case 640:
                            return getMode() != 3 ? (short) 1143 : (short) 1117;
                        case 643:
                            return (short) 1140;
                        case 646:
                            return (short) 1141;
                        case 648:
                            return getMode() == 3 ? (short) 1202 : getMode() == 4 ? (short) 1147 : (short) 1143;
                        case 1002:
                            return (short) 1139;
                        case 1023:
                            break;
                        case 644:
                        case 1024:
                            return (short) 1142;
                        default:
                            // Units without a dedicated pitch are skipped
                            continue;
                    }
                    return getMode() == 3 ? (short) 1201 : (short) 1143;
                }
            }
            // When no unit is recognised, a slot with at most one tile uses the base pitch. A
            // fuller slot picks a pitch by mode: for example, mode 3 gives 1116, and any mode
            // other than 0, 1, 3 or 4 gives 1129.
            if (this.board.getTileCount(this.slotType) <= 1) {
                return super.getPitch();
            }
            switch (getMode()) {
                case 0:
                    return (short) 341;
                case 1:
                    return (short) 476;
                case 2:
                default:
                    return (short) 1129;
                case 3:
                    return (short) 1116;
                case 4:
                    return (short) 1125;
            }
        }
        return super.getPitch();
    }

    /**
     * The title is an empty string without a board and a fixed string under HIDDEN rules.
     * Otherwise it is the name of the first unit whose command is not NONE. Failing that, it is
     * the name of tile 0, or an empty string when that tile is null.
     */
    @Override
    public String getTitle() {
        if (this.board == null) {
            return "";
        }
        if (this.board.rules == ElementType.HIDDEN) {
            return Strings2.get(5020);
        }
        for (BattleUnit battleUnit : this.board.tiles[this.slotType]) {
            if (battleUnit != null && battleUnit.unitState.command != Opcode.NONE) {
                return battleUnit.getName();
            }
        }
        BattleUnit tile = this.board.getTile(this.slotType, (byte) 0);
        return tile != null ? tile.getName() : "";
    }

    /**
     * Always true, regardless of board or slot contents.
     */
    @Override
    public boolean isDirty() {
        return true;
    }

    /**
     * Chooses the mode from the first non-null unit whose id is listed, combined with preference
     * flags 1, 3 and 4. An unlisted id leaves the switch and the scan moves on to the next unit.
     * If nothing matches, or there is no board, the base mode applies. Example: unit 648 yields 3
     * when flag 3 is on, else 4 when flag 4 is on, else 2.
     */
    @Override
    public byte getMode() {
        if (this.board == null) {
            return super.getMode();
        }
        for (BattleUnit battleUnit : this.board.tiles[this.slotType]) {
            if (battleUnit != null) {
                if (this.board.rules == ElementType.FOCUSED && battleUnit.getUnitId() == 186) {
                    return (byte) 2;
                }
                switch (battleUnit.getUnitId()) {
                    case 144:
                    case 145:
                    case 146:
                    case 150:
                    case 151:
                    case 380:
                    case 381:
                    case 386:
                    case 641:
                    case 642:
                    case 643:
                    case 644:
                    case 645:
                    case 646:
                    case 647:
                    case 649:
                    case 1000:
                    case 1001:
                    case 1002:
                    case 1025:
                        return (byte) 2;
                    case 243:
                    case 244:
                    case 245:
                    case 249:
                    case 250:
                        // For ids 243, 244, 245, 249 and 250, flag 4 selects mode 4, which
                        // getPitch turns into a pitch from 1121 to 1133 depending on the id.
                        return !AppState.prefs.isEnabled((byte) 4) ? (byte) 2 : (byte) 4;
                    case 251:
                        return (byte) 2;
                    case 377:
                    case 378:
                    case 379:
                    case 385:
                        return AppState.prefs.isEnabled((byte) 3) ? (byte) 3 : (byte) 2;
                    case 382:
                    case 383:
                    case 384:
                        return AppState.prefs.isEnabled((byte) 4) ? (byte) 4 : AppState.prefs.isEnabled((byte) 1) ? (byte) 1 : (byte) 2;
                    case 480:
                    case 481:
                    case 482:
                    case 483:
                    case 484:
                        return AppState.prefs.isEnabled((byte) 3) ? (byte) 3 : (byte) 2;
                    case 485:
                        return AppState.prefs.isEnabled((byte) 4) ? (byte) 4 : AppState.prefs.isEnabled((byte) 1) ? (byte) 1 : (byte) 2;
                    case 486:
                    case 487:
                    case 488:
                    case 489:
                    case 490:
                    case 491:
                    case 492:
                    case 493:
                        return AppState.prefs.isEnabled((byte) 3) ? (byte) 3 : (byte) 2;
                    case 494:
                        return (byte) 2;
                    case 638:
                    case 639:
                    case 640:
                        return AppState.prefs.isEnabled((byte) 3) ? (byte) 3 : (byte) 2;
                    case 648:
                        return AppState.prefs.isEnabled((byte) 3) ? (byte) 3 : AppState.prefs.isEnabled((byte) 4) ? (byte) 4 : (byte) 2;
                    case 1023:
                        return AppState.prefs.isEnabled((byte) 3) ? (byte) 3 : (byte) 2;
                    default:
                }
            }
        }
        return super.getMode();
    }

    public BattleCommand(byte b, byte b2, int i) {
        super(b, b2);
    }
}
