package app.core;

/**
 * A battle menu button (a party slot, a choice, a step button): a BattleButton whose subclasses
 * react to their own events and refresh their group's pending choice.
 */
public class MonsterStatusWidget extends BattleButton {
    public MonsterStatusWidget(String label, boolean showNumbers) {
        super(label, showNumbers);
    }

    /** Hook: the group's pending choice is rebuilt around this button. */
    public void refreshGroup() {
    }

    public void notifyEvent(KeyEvent2 arg0) {
    }

    public void captureKeyEvent(KeyEvent2 arg0) {
    }

    public void prepareEvent(KeyEvent2 arg0) {
    }
}
