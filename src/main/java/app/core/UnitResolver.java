/*
 * Splits a unit identifier into simple-unit parts and adds them to one MeasureUnitImpl. Each part
 * carries a prefix rank, a signed power and an index from a shared name registry. indexOf keeps
 * that registry's list and map in step under a lock, and parse calls it for every part, so each
 * parse may grow the registry. findImpl, resolve and resolveUnit only call parse.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads unit identifiers such as "kilometer-per-hour", "square-meter" or "foot-and-inch" into
 * their parts: simple units with an SI or binary prefix and a power. Simple unit names get an
 * index the first time they are seen; TypeOrder ranks them by it.
 */
public final class UnitResolver {

    /** Simple unit names, by index. */
    public static final ArrayList names = new ArrayList();
    public static final HashMap indexByName = new HashMap();

    private UnitResolver() {
    }

    /** The index of a simple unit name, given one if it has none yet. */
    public static synchronized int indexOf(String name) {
        // Both collections change together only inside this synchronized method, so an index
        // handed out here is the position of its name in names.
        Integer i = (Integer) indexByName.get(name);
        if (i == null) {
            i = names.size();
            names.add(name);
            indexByName.put(name, i);
        }
        return i;
    }

    public static MeasureUnitImpl parse(String identifier) {
        // A null or empty identifier gives an empty MeasureUnitImpl rather than an error.
        if (identifier == null || identifier.isEmpty()) {
            return new MeasureUnitImpl();
        }
        MeasureUnitImpl result = new MeasureUnitImpl();
        boolean mixed = identifier.contains("-and-");
        // Each group of a mixed unit such as foot-and-inch is parsed into the same result.
        String[] groups = mixed ? identifier.split("-and-") : new String[]{identifier};
        for (String group : groups) {
            int sign = 1;
            String[] tokens = group.split("-");
            int i = 0;
            // A leading per makes every unit of the group a denominator: per-second gives second
            // with sign -1.
            if (tokens.length > 0 && tokens[0].equals("per")) {
                sign = -1;
                i = 1;
            }
            // The power applies only to the next simple unit and is reset to 1 once that unit is
            // added.
            int power = 1;
            for (; i < tokens.length; i++) {
                String t = tokens[i];
                // Empty tokens come from doubled or leading hyphens; split drops trailing ones.
                if (t.isEmpty()) {
                    throw new IllegalArgumentException("Unit Identifier Syntax Error: " + identifier);
                }
                if (t.equals("per")) {
                    // A second per, or any per inside a mixed unit, is a syntax error.
                    if (sign < 0 || mixed) {
                        throw new IllegalArgumentException("Unit Identifier Syntax Error: " + identifier);
                    }
                    sign = -1;
                    continue;
                }
                if (t.equals("square")) {
                    power = 2;
                    continue;
                }
                if (t.equals("cubic")) {
                    power = 3;
                    continue;
                }
                // Only powers 2 to 15 are accepted; pow4-meter gives meter with sign 4.
                if (t.startsWith("pow") && t.length() > 3 && Character.isDigit(t.charAt(3))) {
                    power = Integer.parseInt(t.substring(3));
                    if (power < 2 || power > 15) {
                        throw new IllegalArgumentException("Unit Identifier Syntax Error: " + identifier);
                    }
                    continue;
                }
                if (sign < 0 && Character.isDigit(t.charAt(0))) {
                    // "per-100-kilometer": a constant denominator.
                    result.perValue = (long) Double.parseDouble(t);
                    continue;
                }
                SortKey part = new SortKey();
                // Rank 13 means no prefix, so the loop skips it and takes the first prefix from 1
                // to 33 that starts the token and still leaves a non-empty name.
                part.rank = 13;
                String name = t;
                for (int p = 1; p <= 33; p++) {
                    if (p == 13) continue;
                    String prefix = KeyFactory.getSiPrefix(p);
                    if (t.startsWith(prefix) && t.length() > prefix.length()) {
                        part.rank = p;
                        name = t.substring(prefix.length());
                        break;
                    }
                }
                part.name = name;
                part.typeIndex = indexOf(name);
                // For kilometer-per-square-hour, hour gets sign -1 * 2 = -2.
                part.sign = sign * power;
                power = 1;
                result.addUnit(part);
            }
        }
        if (mixed) {
            // Only mixed identifiers set the complexity here, and they set it to 3.
            result.complexity = 3;
        }
        result.identifier = null;
        return result;
    }

    public static MeasureUnitImpl findImpl(String identifier) {
        return parse(identifier);
    }

    public static MeasureUnitImpl resolve(String identifier) {
        return parse(identifier);
    }

    public static MeasureUnitImpl resolveUnit(String identifier) {
        return parse(identifier);
    }
}
