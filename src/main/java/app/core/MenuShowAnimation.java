package app.core;

/**
 * The animation a battle notice (NoticeAction, opcode 22) plays on its unit. The code gives no
 * steps for it yet, so it is finished as soon as it is made and the queue moves on.
 */
public final class MenuShowAnimation extends Scene {
    public MenuShowAnimation(BattleUnit unit) {
        super(unit);
        setSource(unit);
        this.finished = true;
    }
}
