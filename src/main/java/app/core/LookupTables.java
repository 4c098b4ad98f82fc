/*
 * Two public raw HashMaps index entries by name and by id; both stay null until assigned.
 */
package app.core;

import java.util.HashMap;

public final class LookupTables {
    public HashMap indexByName;
    public HashMap indexById;
}
