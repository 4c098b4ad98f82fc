package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Runs one move of a battle turn in the battles that are not of type FOUR (those run an
 * AttackTask): the user's move is announced, its cost (actionPointCost) taken from the user, and
 * each target's effects applied; the user's return closes it. With profiling on, a TimedTask of
 * kind 2 reports how long the move took.
 */
public final class Constants extends BattleAction {
    public static final Logger2 LOG = LoggerFactory.getLogger(Constants.class);

    /** The using unit's key. */
    public final TimeSpan source;
    /** The move used. */
    public final short entityId;
    /** What using the move costs the user; 0 or less costs nothing. */
    public final byte actionPointCost;
    /** One FlagSet per target: its key and the effects the move has on it. */
    public final Collection targets;

    /** The targets list is stored as given, not copied. */
    public Constants(TimeSpan source, short entityId, byte actionPointCost, ArrayList targets) {
        this.source = source;
        this.entityId = entityId;
        this.actionPointCost = actionPointCost;
        this.targets = targets;
    }

    @Override
    public final void execute(BattleScreen2 screen) {
        long startTime = System.currentTimeMillis();
        TileGameState battle = screen.battle;
        BattleUnit user = battle.findTileByKey(this.source);
        if (user == null) {
            screen.showNotice("Error has occured, could not find\n attacker with object id: " + this.source);
            return;
        }

        screen.enqueue(new StartupTimer(0, user));
        screen.showNotice(Strings2.format(310268, new byte[]{2, 3}, new String[]{user.getDisplayTitle(), Strings2.get(ItemRegistry.getInstance().getById(this.entityId).nameId)}));
        // The cost is taken on the game thread once the move has begun.
        ServiceRegistry2.soundPool.post(new DelayedRunnable(this, user, null, 0));
        Iterator targetIterator = this.targets.iterator();
        while (targetIterator.hasNext()) {
            FlagSet target = (FlagSet) targetIterator.next();
            // A non-positive owner id means the user targets itself.
            BattleUnit targetUnit = target.owner.isNonPositive() ? user : battle.findTileByKey(target.owner);
            if (targetUnit == null) {
                screen.showNotice("Error has occured, could not find\n target with object id: " + target.owner);
                return;
            }
            Iterator moveIterator = target.listeners.iterator();
            while (moveIterator.hasNext()) {
                screen.applyMove(user, targetUnit, (FlaggedNode) moveIterator.next(), false, false, this.entityId, false, target);
            }
        }

        screen.showBattleText("");
        // The user's return closes the move: the contest's own closing step (StepTask2 of its
        // screen, which resets the contest's tier) is AttackTask's alone.
        screen.enqueue(new StartupTimer(1, user));
        if (ConfigLoader.profiling) {
            screen.enqueue(new TimedTask(this, startTime, 2));
        }
    }
}
