package app.core;

/**
 * The status battle animation ServerAction plays for a unit; its timeline is not in this build
 * (UnbuiltScene).
 */
public final class StatusSequenceBuilder extends UnbuiltScene {
    public StatusSequenceBuilder(BattleUnit owner) {
        super(owner);
    }
}
