package app.core;

/**
 * Repeated-field list that readers append decoded values to.
 */
public abstract class RepeatedFieldList extends AbstractListTarget {
}
