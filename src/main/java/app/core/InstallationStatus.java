package app.core;

/** Where an installation id stands with the installations service. */
public enum InstallationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
