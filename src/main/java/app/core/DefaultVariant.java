/*
 * A concrete TableBase subclass that declares no members of its own.
 */
package app.core;

public final class DefaultVariant extends TableBase {}
