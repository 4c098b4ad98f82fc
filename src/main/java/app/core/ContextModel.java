package app.core;

/**
 * Compliance data attached to a logged event (what ComplianceData holds).
 */
public abstract class ContextModel {
}
