package app.core;

/**
 * A battle menu button (a party slot, a choice, a step button): a BattleButton whose subclasses
 * react to their own events and refresh their group's pending choice (BattleButton's hooks).
 */
public class MonsterStatusWidget extends BattleButton {
    public MonsterStatusWidget(String label, boolean showNumbers) {
        super(label, showNumbers);
    }
}
