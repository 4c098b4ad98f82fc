package app.core;

import java.util.ArrayList;

/**
 * The scene a battle notice (NoticeAction, opcode 35) plays from one unit onto others; the screen
 * shows it as is (TransitionOp mode 3). The code gives no steps for it yet, so it is finished as
 * soon as it is made.
 */
public final class NoticeScene extends Scene {
    /** The units the scene acts on, in the order they were added. */
    public final ArrayList<BattleUnit> targets = new ArrayList<>();

    public NoticeScene(BattleUnit source) {
        super(source);
        setSource(source);
        this.finished = true;
    }

    /** Adds a unit the scene acts on. */
    public void addPruneHook(BattleUnit target) {
        targets.add(target);
    }
}
