/*
 * Resolves tiles for map entities in game instance 0 from a fixed table of position rules. lookup
 * returns a tile only when the entity's effect manager reports packed position 214 and the
 * entity's x, y and layer equal a row of RULES; that row's last three bytes go to findTile. Other
 * instances get null from lookup, and drops and blocking are enabled for instance 0 alone.
 * Entities are ordered by opacity.
 */
package app.core;

public final class TileRuleSet extends BaseHandler {

    // Each rule: x, y and layer to match, then the findTile arguments (indices 3, 4 and 5)
    public static final byte[][] RULES = {new byte[]{1, 2, 15, 2, -2, 2}, new byte[]{2, 2, 15, 3, -2, 2}, new byte[]{4, 2, 15, 5, -2, 2}, new byte[]{5, 2, 15, 6, -2, 2}, new byte[]{7, 2, 15, 8, -2, 2}, new byte[]{8, 2, 15, 9, -2, 2}, new byte[]{0, 2, 16, 10, -2, 2}, new byte[]{1, 2, 16, 1, -2, 3}, new byte[]{0, 2, 17, 1, -2, 4}, new byte[]{1, 2, 17, 2, -2, 4}, new byte[]{2, 2, 17, 3, -2, 4}, new byte[]{1, 2, 19, 2, -2, 6}, new byte[]{2, 2, 19, 3, -2, 6}, new byte[]{3, 2, 19, 4, -2, 6}, new byte[]{4, 2, 19, 5, -2, 6}, new byte[]{5, 2, 19, 6, -2, 6}, new byte[]{6, 2, 19, 7, -2, 6}, new byte[]{7, 2, 19, 8, -2, 6}, new byte[]{8, 2, 19, 9, -2, 6}, new byte[]{9, 2, 19, 10, -2, 6}, new byte[]{1, 2, 20, 2, -2, 12}, new byte[]{2, 2, 20, 3, -2, 12}, new byte[]{3, 2, 20, 4, -2, 12}, new byte[]{4, 2, 20, 5, -2, 12}, new byte[]{5, 2, 20, 6, -2, 12}, new byte[]{6, 2, 20, 7, -2, 12}, new byte[]{7, 2, 20, 8, -2, 12}, new byte[]{9, 2, 20, 1, -2, 11}, new byte[]{10, 2, 20, 2, -2, 11}, new byte[]{5, 2, 21, 6, -1, 13}, new byte[]{6, 2, 21, 7, -1, 13}, new byte[]{0, 2, 22, 8, -1, 13}, new byte[]{5, 2, 27, 7, -1, 19}, new byte[]{6, 2, 27, 8, -1, 19}, new byte[]{0, 3, 38, 8, -1, 20}, new byte[]{0, 3, 39, 2, -1, 20}, new byte[]{1, 3, 39, 3, -1, 20}, new byte[]{2, 3, 39, 4, -1, 20}, new byte[]{3, 3, 39, 5, -1, 20}, new byte[]{4, 3, 39, 6, -1, 20}, new byte[]{5, 3, 39, 7, -1, 20}, new byte[]{0, 2, 42, 4, 0, 31}, new byte[]{1, 2, 42, 0, 0, 32}, new byte[]{0, 2, 44, 4, 0, 35}, new byte[]{1, 2, 44, 0, 0, 34}, new byte[]{2, 2, 44, 2, 0, 34}, new byte[]{3, 2, 44, 0, 0, 31}, new byte[]{0, 2, 48, 5, 0, 39}, new byte[]{1, 2, 48, 0, 0, 38}, new byte[]{0, 2, 49, 1, 0, 39}, new byte[]{1, 2, 49, 2, 0, 39}, new byte[]{2, 2, 49, 3, 0, 39}, new byte[]{3, 2, 49, 4, 0, 39}, new byte[]{0, 2, 54, 1, -1, 43}, new byte[]{0, 2, 55, 2, -1, 43}, new byte[]{1, 2, 55, 3, -1, 43}, new byte[]{3, 2, 55, 1, -1, 63}, new byte[]{0, 2, 56, 2, -1, 63}, new byte[]{0, 2, 57, 3, -1, 63}, new byte[]{0, 2, 59, 1, -1, 49}, new byte[]{1, 2, 59, 2, -1, 49}, new byte[]{2, 2, 59, 3, -1, 49}, new byte[]{2, 2, 61, 1, -1, 57}, new byte[]{3, 2, 61, 2, -1, 57}, new byte[]{1, 2, 62, 2, -1, 59}, new byte[]{2, 2, 62, 3, -1, 59}, new byte[]{3, 2, 62, 2, -5, 30}, new byte[]{4, 2, 62, 3, -5, 30}, new byte[]{5, 2, 62, 4, -5, 30}};


    @Override
    public final MapEntity lookup(byte gameInstance, MapEntity entity) {
        // Non-zero instances return before the effect manager is fetched.
        if (gameInstance != 0) {
            return null;
        }
        BaseAnimationFrames am = entity.getEffectManager();
        if (am.getPackedPosition() == 214) {
            // Rows are scanned in order and the first matching row wins; for example x 1, y 2,
            // layer 15 hits the first row and calls findTile(2, 2, -2).
            for (byte[] rule : RULES) {
                if (entity.getX() == rule[0] && entity.getY() == rule[1] && entity.getLayer() == rule[2]) {
                    // The argument order differs from the row order: index 5 goes first, then
                    // indices 3 and 4, both widened to short.
                    return am.findTile(rule[5], (short) rule[3], (short) rule[4]);
                }
            }
        }
        // If no match found, return null
        return null;
    }

    @Override
    public final int compare(MapEntity left, MapEntity right) {
        // The opacity difference is scaled by 100 and truncated toward zero, so differences under
        // 0.01 compare as equal; opacities 0.505 and 0.5 give 0.5, which becomes 0.
        return (int) ((left.getOpacity() - right.getOpacity()) * 100.0f);
    }

    @Override
    public final boolean allowsDrop(byte gameInstance) {
        return gameInstance == 0;
    }

    /**
     * Uses the same test as allowsDrop, so blocking and drops are both on for instance 0 and both
     * off elsewhere.
     */
    @Override
    public final boolean isBlocked(byte gameInstance) {
        return gameInstance == 0;
    }
}
