package app.core;

/**
 * Privacy context of a logged event.
 */
public abstract class PrivacyContextBase {
}
