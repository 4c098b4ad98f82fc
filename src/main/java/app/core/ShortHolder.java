/*
 * Mutable box for one short value, shared by reference so holders see each other's writes.
 */
package app.core;

public final class ShortHolder
{
    public short value;
}
