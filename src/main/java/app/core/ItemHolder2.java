/*
 * Plain mutable holder pairing a priority and an enabled flag with an untyped list of items.
 */
package app.core;

import java.util.ArrayList;

public final class ItemHolder2 {
    public short priority;
    public boolean enabled;

    public ArrayList items;
}
