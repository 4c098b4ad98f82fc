/*
 * Registry of Unit3 entries kept in two maps, byCode keyed by boxed Short codes and byId, with a
 * shared instance that instance() recreates if it has been set to null. sortedFor filters the byId
 * entries by their value in one slot and orders them by that slot. matching picks the byCode
 * entries whose effective unit, its target when set or else itself, has a unitId found in the
 * given array.
 */
package app.core;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public final class ItemRegistry3 
{

    public static ItemRegistry3 shared = new ItemRegistry3();
    public final HashMap byCode;
    public final HashMap byId;

    public ItemRegistry3()
    {
        byCode = new HashMap();
        byId = new HashMap();
    }

    public static ItemRegistry3 instance()
    {
        if (shared == null)
            shared = new ItemRegistry3();
        return shared;
    }

    public final Unit3 findByCode(short word0)
    {
        // The short is boxed with Short.valueOf, so entries stored under Integer keys would not be
        // found.
        return (Unit3)byCode.get(Short.valueOf(word0));
    }

    public final ArrayList sortedFor(byte byte0)
    {
        ArrayList arraylist = new ArrayList();
        for(Iterator iterator = byId.values().iterator(); iterator.hasNext();)
        {
            Unit3 unit3 = (Unit3)iterator.next();
            // Only units with a slot value of at least 1 are kept; for example, a value of 0 or -1
            // leaves the unit out.
            if(unit3.getValue(byte0) >= 1)
                arraylist.add(unit3);
        }

        // The sort is ascending by the int that SlotValueFunction derives for the same slot.
        Collections.sort(arraylist, Comparator.comparingInt(new SlotValueFunction(byte0)));
        return arraylist;
    }

    public final ArrayList matching(short aword0[])
    {
        ArrayList arraylist = new ArrayList();
        for(Iterator iterator = byCode.values().iterator(); iterator.hasNext();)
        {
            Unit3 unit3 = (Unit3)iterator.next();
            // The target stands in only for the unitId test; the unit itself is what is added to
            // the result.
            Unit3 unit3_1 = unit3.target != null ? unit3.target : unit3;
            if(BufferChecks.contains(unit3_1.unitId, aword0))
                arraylist.add(unit3);
        }

        return arraylist;
    }
}
