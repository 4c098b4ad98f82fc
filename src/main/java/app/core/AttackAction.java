package app.core;

/**
 * What runs once notice 673 naming the attacker has been read (EffectHandler kind 3): the target,
 * the attacker and the battle screen. The code shows nothing of what follows, so it changes
 * nothing and the battle goes on as after any other notice.
 */
public final class AttackAction implements Runnable {
    public final BattleUnit target;
    public final BattleUnit attacker;
    public final BattleScreen2 screen;

    public AttackAction(BattleUnit target, BattleUnit attacker, BattleScreen2 screen) {
        this.target = target;
        this.attacker = attacker;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Nothing in the code shows what this step does.
    }
}
