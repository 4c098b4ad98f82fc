/*
 * Runs a skill request in two hops. A mode 0 task posts a copy of itself with mode 1 to
 * ServiceRegistry2.soundPool, and that copy calls handleSkill on the target's session with the
 * stored short and float arguments.
 */
package app.core;

public final class DelayedSkillTask implements Runnable {

    /** Fields **/
    // region

    public final short shortArg;

    public final ActionPacket target;

    public final short shortArg2;

    public final float floatArg;

    public final int mode;

    public DelayedSkillTask(ActionPacket target, short shortArg, short shortArg2, float floatArg, int mode) {
        this.mode = mode;
        this.target = target;
        this.shortArg = shortArg;
        this.shortArg2 = shortArg2;
        this.floatArg = floatArg;
    }

    // endregion


    /** Main **/
    // region

    @Override
    public final void run() {
        final int mode = this.mode;
        final ActionPacket target = this.target;

        switch (mode) {
            case 0 -> {
                final short shortArg = this.shortArg;
                final short shortArg2 = this.shortArg2;
                final float floatArg = this.floatArg;
                // getClass throws NullPointerException for a null target here, before anything is
                // posted.
                target.getClass();

                ServiceRegistry2.soundPool.post(new DelayedSkillTask(target, shortArg, shortArg2, floatArg, 1));
            }
            // Every mode other than 0 takes this branch, so mode 1 calls handleSkill directly with
            // the target's slot, as does any other value.
            default -> {
                final short shortArg = this.shortArg;
                final short shortArg2 = this.shortArg2;
                final float floatArg = this.floatArg;

                target.getSession().handleSkill(target.slot, (short) 3, shortArg, shortArg2, floatArg);
            }
        }
    }

    // endregion

}
