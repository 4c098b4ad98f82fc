package app.core;

/**
 * The animation a battle notice (NoticeAction, opcode 3) plays on the unit it reveals. The code
 * gives no steps for it yet, so it is finished as soon as it is made and the queue moves on.
 */
public final class RevealAnimation extends Scene {
    public RevealAnimation(BattleUnit unit) {
        super(unit);
        setSource(unit);
        this.finished = true;
    }
}
