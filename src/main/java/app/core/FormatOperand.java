/*
 * Turns the mode, operation and operand fields into a text and shows it through ctx.showNotice
 * when applyRenderState runs. Mode 0 formats operandType with a value that the indexed flag may
 * route through ctx.battle. Mode 1 formats the string id intOperand, adding names as arguments or
 * a team as an offset. Any other mode shows an empty notice. Of the render arguments, only unit,
 * target and ctx are read.
 */
package app.core;

public final class FormatOperand extends FlaggedNode implements BatchDrawer {

    /**
     * 0 selects operandType-based texts, 1 selects intOperand-based ones, and any other value
     * leaves the text empty.
     */
    public byte mode;
    /**
     * Picks whose name or team feeds the text in both modes; 0 also keeps isBlocked false.
     */
    public byte operation;
    public short operandType;
    public short operand;
    /**
     * When set, mode 0 adjusts operand through ctx.battle and mode 1 adds a team index to
     * intOperand. When clear, the stored number is used as is.
     */
    public boolean indexed;
    public int intOperand;

    @Override
    public final byte getKind() {
        return 76;
    }

    @Override
    public final boolean isBlocked() {
        // With operation 0 the node is never blocked; any other operation defers to the
        // superclass.
        if (this.operation == 0) return false;
        return super.isBlocked();
    }

    @Override
    public final void applyRenderState(BattleUnit unit, BattleUnit target, boolean highlight, boolean hit, short value, boolean critical, BattleScreen2 ctx, FlagSet context) {
        // Stays empty for a mode other than 0 or 1, and that empty text is still shown.
        String formatted = "";
        if (this.mode == 0) {
            // The operation picks the subject: 1 target, 2 unit, 3 unit then target, 7 target then
            // unit. Operations 4, 5 and 6 use the team of the target, the unit, or the unit after
            // TileGameState.invertByte. A missing actor yields an empty name or team 0.
            switch (this.operation) {
                case 1:
                    // Only with indexed set is operand adjusted through adjustForTile for the
                    // target; otherwise it is used unchanged.
                    int value2 = (this.indexed ? ctx.battle.adjustForTile(this.operand, target) : this.operand);
                    String name = (target == null ? "" : target.getName());
                    formatted = Strings2.romText(((byte)2), TextStyle2.STANDARD, this.operandType, value2, new String[]{name});
                    break;
                case 2:
                    int value3 = (this.indexed ? ctx.battle.adjustForTile(this.operand, unit) : this.operand);
                    String name2 = (unit == null ? "" : unit.getName());
                    formatted = Strings2.romText(((byte)2), TextStyle2.STANDARD, this.operandType, value3, new String[]{name2});
                    break;
                case 3:
                    // The move cost takes the unit first and the target second; case 7 swaps this
                    // order, along with the order of the names.
                    int rid1 = (this.indexed ? ctx.battle.computeMoveCost(this.operand, unit, target) : this.operand);
                    String unitName = (unit == null ? "" : unit.getName());
                    String targetName = (target == null ? "" : target.getName());
                    formatted = Strings2.romText(((byte)2), TextStyle2.STANDARD, this.operandType, rid1, new String[]{unitName, targetName});
                    break;
                case 4:
                    byte team = (target == null ? 0 : target.teamIndex);
                    if (this.indexed) {
                        // The team matters only when indexed is set; the plain branch formats
                        // operand exactly as case 5 and case 6 do.
                        formatted = Strings2.format(TextStyle2.STANDARD, this.operandType, ctx.battle.adjustForPlayer(team, this.operand));
                    } else {
                        formatted = Strings2.format(TextStyle2.STANDARD, this.operandType, this.operand);
                    }
                    break;
                case 5:
                    byte team5 = (unit == null ? 0 : unit.teamIndex);
                    if (this.indexed) {
                        formatted = Strings2.format(TextStyle2.STANDARD, this.operandType, ctx.battle.adjustForPlayer(team5, this.operand));
                    } else {
                        formatted = Strings2.format(TextStyle2.STANDARD, this.operandType, this.operand);
                    }
                    break;
                case 6:
                    byte team6 = (unit == null ? 0 : TileGameState.invertByte(unit.teamIndex));
                    if (this.indexed) {
                        formatted = Strings2.format(TextStyle2.STANDARD, this.operandType, ctx.battle.adjustForPlayer(team6, this.operand));
                    } else {
                        formatted = Strings2.format(TextStyle2.STANDARD, this.operandType, this.operand);
                    }
                    break;
                case 7:
                    int rid7 = (this.indexed ? ctx.battle.computeMoveCost(this.operand, target, unit) : this.operand);
                    String t = (target == null ? "" : target.getName());
                    String u = (unit == null ? "" : unit.getName());
                    formatted = Strings2.romText(((byte)2), TextStyle2.STANDARD, this.operandType, rid7, new String[]{t, u});
                    break;
                default:
                    // Operation 0 and any value above 7 land here and format operand with no
                    // names.
                    formatted = Strings2.format(TextStyle2.STANDARD, this.operandType, this.operand);
                    break;
            }
        } else if (this.mode == 1) {
            // Mirrors mode 0's choice of subjects but formats the string id intOperand, so none of
            // these cases consult ctx.battle.
            switch (this.operation) {
                case 1:
                    formatted = Strings2.format(this.intOperand, (target == null ? "" : target.getName()));
                    break;
                case 2:
                    formatted = Strings2.format(this.intOperand, (unit == null ? "" : unit.getName()));
                    break;
                case 3:
                    formatted = Strings2.format(this.intOperand, new String[]{(unit == null ? "" : unit.getName()), (target == null ? "" : target.getName())});
                    break;
                case 4:
                    // The team offsets the string id. With intOperand 100 and a target of
                    // teamIndex 1 the text is string 101; with indexed clear or no target it stays
                    // 100.
                    int team = (target == null ? 0 : (this.indexed ? target.teamIndex : 0));
                    formatted = Strings2.get(this.intOperand + team);
                    break;
                case 5:
                    int team2 = (unit == null ? 0 : (this.indexed ? unit.teamIndex : 0));
                    formatted = Strings2.get(this.intOperand + team2);
                    break;
                case 6:
                    // Uses the same offset rule, but the team is the unit's team after
                    // TileGameState.invertByte.
                    int team3 = (unit == null ? 0 : (this.indexed ? TileGameState.invertByte(unit.teamIndex) : 0));
                    formatted = Strings2.get(this.intOperand + team3);
                    break;
                case 7:
                    formatted = Strings2.format(this.intOperand, new String[]{(target == null ? "" : target.getName()), (unit == null ? "" : unit.getName())});
                    break;
                default:
                    // Operation 0 and values above 7 read intOperand with no offset.
                    formatted = Strings2.get(this.intOperand);
                    break;
            }
        }
        // Runs for every mode, so an unmatched mode still shows an empty notice.
        ctx.showNotice(formatted);
    }
}
