package app.core;

/**
 * The battle animation ChoiceAction plays from one unit onto a target; its timeline is not in this
 * build (UnbuiltScene), so the target is only recorded as its source.
 */
public final class ScheduledEntry extends UnbuiltScene {
    public ScheduledEntry(BattleUnit owner, BattleUnit target) {
        super(owner);
        this.setSource(target);
    }
}
