/*
 * Mutable holder of one untyped entity reference, null until assigned.
 */
package app.core;

public class EntityHolder {
    public Object entity;
}
