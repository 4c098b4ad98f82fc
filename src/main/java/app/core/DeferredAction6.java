package app.core;

/**
 * One-shot timer action: resets the unit id of every target, queues the
 * follow-up actions for each and then posts a notice about the source.
 */
public final class DeferredAction6 extends SessionTimer2 {

    public final BattleScreen2 host;
    public final BattleUnit source;
    public final BattleUnit[] targets;
    public boolean started = false;

    public DeferredAction6(final BattleScreen2 host, final BattleUnit source, final BattleUnit[] targets) {

        this.host = host;
        this.source = source;
        this.targets = targets;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public AppHelper getHandler() {
        return AppHelper.observerDefault;
    }

    @Override
    public void onTimeout() {

        // The flag makes the action run only once, even if the timeout fires again.
        if (started)
            return;

        started = true;

        final ShortSet result = new ShortSet();
        final BattleUnit src = source;

        // reset every target's unit id and queue its follow-up actions
        for ( final BattleUnit target : targets ) {

            // The id is read before the reset so that it can be recorded in the shared result set.
            final short moveId = target.getUnitId();
            target.setUnitId((short) 0);

            final BasePanel view = host.getSlotAt(target.teamIndex, target.positionIndex);

            host.enqueue(new ConditionalAction(this, target, view));

            // All targets share one result set, so each writer sees the ids added up to that
            // point.
            host.enqueue(new OffsetArgs( new ResultLineWriter(host, target, result.addValue(moveId)) ));
        }

        // notice with the source's name and the target count
        host.showNotice(Strings2.format(200436, src.getName(), Integer.toString(targets.length)));

        host.queueDamage(src, (float) .5);

    }

}
