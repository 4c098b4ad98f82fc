/*
 * Plain holder pairing a name and a value with an attribute map and a flag set.
 */
package app.core;

import java.util.EnumSet;
import java.util.Map;

public final class EntryHolder
{
   public String         name;
   public Map            attributes;
   public EnumSet        flags;
   public String         value;
}
