/*
 * Adds nothing of its own; every member comes from FontDefaults.
 */
package app.core;

public final class DefaultScreen extends FontDefaults {}
