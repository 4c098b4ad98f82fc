/*
 * Empty abstract base with no members; subclasses gain only a shared supertype.
 */
package app.core;

public abstract class ConditionBase {}
