/*
 * Describes a board unit through its kind, rank and list of pieces. The pieces set typeMask and
 * the extendsX/extendsY flags, and canReach uses those flags to find how far a move may go. The
 * flags are only ever set to true, never reset, so setting new pieces can widen reach but never
 * narrow it. withSide, findPiece and isBlocked are fixed base answers that return this, null and
 * false.
 */
package app.core;

public class Unit {
    public final byte kind;
    public AnimationType[] pieces;
    public byte rank = 0;
    public byte typeMask = 0;
    public boolean blocked = false;
    public boolean captured = false;
    public boolean wildcard = false;
    public boolean extendsX = false;
    public boolean extendsY = true;
    /** NPCs standing on a hidden unit are not drawn. */
    public boolean hidden = false;

    public Unit withSide(byte side) {
        return this;
    }

    public Unit(byte kind) {
        this.kind = kind;
        // A unit built from kind alone has no pieces, so typeMask stays 0.
        this.pieces = new AnimationType[0];
    }

    public Unit(byte kind, byte rank, AnimationType... pieces) {
        this.kind = kind;
        this.rank = rank;
        setPieces(pieces);
    }

    public final void setPieces(AnimationType... pieces) {
        this.pieces = pieces;
        for (int i = 0; i < pieces.length; i++) {
            AnimationType typeCode = pieces[i];
            if (typeCode != null) {
                byte b = typeCode.group;
                // Only pieces with kind above 0 change reach. Groups 0 and 1 set extendsY, and any
                // other group sets extendsX.
                if (typeCode.kind > 0) {
                    if (b == 1 || b == 0) {
                        this.extendsY = true;
                    } else {
                        this.extendsX = true;
                    }
                }
                // Every non-null piece sets the bit for its group, whatever its kind, so group 2
                // adds bit 4.
                this.typeMask |= 1 << b;
            }
        }
    }

    public AnimationType findPiece(int x, int y, int sideId) {
        return null;
    }

    public boolean isBlocked() {
        return false;
    }

    /**
     * Staying on the same square is always allowed. Otherwise each axis allows the resolved
     * distance when it extends, at least 1 if wildcard, and 0 when it does not. For example, with
     * only extendsY and resolvedY 2, a move from (3,3) to (3,5) passes but one to (4,3) fails.
     */
    public boolean canReach(short fromX, short fromY, short toX, short toY, int resolvedX, int resolvedY) {
        if (fromX == toX && fromY == toY) {
            return true;
        }
        int x = this.extendsX ? this.wildcard ? Math.max(1, resolvedX) : resolvedX : 0;
        if (this.extendsY) {
            resolvedY = this.wildcard ? Math.max(1, resolvedY) : resolvedY;
        } else {
            resolvedY = 0;
        }
        return Math.abs(fromX - toX) <= x && Math.abs(fromY - toY) <= resolvedY;
    }

    public int randomDelay(int sessionId) {
        // The sessionId argument is ignored; the delay always comes from the 1000 to 1500 range.
        return RandomUtil.nextIntInRange(1000, 1500);
    }
}
