package app.core;

import java.util.ArrayList;

/**
 * An NPC that spotted the player walks up to them (EntityRegistry.refreshRoute): readying it
 * queues the steps collectPath finds on the NPC's mover; second marks the second of two NPCs.
 */
public final class RouteCommand extends CommandBase {
    public final Npc npc;
    public final Job2 player;
    public final boolean second;
    /** The NPC's kind, sent to the server as the encounter's mode. */
    public final byte kind;
    /** The steps towards the player, in the NPC's facing; collected once, when first readied. */
    public ArrayList<AnimationType> path;
    /** The kind and key the server's answer applied; -1 and null until it comes. */
    public byte appliedKind = -1;
    public TimeSpan appliedItem;

    public RouteCommand(Npc npc, Job2 player, boolean second) {
        this.npc = npc;
        this.player = player;
        this.second = second;
        this.kind = npc.getKind();
    }

    @Override
    public byte getKind() {
        return this.kind;
    }

    /** Queues the walk the first time; ready once the NPC has walked it and may act again. */
    @Override
    public boolean allReady() {
        EntityTask mover = this.npc.listenerSet;
        if (this.path == null) {
            this.path = new ArrayList<>();
            this.npc.collectPath(this.player, this.npc.stateData.facing, this.path);
            mover.queueMoves(this.path.toArray(new AnimationType[0]));
        }
        synchronized (mover.commandQueue) {
            return mover.commandQueue.isEmpty() && mover.canAct();
        }
    }

    @Override
    public void applyTo(byte kind, TimeSpan item) {
        this.appliedKind = kind;
        this.appliedItem = item;
    }
}
