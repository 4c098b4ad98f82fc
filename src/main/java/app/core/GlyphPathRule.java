package app.core;

import java.util.ArrayList;
import java.util.List;

// Moves an agent along waypoints built from the ShapingContext move table
public final class GlyphPathRule extends BaseHandler {

    public final int lookupType;

    // Shared ShapingContext; agents[glyphIndex] is the agent updated by checkMove
    public final ShapingContext context;

    // Glyph index into context.agents[]
    public final int glyphIndex;

    public GlyphPathRule(ShapingContext engine, int glyphIndex, int lookupType) {
        this.context = engine;
        this.glyphIndex = glyphIndex;
        this.lookupType = lookupType;
    }

    // Build the waypoints, install them into the agent,
    // then queue the moves and post the deferred action
    @Override
    public final boolean checkMove(MapEntity map, BaseEntity2 e, byte fromX, byte fromY) {
        if (!e.isMovable()) return false;

        Agent mapGlyph = context.agents[glyphIndex];
        mapGlyph.target = (Job2) e;
        // Agents pause only for lookup types 3 to 5 or 9 and above.
        mapGlyph.paused = this.lookupType >= 3 && this.lookupType <= 5 || this.lookupType >= 9;

        // Walk the move table to collect waypoints
        if (mapGlyph.index == 3) {
            Vector32 origin = new Vector32(0.875f, 0.0f, 2.25f);

            // This local shadows the context field, so the blocked flags come from the agent's own
            // engine.
            ShapingContext context = mapGlyph.engine;
            List<Vector32> updates = new ArrayList<Vector32>();
            int[] pt = ShapingContext.computeSteps(lookupType, -1, -1);
            int delta = pt[0] > 0 ? -1 : 1;

            // Each column maps to 1.5 units on x and each row to 0.25 on z, offset by origin. For
            // example, pt {4, 2} gives x 3.875, z 3.25.
            var vector = new Vector32(((float) pt[1] * 6) * 0.25f, 0.0f, ((float) pt[0]) * 0.25f);
            vector.add(origin.x, origin.y, origin.z);
            updates.add(vector);
            pt[0] += delta;

            int current;
            int last = -1;
            // The walk ends only on a cell valued 6 to 11.
            while (true) {
                current = ShapingContext.moveTable[pt[0]][pt[1]];
                // Cells 20/21 count as empty while the matching blocked flag is set
                if ((current == 20 && context.blocked[0]) || (current == 21 && context.blocked[1])) {
                    current = 0;
                }

                // A cell equal to the previous one is passed over like an empty cell.
                if (current == 0 || last == current) {
                    pt[0] += delta;
                } else {
                    if (current >= 6 && current <= 11) {
                        vector = new Vector32(((float) pt[1] * 6) * 0.25f, 0.0f, ((float) pt[0]) * 0.25f);
                        vector.add(origin.x, origin.y, origin.z);
                        updates.add(vector);
                        break;
                    } else {
                        // Set corner waypoint
                        vector = new Vector32(((float) pt[1] * 6) * 0.25f, 0.0f, ((float) pt[0]) * 0.25f);
                        vector.add(origin.x, origin.y, origin.z);
                        updates.add(vector);

                        // At a corner, the cell value picks the new heading. The cell and the
                        // re-aimed position both become waypoints, and delta is kept.
                        pt = ShapingContext.computeSteps(current, pt[0], pt[1]);
                        vector = new Vector32(((float) pt[1] * 6) * 0.25f, 0.0f, ((float) pt[0]) * 0.25f);
                        vector.add(origin.x, origin.y, origin.z);
                        updates.add(vector);
                    }
                }
                last = current;
            }

            // Write result into agent
            mapGlyph.points = updates.toArray(new Vector32[0]);
            mapGlyph.counter = 0;
            // The timer starts at the last waypoint index.
            mapGlyph.timer = mapGlyph.points.length - 1;
        } else {
            // These agents reuse the points they already hold, starting from the first point for
            // types 3 and above and from the last one otherwise.
            if (this.lookupType >= 3) {
                mapGlyph.timer = 0;
            } else {
                mapGlyph.timer = mapGlyph.points.length - 1;
            }
        }

        // Copy state data; the facing is cleared when paused
        var entitySkill = ((Job2) e).stateData.clone();
        entitySkill.facing = (byte) (mapGlyph.paused ? 0 : 1);
        mapGlyph.listener = new NotifyTask(entitySkill, (byte) 0);

        // Queue moves depending on pause state
        EntityTask glyphExtended = ((Job2) e).listenerSet;
        if (mapGlyph.paused) {
            glyphExtended.queueMoves(new AnimationType[]{AnimationType.TYPE_124, AnimationType.TYPE_124, AnimationType.TYPE_173});
        } else {
            glyphExtended.queueMoves(new AnimationType[]{AnimationType.TYPE_123, AnimationType.TYPE_123, AnimationType.TYPE_173});
        }

        // Post deferred action
        glyphExtended.postRunnable(new DeferredAction10(21, mapGlyph));
        return true;
    }
}
