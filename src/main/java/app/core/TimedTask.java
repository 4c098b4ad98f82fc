/*
 * Timer whose handler, activity test and timeout action depend on kind. Kinds 0 and 1 use the
 * factory default handler and become active once a window has passed since startTime, which
 * isActive() stamps on its first call. Other kinds use the timer default handler and are active at
 * once. On timeout they print how long a species, looked up by the target's id, took.
 */
package app.core;

public final class TimedTask extends SessionTimer2 {
    public long startTime;
    public final BattleAction target;
    public final int kind;

    public TimedTask(BattleAction target, int kind) {
        this.kind = kind;
        this.target = target;
        // -1 marks the start as unset; for kinds 0 and 1, isActive() replaces it with Clock2.now
        // on its first call.
        this.startTime = -1;
    }

    public TimedTask(BattleAction target, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.startTime = time;
    }

    @Override
    public final AppHelper getHandler() {
        int kind = this.kind;
        AppHelper factory = AppHelper.factoryDefault;
        AppHelper timer = AppHelper.timerDefault;
        switch (kind) {
            case 0:
            case 1:
                return factory;
            default:
                return timer;
        }
    }

    @Override
    public final boolean isActive() {
        TimedTask store = this;
        int kind = store.kind;
        switch (kind) {
            case 0:
                if (store.startTime == -1) {
                    store.startTime = Clock2.now;
                }
                // Fixed window of 500: started at 1000, this returns true from 1501 on.
                return Clock2.now - store.startTime > 500L;
            case 1:
                if (store.startTime == -1) {
                    store.startTime = Clock2.now;
                }
                final long elapsed = Clock2.now - store.startTime;

                // Kind 1 takes its window from the target's duration, so its target must be a
                // ScreenTransition.
                ScreenTransition task4 = (ScreenTransition) store.target;
                final long deadline = task4.duration;
                return elapsed > deadline;
            default:
                return true;
        }
    }

    @Override
    public final void onTimeout() {
        TimedTask store = this;
        BattleAction target = store.target;
        final int kind = store.kind;
        String parts = null;
        switch (kind) {
            case 0:
            case 1:
                // Timeouts do nothing for kinds 0 and 1.
                return;
            case 2:
                final Constants state = (Constants) target;
                final int param = state.entityId;
                // Only a positive id is looked up, cast to short as the species id.
                if (param > 0) {
                    final ItemRegistry pkg = ItemRegistry.getInstance();
                    final PokemonSpecies parcel = pkg.getById((short) param);

                    parts = Strings2.get(parcel.nameId);
                    // startTime is compared with System.currentTimeMillis(); isActive() never
                    // stamps it for kind 2 and up, so it comes from the three-argument
                    // constructor.
                    final long delta = System.currentTimeMillis() - store.startTime;
                    System.out.println(parts + " took " + delta);
                }
                return;
            default:
                // Every kind above 2 treats its target as an AttackTask and uses its slot as the
                // species id.
                final AttackTask command2 = (AttackTask) target;
                final int command3 = command2.slot;
                if (command3 > 0) {
                    final ItemRegistry canvas = ItemRegistry.getInstance();
                    final PokemonSpecies entity = canvas.getById((short) command3);

                    parts = Strings2.get(entity.nameId);

                    final long delta = System.currentTimeMillis() - store.startTime;
                    System.out.println(parts + " took " + delta);
                }
        }
    }
}
