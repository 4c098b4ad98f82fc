/*
 * Callback bound to one target and a short parameter, used two ways. As a predicate it reads the
 * target as a BreedPanel and decides whether a candidate PokemonInstance is accepted against the
 * panel's parent slots. As a byte consumer it reads the target as a GameSession and posts a
 * SessionActionTask.
 */
package app.core;

public final class ActionTrigger implements Predicate2, ByteConsumer {


    // ── state ────────────────────────────────────────────────────────────
    public final Object target;
    public final short param;
    public final int kind;

    public ActionTrigger( final Object target, final short index, final int kind) {
        this.kind = kind;
        this.target = target;
        this.param = index;
    }

    @Override
    public boolean evaluate(final Object obj2) {
        final BreedPanel bp = (BreedPanel)target;
        final PokemonInstance g = (PokemonInstance) obj2;

        final ColorValue cr = BreedPanel.glowColor;
        // A null candidate is accepted before any slot is read, and a candidate whose status is
        // set is rejected.
        if (null == g) return true;

        if (g.status.isSet()) return false;

        final DetailSlot[] ps = bp.parentSlots;
        final PokemonInstance b0 = ps[0].pokemon, b1 = ps[2].pokemon;

        // The parameter picks the opposite parent slot: 2 checks slot 0 and 0 checks slot 2. If
        // that pokemon's cache TimeSpan equals the candidate's, a toast is shown and the candidate
        // is rejected. Any other parameter value passes.
        if ( (2 == param && null != b0 && ((TimeSpan) b0.cache).equals((TimeSpan) g.cache))
                || (0 == param
                && null != b1
                && ((TimeSpan) b1.cache).equals((TimeSpan) g.cache)) ) {

            App.instance.showToast(Strings2.get(2549));
            return false;
        }

        return true;
    }

    @Override
    public void accept(byte b) {
        // Both branches act the same way: for every kind, a byte of 1 posts
        // SessionActionTask(session, param, 0) to the sound pool, and any other byte does nothing.
        switch (kind) {

            default: {
                final GameSession session = (GameSession) target;
                if ( 1 == b )
                    ServiceRegistry2.soundPool.post(new SessionActionTask(session, param, 0));

                break;
            }

            case 0: {
                final GameSession session = (GameSession) target;
                if ( 1 == b )
                    ServiceRegistry2.soundPool.post(new SessionActionTask(session, param, 0));

                break;
            }
        }
    }

}
