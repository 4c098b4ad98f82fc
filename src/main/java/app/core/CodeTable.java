/*
 * Keeps one shared lookup of CellRule objects keyed by int, plus lists of EffectData keyed by a
 * set byte, and fills both on request from hard-coded data. A caller loads one or more numbered
 * sets with fillTable: sets 0, 1, 3 and 4 build rules and store each under its key in table, and
 * sets 0 and 1 also publish a read-only effect list in registry. find then reads table and hands
 * back defaultEntry for any key that no loaded set has registered. Every set writes into the same
 * two static maps, so call order matters: a lookup made before the matching fillTable sees only
 * the default.
 */
package app.core;


import java.util.ArrayList;

import java.util.Collections;
/**
 * The class is abstract and has only static members, so nothing needs an instance. Its state lives
 * in the static maps, which fillTable fills and find reads.
 */
public abstract class CodeTable {
    /**
     * find returns this same instance for every miss, so a change made to it through any mutating
     * method would reach every later miss. Its key argument is 0, but key 0 is also registered by
     * set 0 with a PLAIN rule. Once that set is loaded, find(0) returns that rule instead of this
     * one.
     */
    public static final CellRule defaultEntry = new CellRule(ElementType.EMPTY, (byte) 0, (byte) 0, (byte) 0, 0);
    /**
     * The final modifier fixes only the reference; the map's contents change with each fillTable
     * call. Every set writes into this single map, so after several sets are loaded, find sees the
     * union of their keys with no record of which set supplied which key.
     */
    public static final IntKeyMap table = new IntKeyMap();
    /**
     * The registry maps a set number to that set's effect list. Only cases 0 and 1 put anything
     * here, each under its own set byte, so a reader asking for set 3 or 4 finds no entry from
     * this class.
     */
    public static final ByteObjectMap registry = new ByteObjectMap();

    // Returns the registered rule for the key, or the default entry when none is registered.
    public static CellRule find(int idx) {
        // The key is tested before it is read, so a missing key never reaches get and the caller
        // receives defaultEntry. For example, find(2359552) returns defaultEntry until
        // fillTable(0) has run, and the PLAIN rule stored under 2359552 afterwards.
        if (table.hasKey(idx)) {
            // The map holds plain objects, so the value is cast back. Every value this class
            // stores is a CellRule, whether a single rule or a group built from an int array, so
            // the cast holds for entries put there by fillTable.
            return (CellRule) table.get(idx);
        }
        // Falling back to a shared constant means this method does not hand back null for an
        // unregistered key. Callers can test a result's fields instead of checking for null.
        return defaultEntry;
    }

    // Registers the rules (and for sets 0 and 1 the effect list) of the given set; unknown sets do nothing.
    public static void fillTable(byte field) {
        // Only the set numbers 0, 1, 3 and 4 have a case. Any other byte, including 2, matches
        // nothing and leaves both maps untouched. Cases 0 and 1 end with return and cases 3 and 4
        // with break, which has the same effect here because no code follows the switch.
        switch (field) {
            // Set 0 registers all of its rules first and publishes its effect list in registry
            // last. A reader that finds the set 0 list can therefore also find the rules whose
            // value pairs that list repeats.
            case 0: {
                // The one variable is reassigned for each rule, but every assignment is a fresh
                // constructor call. Each key therefore gets its own object, and no two keys share
                // an instance even when their arguments are identical.
                CellRule entry;
                // The key goes in twice: once as the constructor's last int argument and once as
                // the map key. The entries here keep the two equal, so a rule fetched with
                // find(2359552) carries 2359552 itself. A new entry should follow the same
                // pattern.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 5, 2359552);
                table.setItem(2359552, entry);
                // A group rule is built from an int array instead of field values. Its first
                // element, 2425088, is the key it is stored under. The other two name keys set
                // nearby: 2359552 just above and 2490624 just below. Both are stored within this
                // same call, so all three resolve for any lookup made after fillTable(0) returns.
                table.setItem(2425088, new CellRule(new int[]{2425088, 2359552, 2490624}));
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 15, (byte) 9, 2490624);
                table.setItem(2490624, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 3840);
                table.setItem(3840, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 5, 69376);
                table.setItem(69376, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 134912);
                table.setItem(134912, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 5, 200448);
                table.setItem(200448, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 3, 4096);
                table.setItem(4096, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 3, 69632);
                table.setItem(69632, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 5, 4352);
                table.setItem(4352, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 5, 69888);
                table.setItem(69888, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 7, 4608);
                table.setItem(4608, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 8, 70144);
                table.setItem(70144, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 13, (byte) 6, 4864);
                table.setItem(4864, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 15, (byte) 6, 5120);
                table.setItem(5120, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 5376);
                table.setItem(5376, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 70912);
                table.setItem(70912, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 9, 5632);
                table.setItem(5632, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 9, 71168);
                table.setItem(71168, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 7, 5888);
                table.setItem(5888, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 7, 71424);
                table.setItem(71424, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 10, 136960);
                table.setItem(136960, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 13, (byte) 12, 6144);
                table.setItem(6144, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 13, (byte) 12, 71680);
                table.setItem(71680, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 6, 6400);
                table.setItem(6400, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 6, 71936);
                table.setItem(71936, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 6, 137472);
                table.setItem(137472, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 12, 6656);
                table.setItem(6656, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 12, 72192);
                table.setItem(72192, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 14, 6912);
                table.setItem(6912, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 8, 7168);
                table.setItem(7168, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 7, 7424);
                table.setItem(7424, entry);
                // An EXTENDED rule takes the same five leading arguments as a PLAIN one, followed
                // by a Mode2 value and one more byte, here SINGLE and 20. This seven-argument form
                // is used with NONE and SINGLE throughout the method.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 4, (byte) 9, 1245952, Mode2.SINGLE, (byte) 20);
                table.setItem(1245952, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 4, (byte) 5, 1311488, Mode2.SINGLE, (byte) 30);
                table.setItem(1311488, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 5, (byte) 4, 1377024, Mode2.NONE, (byte) 20);
                table.setItem(1377024, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 8, (byte) 3, 1442560, Mode2.NONE, (byte) 20);
                table.setItem(1442560, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 14, (byte) 4, 1508096, Mode2.SINGLE, (byte) 20);
                table.setItem(1508096, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 14, (byte) 7, 1573632, Mode2.SINGLE, (byte) 20);
                table.setItem(1573632, entry);
                // This PLAIN rule sits inside a run of EXTENDED ones. Element type and constructor
                // form are chosen per key, not per block, so a neighbour's type says nothing about
                // the next key's type.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 6, 1639168);
                table.setItem(1639168, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 15, (byte) 6, 1704704, Mode2.NONE, (byte) 25);
                table.setItem(1704704, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 15, (byte) 3, 1770240, Mode2.NONE, (byte) 25);
                table.setItem(1770240, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 18, (byte) 3, 1835776, Mode2.SINGLE, (byte) 30);
                table.setItem(1835776, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 15, (byte) 9, 1901312, Mode2.NONE, (byte) 30);
                table.setItem(1901312, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 18, (byte) 7, 1966848, Mode2.SINGLE, (byte) 25);
                table.setItem(1966848, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 16, (byte) 11, 2032384, Mode2.NONE, (byte) 35);
                table.setItem(2032384, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 15, (byte) 11, 2097920, Mode2.SINGLE, (byte) 30);
                table.setItem(2097920, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 13, (byte) 12, 2163456, Mode2.NONE, (byte) 40);
                table.setItem(2163456, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 7, (byte) 6, 2228992, Mode2.NONE, (byte) 12);
                table.setItem(2228992, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 7, (byte) 7, 2294528, Mode2.SINGLE, (byte) 32);
                table.setItem(2294528, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 7, (byte) 12, 2360064, Mode2.NONE, (byte) 12);
                table.setItem(2360064, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 12, (byte) 13, 2425600, Mode2.SINGLE, (byte) 30);
                table.setItem(2425600, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 5, (byte) 14, 2491136, Mode2.NONE, (byte) 18);
                table.setItem(2491136, entry);
                // These two PLAIN rules share the pair (4, 12) and (4, 13) in their middle bytes
                // but differ in the last byte. Keys that sit close together can still carry
                // different values.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 12, 2556672);
                table.setItem(2556672, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 13, 2622208);
                table.setItem(2622208, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 2, (byte) 8, 2687744, Mode2.NONE, (byte) 25);
                table.setItem(2687744, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 2, (byte) 4, 2753280, Mode2.SINGLE, (byte) 40);
                table.setItem(2753280, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 14, (byte) 1, 2818816, Mode2.SINGLE, (byte) 20);
                table.setItem(2818816, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 15, (byte) 1, 2884352, Mode2.NONE, (byte) 35);
                table.setItem(2884352, entry);
                // From here the EXTENDED rules carry a non-zero leading byte. It is 1 for the next
                // five keys, 2 for the four after them and 3 for the rest of the run, while the
                // Mode2 value and the trailing byte vary independently of it.
                entry = new CellRule(ElementType.EXTENDED, (byte) 1, (byte) 2, (byte) 3, 2949888, Mode2.SINGLE, (byte) 24);
                table.setItem(2949888, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 1, (byte) 1, (byte) 9, 3015424, Mode2.SINGLE, (byte) 24);
                table.setItem(3015424, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 1, (byte) 9, (byte) 7, 3080960, Mode2.SINGLE, (byte) 25);
                table.setItem(3080960, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 1, (byte) 14, (byte) 12, 3146496, Mode2.NONE, (byte) 25);
                table.setItem(3146496, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 1, (byte) 18, (byte) 13, 3212032, Mode2.NONE, (byte) 24);
                table.setItem(3212032, entry);
                // This is the first EXTENDED rule with leading byte 2. The four rules in this
                // sub-run mix NONE and SINGLE and use trailing bytes 24 and 20.
                entry = new CellRule(ElementType.EXTENDED, (byte) 2, (byte) 16, (byte) 9, 3539712, Mode2.NONE, (byte) 24);
                table.setItem(3539712, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 2, (byte) 14, (byte) 10, 3605248, Mode2.NONE, (byte) 24);
                table.setItem(3605248, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 2, (byte) 17, (byte) 11, 3670784, Mode2.SINGLE, (byte) 24);
                table.setItem(3670784, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 2, (byte) 18, (byte) 12, 3736320, Mode2.SINGLE, (byte) 20);
                table.setItem(3736320, entry);
                // The leading-byte-3 sub-run starts here with SINGLE and trailing byte 30. It
                // holds EXTENDED rules of all three Mode2 kinds and one PLAIN rule.
                entry = new CellRule(ElementType.EXTENDED, (byte) 3, (byte) 15, (byte) 0, 3801856, Mode2.SINGLE, (byte) 30);
                table.setItem(3801856, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 3, (byte) 15, (byte) 3, 3867392, Mode2.NONE, (byte) 24);
                table.setItem(3867392, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 3, (byte) 18, (byte) 3, 3932928, Mode2.SINGLE, (byte) 20);
                table.setItem(3932928, entry);
                // Only DOUBLE rules use the nine-argument form. After the Mode2 value and its
                // byte, here 25, they take two more bytes, here 2 and 2. Every DOUBLE rule in the
                // method has them, and no NONE or SINGLE rule does.
                entry = new CellRule(ElementType.EXTENDED, (byte) 3, (byte) 16, (byte) 7, 3998464, Mode2.DOUBLE, (byte) 25, (byte) 2, (byte) 2);
                table.setItem(3998464, entry);
                // A PLAIN rule with leading byte 3 sits between EXTENDED ones, which again shows
                // that the leading byte and the element type are set independently.
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 7, 4064000);
                table.setItem(4064000, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 3, (byte) 6, (byte) 9, 4195072, Mode2.SINGLE, (byte) 24);
                table.setItem(4195072, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 3, (byte) 3, (byte) 12, 4260608, Mode2.NONE, (byte) 20);
                table.setItem(4260608, entry);
                // Plain single rules resume. The leading byte changes from key to key in the next
                // few entries (0, 1, 2, 1, 3), so it has to be read per entry, not assumed from
                // position.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 1, 7680);
                table.setItem(7680, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 13, 9728);
                table.setItem(9728, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 17, (byte) 9, 9984);
                table.setItem(9984, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 9, (byte) 7, 10240);
                table.setItem(10240, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 18, (byte) 3, 10496);
                table.setItem(10496, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 18, (byte) 3, 76032);
                table.setItem(76032, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 6, (byte) 11, 10752);
                table.setItem(10752, entry);
                // The keys 256 and 65792 are registered next to each other but carry different
                // pairs, (4, 6) and (9, 3). The pair (9, 3) appears again on two keys a little
                // further down.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 256);
                table.setItem(256, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 3, 65792);
                table.setItem(65792, entry);
                // Nine keys in a row get identical arguments (leading byte 1, pair 2, 3). Each
                // still gets its own object, so changing one rule later would not affect the other
                // eight.
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6553856);
                table.setItem(6553856, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6619392);
                table.setItem(6619392, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6684928);
                table.setItem(6684928, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6750464);
                table.setItem(6750464, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6816000);
                table.setItem(6816000, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6881536);
                table.setItem(6881536, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6947072);
                table.setItem(6947072, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 7012608);
                table.setItem(7012608, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 7078144);
                table.setItem(7078144, entry);
                // This single key carries leading byte 1 with the pair (14, 12), which the
                // EXTENDED rule with leading byte 1 stored under 3146496 above also carries.
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 14, (byte) 12, 7143680);
                table.setItem(7143680, entry);
                // Four keys share leading byte 2 and the pair (3, 4). The same three values occur
                // again further down on other keys, all with leading byte 2.
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 7209216);
                table.setItem(7209216, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 7274752);
                table.setItem(7274752, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 7340288);
                table.setItem(7340288, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 7405824);
                table.setItem(7405824, entry);
                // Six keys share leading byte 3 and the pair (16, 8). The two keys after them keep
                // leading byte 3 but switch to (17, 3) and (15, 0).
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 16, (byte) 8, 7536896);
                table.setItem(7536896, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 16, (byte) 8, 7602432);
                table.setItem(7602432, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 16, (byte) 8, 7667968);
                table.setItem(7667968, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 16, (byte) 8, 7733504);
                table.setItem(7733504, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 16, (byte) 8, 7799040);
                table.setItem(7799040, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 16, (byte) 8, 7864576);
                table.setItem(7864576, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 17, (byte) 3, 7930112);
                table.setItem(7930112, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 15, (byte) 0, 7995648);
                table.setItem(7995648, entry);
                // These two keys repeat the (9, 3) pair already given to 65792, so three keys in
                // set 0 now resolve to rules with the same field values.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 3, 131328);
                table.setItem(131328, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 3, 196864);
                table.setItem(196864, entry);
                // Three keys share the pair (2, 4) with leading byte 0, unlike the leading-byte-2
                // rules that use the pair (3, 4).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 4, 2556160);
                table.setItem(2556160, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 4, 2621696);
                table.setItem(2621696, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 4, 2687232);
                table.setItem(2687232, entry);
                // Four keys share the pair (4, 14). Later runs add more keys with the same pair,
                // so no single key is the only holder of a given pair.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 3866880);
                table.setItem(3866880, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 3932416);
                table.setItem(3932416, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 3997952);
                table.setItem(3997952, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 4063488);
                table.setItem(4063488, entry);
                // Nine consecutive registrations share the pair (12, 12). The keys rise by a
                // constant step here, but find does not depend on that spacing; any int can be a
                // key.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4129024);
                table.setItem(4129024, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4194560);
                table.setItem(4194560, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4260096);
                table.setItem(4260096, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4325632);
                table.setItem(4325632, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4391168);
                table.setItem(4391168, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4456704);
                table.setItem(4456704, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4522240);
                table.setItem(4522240, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4587776);
                table.setItem(4587776, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 4653312);
                table.setItem(4653312, entry);
                // Three keys share the pair (14, 3), and two more after them share (18, 3).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 4718848);
                table.setItem(4718848, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 4784384);
                table.setItem(4784384, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 4849920);
                table.setItem(4849920, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 5308672);
                table.setItem(5308672, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 5374208);
                table.setItem(5374208, entry);
                // Five keys share the pair (8, 14). Seven more share (18, 6), and one closing key
                // changes only the last byte, to (18, 4).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 14, 5439744);
                table.setItem(5439744, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 14, 5505280);
                table.setItem(5505280, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 14, 5570816);
                table.setItem(5570816, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 14, 5636352);
                table.setItem(5636352, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 14, 5701888);
                table.setItem(5701888, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 5767424);
                table.setItem(5767424, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 5832960);
                table.setItem(5832960, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 5898496);
                table.setItem(5898496, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 5964032);
                table.setItem(5964032, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 6029568);
                table.setItem(6029568, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 6095104);
                table.setItem(6095104, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 6160640);
                table.setItem(6160640, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 4, 6226176);
                table.setItem(6226176, entry);
                // Four more keys get leading byte 1 with the pair (2, 3). With the nine registered
                // earlier, set 0 has thirteen keys with these values.
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6291712);
                table.setItem(6291712, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6357248);
                table.setItem(6357248, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6422784);
                table.setItem(6422784, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 3, 6488320);
                table.setItem(6488320, entry);
                // Twenty keys in the next block all get the pair (11, 6). The key order jumps
                // partway through, from 1247744 back down to 133632. Registration order has no
                // effect on find, which looks up by key alone.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 2560);
                table.setItem(2560, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 68096);
                table.setItem(68096, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 657920);
                table.setItem(657920, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 723456);
                table.setItem(723456, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 788992);
                table.setItem(788992, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 854528);
                table.setItem(854528, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 920064);
                table.setItem(920064, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 985600);
                table.setItem(985600, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 1051136);
                table.setItem(1051136, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 1116672);
                table.setItem(1116672, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 1182208);
                table.setItem(1182208, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 1247744);
                table.setItem(1247744, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 133632);
                table.setItem(133632, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 199168);
                table.setItem(199168, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 264704);
                table.setItem(264704, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 330240);
                table.setItem(330240, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 395776);
                table.setItem(395776, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 461312);
                table.setItem(461312, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 526848);
                table.setItem(526848, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 592384);
                table.setItem(592384, entry);
                // Ten keys share the pair (12, 12), adding to the nine registered earlier with the
                // same values.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 2816);
                table.setItem(2816, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 68352);
                table.setItem(68352, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 133888);
                table.setItem(133888, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 199424);
                table.setItem(199424, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 264960);
                table.setItem(264960, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 330496);
                table.setItem(330496, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 396032);
                table.setItem(396032, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 461568);
                table.setItem(461568, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 527104);
                table.setItem(527104, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 592640);
                table.setItem(592640, entry);
                // Eight keys share the pair (4, 14). Two keys after them share (2, 3), and ten
                // more share (14, 6).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 3072);
                table.setItem(3072, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 68608);
                table.setItem(68608, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 134144);
                table.setItem(134144, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 199680);
                table.setItem(199680, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 265216);
                table.setItem(265216, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 330752);
                table.setItem(330752, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 396288);
                table.setItem(396288, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 461824);
                table.setItem(461824, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 3328);
                table.setItem(3328, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 68864);
                table.setItem(68864, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3584);
                table.setItem(3584, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 69120);
                table.setItem(69120, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 134656);
                table.setItem(134656, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 200192);
                table.setItem(200192, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 265728);
                table.setItem(265728, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 331264);
                table.setItem(331264, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 396800);
                table.setItem(396800, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 462336);
                table.setItem(462336, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 527872);
                table.setItem(527872, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 593408);
                table.setItem(593408, entry);
                // Key 512 gets leading byte 2 with the pair (10, 8). The same values are given to
                // a later run of twenty keys and one stray key, so they are common in this set.
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 512);
                table.setItem(512, entry);
                // Fifteen keys share leading byte 2 with the pair (18, 9). The whole run differs
                // from the surrounding leading-byte-0 rules only in its values, not in element
                // type.
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 786944);
                table.setItem(786944, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 852480);
                table.setItem(852480, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 918016);
                table.setItem(918016, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 983552);
                table.setItem(983552, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1049088);
                table.setItem(1049088, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1114624);
                table.setItem(1114624, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1180160);
                table.setItem(1180160, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1245696);
                table.setItem(1245696, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1311232);
                table.setItem(1311232, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1376768);
                table.setItem(1376768, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1442304);
                table.setItem(1442304, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1507840);
                table.setItem(1507840, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1573376);
                table.setItem(1573376, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1638912);
                table.setItem(1638912, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 18, (byte) 9, 1704448);
                table.setItem(1704448, entry);
                // Twenty keys share leading byte 2 with the pair (10, 8). Two leading-byte-3 rules
                // with (18, 13) interrupt the run before one last (10, 8) key closes it.
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2359808);
                table.setItem(2359808, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2425344);
                table.setItem(2425344, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2490880);
                table.setItem(2490880, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2556416);
                table.setItem(2556416, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2621952);
                table.setItem(2621952, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2687488);
                table.setItem(2687488, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2753024);
                table.setItem(2753024, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2818560);
                table.setItem(2818560, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2884096);
                table.setItem(2884096, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 2949632);
                table.setItem(2949632, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3015168);
                table.setItem(3015168, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3080704);
                table.setItem(3080704, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3146240);
                table.setItem(3146240, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3211776);
                table.setItem(3211776, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3277312);
                table.setItem(3277312, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3342848);
                table.setItem(3342848, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3408384);
                table.setItem(3408384, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3473920);
                table.setItem(3473920, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3539456);
                table.setItem(3539456, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3604992);
                table.setItem(3604992, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 18, (byte) 13, 3670528);
                table.setItem(3670528, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 18, (byte) 13, 3801600);
                table.setItem(3801600, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 10, (byte) 8, 3867136);
                table.setItem(3867136, entry);
                // This block registers one key for each of several pairs, and the same pairs
                // appear in set 0's effect list. For example, 768 carries (4, 11) and 66304
                // carries (4, 8), matching the first two effects. 787200 carries leading byte 1
                // with (1, 8), matching the effect whose second argument is 1 and whose pair is
                // (1, 8).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 768);
                table.setItem(768, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 8, 66304);
                table.setItem(66304, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 656128);
                table.setItem(656128, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 721664);
                table.setItem(721664, entry);
                // From here to the end of this block each rule's leading byte and pair match one
                // effect's second argument and pair, for effects thirteen to nineteen. For
                // example, leading byte 2 with (3, 4) here matches the effect (0, 2, 16, 3, 4,
                // ...).
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 1, (byte) 8, 787200);
                table.setItem(787200, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 9, (byte) 9, 852736);
                table.setItem(852736, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 918272);
                table.setItem(918272, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 983808);
                table.setItem(983808, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 16, (byte) 11, 1049344);
                table.setItem(1049344, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 8, 1114880);
                table.setItem(1114880, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 17, (byte) 5, 1180416);
                table.setItem(1180416, entry);
                // This block again mirrors set 0's effect list, this time effects two to nine: (4,
                // 4), (14, 3), (18, 6), (14, 9), (11, 6), (12, 12), (4, 14) and (2, 3). Two other
                // keys, 6554368 and 4129536, are mixed into the sequence.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 131840);
                table.setItem(131840, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 197376);
                table.setItem(197376, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 262912);
                table.setItem(262912, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 6554368);
                table.setItem(6554368, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 328448);
                table.setItem(328448, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 393984);
                table.setItem(393984, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 9, 4129536);
                table.setItem(4129536, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 12, 459520);
                table.setItem(459520, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 14, 525056);
                table.setItem(525056, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 590592);
                table.setItem(590592, entry);
                // Seven keys share leading byte 3 with (5, 8), the values of effect eighteen in
                // the set 0 list, whose second argument is also 3.
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 8, 7936);
                table.setItem(7936, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 8, 73472);
                table.setItem(73472, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 8, 139008);
                table.setItem(139008, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 8, 204544);
                table.setItem(204544, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 8, 270080);
                table.setItem(270080, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 8, 335616);
                table.setItem(335616, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 8, 401152);
                table.setItem(401152, entry);
                // Five keys share leading byte 1 with (1, 8), the values of effect thirteen. Five
                // more share (1, 9, 9) and eight share (1, 18, 12), matching effects fourteen and
                // fifteen.
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 1, (byte) 8, 8192);
                table.setItem(8192, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 1, (byte) 8, 73728);
                table.setItem(73728, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 1, (byte) 8, 139264);
                table.setItem(139264, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 1, (byte) 8, 204800);
                table.setItem(204800, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 1, (byte) 8, 270336);
                table.setItem(270336, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 9, (byte) 9, 8448);
                table.setItem(8448, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 9, (byte) 9, 73984);
                table.setItem(73984, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 9, (byte) 9, 139520);
                table.setItem(139520, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 9, (byte) 9, 205056);
                table.setItem(205056, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 9, (byte) 9, 270592);
                table.setItem(270592, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 8704);
                table.setItem(8704, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 74240);
                table.setItem(74240, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 139776);
                table.setItem(139776, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 205312);
                table.setItem(205312, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 270848);
                table.setItem(270848, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 336384);
                table.setItem(336384, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 401920);
                table.setItem(401920, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 18, (byte) 12, 467456);
                table.setItem(467456, entry);
                // Eight keys share leading byte 2 with (3, 4), the values of effect sixteen, and
                // five keys after them share (2, 16, 11), the values of effect seventeen.
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 8960);
                table.setItem(8960, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 74496);
                table.setItem(74496, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 140032);
                table.setItem(140032, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 205568);
                table.setItem(205568, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 271104);
                table.setItem(271104, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 336640);
                table.setItem(336640, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 402176);
                table.setItem(402176, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 3, (byte) 4, 467712);
                table.setItem(467712, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 16, (byte) 11, 9216);
                table.setItem(9216, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 16, (byte) 11, 74752);
                table.setItem(74752, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 16, (byte) 11, 140288);
                table.setItem(140288, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 16, (byte) 11, 205824);
                table.setItem(205824, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 16, (byte) 11, 271360);
                table.setItem(271360, entry);
                // Five keys share leading byte 3 with (17, 5), the values of effect nineteen, the
                // last entry set 0 adds to its list.
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 17, (byte) 5, 9472);
                table.setItem(9472, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 17, (byte) 5, 75008);
                table.setItem(75008, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 17, (byte) 5, 140544);
                table.setItem(140544, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 17, (byte) 5, 206080);
                table.setItem(206080, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 17, (byte) 5, 271616);
                table.setItem(271616, entry);
                // The next blocks go back to leading byte 0 and follow the effect list order.
                // There are four keys with (4, 11), six with (4, 8), eight with (4, 4), ten with
                // (14, 3), six with (18, 6) and eight with (14, 9).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 1024);
                table.setItem(1024, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 66560);
                table.setItem(66560, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 132096);
                table.setItem(132096, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 197632);
                table.setItem(197632, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 8, 1280);
                table.setItem(1280, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 8, 66816);
                table.setItem(66816, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 8, 132352);
                table.setItem(132352, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 8, 197888);
                table.setItem(197888, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 8, 263424);
                table.setItem(263424, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 8, 328960);
                table.setItem(328960, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 1536);
                table.setItem(1536, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 67072);
                table.setItem(67072, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 132608);
                table.setItem(132608, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 198144);
                table.setItem(198144, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 263680);
                table.setItem(263680, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 329216);
                table.setItem(329216, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 394752);
                table.setItem(394752, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 4, 460288);
                table.setItem(460288, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 1792);
                table.setItem(1792, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 67328);
                table.setItem(67328, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 132864);
                table.setItem(132864, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 198400);
                table.setItem(198400, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 263936);
                table.setItem(263936, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 329472);
                table.setItem(329472, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 395008);
                table.setItem(395008, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 460544);
                table.setItem(460544, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 526080);
                table.setItem(526080, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 3, 591616);
                table.setItem(591616, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 2048);
                table.setItem(2048, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 67584);
                table.setItem(67584, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 133120);
                table.setItem(133120, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 198656);
                table.setItem(198656, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 264192);
                table.setItem(264192, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 6, 329728);
                table.setItem(329728, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 2304);
                table.setItem(2304, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 67840);
                table.setItem(67840, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 133376);
                table.setItem(133376, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 198912);
                table.setItem(198912, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 264448);
                table.setItem(264448, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 329984);
                table.setItem(329984, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 395520);
                table.setItem(395520, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 461056);
                table.setItem(461056, entry);
                // Key 0 is registered here, which replaces defaultEntry as the result of find(0)
                // once set 0 is loaded. It and the four keys after it share the pair (11, 6).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 0);
                table.setItem(0, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 65536);
                table.setItem(65536, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 131072);
                table.setItem(131072, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 196608);
                table.setItem(196608, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 262144);
                table.setItem(262144, entry);
                // Two keys share (14, 9). Key 7471360, which follows, carries leading byte 2 with
                // (17, 11), and the eighteen keys after that return to (14, 9).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 655616);
                table.setItem(655616, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 721152);
                table.setItem(721152, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 2, (byte) 17, (byte) 11, 7471360);
                table.setItem(7471360, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 786688);
                table.setItem(786688, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 852224);
                table.setItem(852224, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 917760);
                table.setItem(917760, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 983296);
                table.setItem(983296, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1048832);
                table.setItem(1048832, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1114368);
                table.setItem(1114368, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1179904);
                table.setItem(1179904, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1245440);
                table.setItem(1245440, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1310976);
                table.setItem(1310976, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1376512);
                table.setItem(1376512, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1442048);
                table.setItem(1442048, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1507584);
                table.setItem(1507584, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1573120);
                table.setItem(1573120, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1638656);
                table.setItem(1638656, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1704192);
                table.setItem(1704192, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1769728);
                table.setItem(1769728, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1835264);
                table.setItem(1835264, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 1900800);
                table.setItem(1900800, entry);
                // Key 1966336, with the pair (14, 5), is one of the members named by the group
                // rule registered next, so it must keep being registered within this case.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 5, 1966336);
                table.setItem(1966336, entry);
                // This group rule is stored under its own first element, 2031872. Its other
                // members are 1966336, set just above, and 2097408, set just below. Because all
                // three are stored in the same call, the group's members can all be found once
                // fillTable(0) has returned.
                table.setItem(2031872, new CellRule(new int[]{2031872, 1966336, 2097408}));
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 7, 2097408);
                table.setItem(2097408, entry);
                // Key 2162944, with (12, 6), is a member of the next group, whose third member is
                // 2294016 with (15, 6), stored right after it.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 6, 2162944);
                table.setItem(2162944, entry);
                // This second three-element group follows the same layout: its own key 2228480
                // first, then the two member keys stored around it.
                table.setItem(2228480, new CellRule(new int[]{2228480, 2162944, 2294016}));
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 15, (byte) 6, 2294016);
                table.setItem(2294016, entry);
                // Key 262400 gets (14, 9). Five keys after it share (11, 6), then three share (14,
                // 6), before one more (14, 9) key interrupts the run.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 262400);
                table.setItem(262400, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 2752768);
                table.setItem(2752768, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 2818304);
                table.setItem(2818304, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 2883840);
                table.setItem(2883840, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 2949376);
                table.setItem(2949376, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 3014912);
                table.setItem(3014912, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3080448);
                table.setItem(3080448, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3145984);
                table.setItem(3145984, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3211520);
                table.setItem(3211520, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 327936);
                table.setItem(327936, entry);
                // Nine keys in a row share (14, 6), and two (14, 9) keys follow them.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3277056);
                table.setItem(3277056, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3342592);
                table.setItem(3342592, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3408128);
                table.setItem(3408128, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3473664);
                table.setItem(3473664, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3539200);
                table.setItem(3539200, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3604736);
                table.setItem(3604736, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3670272);
                table.setItem(3670272, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3735808);
                table.setItem(3735808, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 6, 3801344);
                table.setItem(3801344, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 393472);
                table.setItem(393472, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 459008);
                table.setItem(459008, entry);
                // Five keys share (2, 3). After a (14, 9) key, one more (2, 3) key and another
                // (14, 9) key close this stretch.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 4915456);
                table.setItem(4915456, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 4980992);
                table.setItem(4980992, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 5046528);
                table.setItem(5046528, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 5112064);
                table.setItem(5112064, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 5177600);
                table.setItem(5177600, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 524544);
                table.setItem(524544, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 3, 5243136);
                table.setItem(5243136, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 9, 590080);
                table.setItem(590080, entry);
                // Leading byte 3 with the pair (5, 6) covers most of the remaining set 0 keys,
                // interleaved with a short run whose last byte is 12.
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 66048);
                table.setItem(66048, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 655872);
                table.setItem(655872, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 721408);
                table.setItem(721408, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 131584);
                table.setItem(131584, entry);
                // The middle byte counts down from 9 to 3 across these leading-byte-3 rules while
                // the last byte stays 12. Key 197120, with (5, 6), breaks the run partway, and no
                // entry uses 6 as the middle byte.
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 9, (byte) 12, 1769984);
                table.setItem(1769984, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 8, (byte) 12, 1835520);
                table.setItem(1835520, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 7, (byte) 12, 1901056);
                table.setItem(1901056, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 197120);
                table.setItem(197120, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 12, 1966592);
                table.setItem(1966592, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 4, (byte) 12, 2032128);
                table.setItem(2032128, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 3, (byte) 12, 2097664);
                table.setItem(2097664, entry);
                // Key 2163200, with (3, 12), is a member of the next group. This group's members
                // carry leading byte 3, while the members of the two earlier groups carry leading
                // byte 0.
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 3, (byte) 12, 2163200);
                table.setItem(2163200, entry);
                // The third group again lists its own key, 2228736, first. Its members are
                // 2163200, set just above, and 2294272, with leading byte 3 and (6, 9), set just
                // below.
                table.setItem(2228736, new CellRule(new int[]{2228736, 2163200, 2294272}));
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 6, (byte) 9, 2294272);
                table.setItem(2294272, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 262656);
                table.setItem(262656, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 328192);
                table.setItem(328192, entry);
                // This lone key carries leading byte 1 with (2, 5). The keys around it return to
                // leading byte 3 with (5, 6).
                entry = new CellRule(ElementType.PLAIN, (byte) 1, (byte) 2, (byte) 5, 3736064);
                table.setItem(3736064, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 393728);
                table.setItem(393728, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 459264);
                table.setItem(459264, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 524800);
                table.setItem(524800, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 590336);
                table.setItem(590336, entry);
                // The last three rules of set 0 also carry leading byte 3 with (5, 6), so that
                // value group is spread over many separate stretches of the case.
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 25344);
                table.setItem(25344, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 90880);
                table.setItem(90880, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 3, (byte) 5, (byte) 6, 615168);
                table.setItem(615168, entry);
                // The effect list for set 0 is built as a local raw ArrayList and is reachable
                // from outside only through the read-only view stored below.
                ArrayList list = new ArrayList();
                // The first argument, 0, is this set's number and the registry key the list goes
                // under. The third runs 0 to 19 in order. The fourth and fifth repeat a pair used
                // by the rules above, here (4, 11), as on keys 768 and 1024.
                list.add(new EffectData((byte) 0, 0, (byte) 0, (short) 4, (short) 11, (short) 2192));
                list.add(new EffectData((byte) 0, 0, (byte) 1, (short) 4, (short) 8, (short) 2193));
                list.add(new EffectData((byte) 0, 0, (byte) 2, (short) 4, (short) 4, (short) 2194));
                list.add(new EffectData((byte) 0, 0, (byte) 3, (short) 14, (short) 3, (short) 2195));
                list.add(new EffectData((byte) 0, 0, (byte) 4, (short) 18, (short) 6, (short) 2196));
                list.add(new EffectData((byte) 0, 0, (byte) 5, (short) 14, (short) 9, (short) 2197));
                list.add(new EffectData((byte) 0, 0, (byte) 6, (short) 11, (short) 6, (short) 2198));
                list.add(new EffectData((byte) 0, 0, (byte) 7, (short) 12, (short) 12, (short) 2199));
                list.add(new EffectData((byte) 0, 0, (byte) 8, (short) 4, (short) 14, (short) 2200));
                list.add(new EffectData((byte) 0, 0, (byte) 9, (short) 2, (short) 3, (short) 2201));
                list.add(new EffectData((byte) 0, 0, (byte) 10, (short) 14, (short) 6, (short) 2202));
                // After eleven consecutive last values (2192 to 2202), the next two entries carry
                // 2210 and 2228, and the values resume at 2203 with the entry that follows.
                list.add(new EffectData((byte) 0, 0, (byte) 11, (short) 8, (short) 3, (short) 2210));
                list.add(new EffectData((byte) 0, 0, (byte) 12, (short) 18, (short) 3, (short) 2228));
                // The second argument rises to 1 here. It matches the leading byte of the rules
                // with the same pair: (1, 8), for example, is carried by keys such as 787200,
                // which also have leading byte 1.
                list.add(new EffectData((byte) 0, 1, (byte) 13, (short) 1, (short) 8, (short) 2203));
                list.add(new EffectData((byte) 0, 1, (byte) 14, (short) 9, (short) 9, (short) 2204));
                list.add(new EffectData((byte) 0, 1, (byte) 15, (short) 18, (short) 12, (short) 2205));
                // The second argument becomes 2 for indices 16 and 17, matching the leading-byte-2
                // rules with (3, 4) and (16, 11).
                list.add(new EffectData((byte) 0, 2, (byte) 16, (short) 3, (short) 4, (short) 2206));
                list.add(new EffectData((byte) 0, 2, (byte) 17, (short) 16, (short) 11, (short) 2207));
                // The last two effects use second argument 3, matching the leading-byte-3 rules
                // with (5, 8) and (17, 5).
                list.add(new EffectData((byte) 0, 3, (byte) 18, (short) 5, (short) 8, (short) 2208));
                list.add(new EffectData((byte) 0, 3, (byte) 19, (short) 17, (short) 5, (short) 2209));
                // Collections.unmodifiableList wraps the list so callers get
                // UnsupportedOperationException if they try to add or remove through it. The
                // ArrayList is referenced nowhere else, so the view's contents cannot change after
                // this point.
                registry.put((byte) 0, Collections.unmodifiableList(list));
                // Set 0 ends here. The rules and the list are both registered before returning, so
                // a caller that sees this list can already look up every set 0 key.
                return;
            }
            // Every rule and effect in set 1 uses 0 as its leading byte or second argument, so
            // none of the 1, 2 or 3 values seen in set 0 appear here.
            case 1: {
                CellRule entry;
                // Thirteen keys share (7, 14). One key each follows with (6, 8) and (13, 2), then
                // a run of (19, 3) keys.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 3557889);
                table.setItem(3557889, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 3623425);
                table.setItem(3623425, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 3688961);
                table.setItem(3688961, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 3754497);
                table.setItem(3754497, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 3820033);
                table.setItem(3820033, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 3885569);
                table.setItem(3885569, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 3951105);
                table.setItem(3951105, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 4016641);
                table.setItem(4016641, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 4082177);
                table.setItem(4082177, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 4147713);
                table.setItem(4147713, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 4213249);
                table.setItem(4213249, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 4278785);
                table.setItem(4278785, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 14, 4344321);
                table.setItem(4344321, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 8, 6965761);
                table.setItem(6965761, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 13, (byte) 2, 4475393);
                table.setItem(4475393, entry);
                // Six keys share (19, 3). The keys jump from the 1.6 million range to the 4.9
                // million range partway through, which has no effect on lookup.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 1526273);
                table.setItem(1526273, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 1591809);
                table.setItem(1591809, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 1657345);
                table.setItem(1657345, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 4868609);
                table.setItem(4868609, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 4934145);
                table.setItem(4934145, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 4999681);
                table.setItem(4999681, entry);
                // Forty-nine keys share (22, 12), the pair of set 1's last effect (index 20).
                // Several keys in the run are much smaller than their neighbours, such as 281601
                // and 347137, and are still stored under their own values.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 6572545);
                table.setItem(6572545, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 6507009);
                table.setItem(6507009, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 936961);
                table.setItem(936961, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1002497);
                table.setItem(1002497, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1068033);
                table.setItem(1068033, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1133569);
                table.setItem(1133569, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1199105);
                table.setItem(1199105, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1264641);
                table.setItem(1264641, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1330177);
                table.setItem(1330177, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1395713);
                table.setItem(1395713, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1461249);
                table.setItem(1461249, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1526785);
                table.setItem(1526785, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1592321);
                table.setItem(1592321, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1657857);
                table.setItem(1657857, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1723393);
                table.setItem(1723393, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1788929);
                table.setItem(1788929, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1854465);
                table.setItem(1854465, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1920001);
                table.setItem(1920001, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 1985537);
                table.setItem(1985537, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2051073);
                table.setItem(2051073, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2116609);
                table.setItem(2116609, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2182145);
                table.setItem(2182145, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2247681);
                table.setItem(2247681, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2313217);
                table.setItem(2313217, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2378753);
                table.setItem(2378753, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2444289);
                table.setItem(2444289, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2509825);
                table.setItem(2509825, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2575361);
                table.setItem(2575361, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 281601);
                table.setItem(281601, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2640897);
                table.setItem(2640897, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2706433);
                table.setItem(2706433, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2771969);
                table.setItem(2771969, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2837505);
                table.setItem(2837505, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2903041);
                table.setItem(2903041, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 2968577);
                table.setItem(2968577, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3034113);
                table.setItem(3034113, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3099649);
                table.setItem(3099649, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3165185);
                table.setItem(3165185, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3230721);
                table.setItem(3230721, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 347137);
                table.setItem(347137, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3296257);
                table.setItem(3296257, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3361793);
                table.setItem(3361793, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3427329);
                table.setItem(3427329, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3492865);
                table.setItem(3492865, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3558401);
                table.setItem(3558401, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 3623937);
                table.setItem(3623937, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 412673);
                table.setItem(412673, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 478209);
                table.setItem(478209, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 12, 543745);
                table.setItem(543745, entry);
                // Six keys share (21, 7), the pair of effect index 9. Single keys with (8, 5) and
                // (2, 0) follow before the (2, 14) run.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 2443777);
                table.setItem(2443777, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 2509313);
                table.setItem(2509313, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 2574849);
                table.setItem(2574849, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 2640385);
                table.setItem(2640385, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 2705921);
                table.setItem(2705921, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 2771457);
                table.setItem(2771457, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 5, 412161);
                table.setItem(412161, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 0, 6441473);
                table.setItem(6441473, entry);
                // Seven keys share (2, 14), the pair of effect index 14 in set 1's list.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 733697);
                table.setItem(733697, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 13569);
                table.setItem(13569, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 79105);
                table.setItem(79105, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 144641);
                table.setItem(144641, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 210177);
                table.setItem(210177, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 275713);
                table.setItem(275713, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 341249);
                table.setItem(341249, entry);
                // The EXTENDED rule for (27, 8), SINGLE with 40, is followed by fifteen PLAIN keys
                // with the same pair. The pair (27, 8) also belongs to effect index 19.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 27, (byte) 8, 537089, Mode2.SINGLE, (byte) 40);
                table.setItem(537089, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 16897);
                table.setItem(16897, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 82433);
                table.setItem(82433, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 672257);
                table.setItem(672257, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 737793);
                table.setItem(737793, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 803329);
                table.setItem(803329, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 868865);
                table.setItem(868865, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 934401);
                table.setItem(934401, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 147969);
                table.setItem(147969, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 213505);
                table.setItem(213505, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 279041);
                table.setItem(279041, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 344577);
                table.setItem(344577, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 410113);
                table.setItem(410113, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 475649);
                table.setItem(475649, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 541185);
                table.setItem(541185, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 8, 606721);
                table.setItem(606721, entry);
                // Nine keys share (3, 0), the pair of effect index 16. One key with (7, 3) follows
                // them.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 864769);
                table.setItem(864769, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 14081);
                table.setItem(14081, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 79617);
                table.setItem(79617, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 145153);
                table.setItem(145153, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 210689);
                table.setItem(210689, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 276225);
                table.setItem(276225, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 341761);
                table.setItem(341761, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 407297);
                table.setItem(407297, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 0, 472833);
                table.setItem(472833, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 3, 936449);
                table.setItem(936449, entry);
                // Eleven keys share (12, 0), the pair of effect index 6.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 274945);
                table.setItem(274945, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 15873);
                table.setItem(15873, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 81409);
                table.setItem(81409, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 146945);
                table.setItem(146945, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 212481);
                table.setItem(212481, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 278017);
                table.setItem(278017, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 343553);
                table.setItem(343553, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 409089);
                table.setItem(409089, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 474625);
                table.setItem(474625, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 540161);
                table.setItem(540161, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 0, 605697);
                table.setItem(605697, entry);
                // Four keys share (1, 13). Single keys then follow with (4, 11), (0, 9) and (6,
                // 3). The (4, 11) pair is the one both effect indices 11 and 12 use.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 13, 674305);
                table.setItem(674305, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 13, 477697);
                table.setItem(477697, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 13, 543233);
                table.setItem(543233, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 13, 608769);
                table.setItem(608769, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 2640641);
                table.setItem(2640641, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 9, 4409857);
                table.setItem(4409857, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 3, 870913);
                table.setItem(870913, entry);
                // Eight keys share (5, 3), the pair of effect index 15.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 3, 799233);
                table.setItem(799233, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 3, 13825);
                table.setItem(13825, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 3, 79361);
                table.setItem(79361, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 3, 144897);
                table.setItem(144897, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 3, 210433);
                table.setItem(210433, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 3, 275969);
                table.setItem(275969, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 3, 341505);
                table.setItem(341505, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 3, 407041);
                table.setItem(407041, entry);
                // The EXTENDED rule for (18, 3), NONE with 40, comes before a run that mixes (19,
                // 3) and (18, 3) from key to key. (18, 3) is the pair of effect index 7.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 18, (byte) 3, 340481, Mode2.NONE, (byte) 40);
                table.setItem(340481, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 16129);
                table.setItem(16129, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 81665);
                table.setItem(81665, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 671489);
                table.setItem(671489, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 737025);
                table.setItem(737025, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 802561);
                table.setItem(802561, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 868097);
                table.setItem(868097, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 933633);
                table.setItem(933633, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 999169);
                table.setItem(999169, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 1064705);
                table.setItem(1064705, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 1130241);
                table.setItem(1130241, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 1195777);
                table.setItem(1195777, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 1261313);
                table.setItem(1261313, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 147201);
                table.setItem(147201, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 1326849);
                table.setItem(1326849, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 1392385);
                table.setItem(1392385, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 1457921);
                table.setItem(1457921, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 212737);
                table.setItem(212737, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 278273);
                table.setItem(278273, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 343809);
                table.setItem(343809, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 409345);
                table.setItem(409345, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 474881);
                table.setItem(474881, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 3, 540417);
                table.setItem(540417, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 3, 605953);
                table.setItem(605953, entry);
                // Six keys share (4, 11). Eight keys after them share (6, 2).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 602625);
                table.setItem(602625, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 13057);
                table.setItem(13057, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 78593);
                table.setItem(78593, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 144129);
                table.setItem(144129, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 209665);
                table.setItem(209665, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 11, 275201);
                table.setItem(275201, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 5655041);
                table.setItem(5655041, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 5720577);
                table.setItem(5720577, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 5786113);
                table.setItem(5786113, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 5851649);
                table.setItem(5851649, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 5917185);
                table.setItem(5917185, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 5982721);
                table.setItem(5982721, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 6048257);
                table.setItem(6048257, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 6113793);
                table.setItem(6113793, entry);
                // The EXTENDED rule for (8, 6), NONE with 20, is followed by PLAIN keys that
                // alternate between (8, 6) and (9, 6). (8, 6) is the pair of effect index 4.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 8, (byte) 6, 143873, Mode2.NONE, (byte) 20);
                table.setItem(143873, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 6, 15361);
                table.setItem(15361, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 6, 80897);
                table.setItem(80897, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 6, 146433);
                table.setItem(146433, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 6, 211969);
                table.setItem(211969, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 6, 277505);
                table.setItem(277505, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 6, 343041);
                table.setItem(343041, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 6, 408577);
                table.setItem(408577, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 6, 474113);
                table.setItem(474113, entry);
                // Five keys share (0, 3), and four after them share (8, 3).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 3, 18945);
                table.setItem(18945, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 3, 84481);
                table.setItem(84481, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 3, 7031297);
                table.setItem(7031297, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 3, 150017);
                table.setItem(150017, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 3, 215553);
                table.setItem(215553, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 3, 6179329);
                table.setItem(6179329, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 3, 6244865);
                table.setItem(6244865, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 3, 6310401);
                table.setItem(6310401, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 3, 6375937);
                table.setItem(6375937, entry);
                // The EXTENDED rule for (24, 5), NONE with 40, leads a run of PLAIN keys carrying
                // (24, 5) or (25, 5). (24, 5) is the pair of effect index 8.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 24, (byte) 5, 406017, Mode2.NONE, (byte) 40);
                table.setItem(406017, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 16385);
                table.setItem(16385, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 81921);
                table.setItem(81921, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 5, 671745);
                table.setItem(671745, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 737281);
                table.setItem(737281, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 802817);
                table.setItem(802817, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 5, 147457);
                table.setItem(147457, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 212993);
                table.setItem(212993, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 278529);
                table.setItem(278529, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 344065);
                table.setItem(344065, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 5, 409601);
                table.setItem(409601, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 475137);
                table.setItem(475137, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 5, 540673);
                table.setItem(540673, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 5, 606209);
                table.setItem(606209, entry);
                // Two more (6, 2) keys join the eight registered earlier. Eight keys with (16, 5)
                // follow, then two with (8, 7).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 83201);
                table.setItem(83201, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 2, 805377);
                table.setItem(805377, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 5, 1001985);
                table.setItem(1001985, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 5, 1067521);
                table.setItem(1067521, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 5, 1133057);
                table.setItem(1133057, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 5, 1198593);
                table.setItem(1198593, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 5, 1264129);
                table.setItem(1264129, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 5, 1329665);
                table.setItem(1329665, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 5, 1395201);
                table.setItem(1395201, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 5, 1460737);
                table.setItem(1460737, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 7, 3426817);
                table.setItem(3426817, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 7, 3492353);
                table.setItem(3492353, entry);
                // Six keys share (4, 9), the pair of effect index 13. Eight after them share (17,
                // 10), the pair of effect index 18.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 9, 668161);
                table.setItem(668161, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 9, 13313);
                table.setItem(13313, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 9, 78849);
                table.setItem(78849, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 9, 144385);
                table.setItem(144385, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 9, 209921);
                table.setItem(209921, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 9, 275457);
                table.setItem(275457, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 10, 995841);
                table.setItem(995841, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 10, 14593);
                table.setItem(14593, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 10, 80129);
                table.setItem(80129, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 10, 145665);
                table.setItem(145665, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 10, 211201);
                table.setItem(211201, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 10, 276737);
                table.setItem(276737, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 10, 342273);
                table.setItem(342273, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 10, 407809);
                table.setItem(407809, entry);
                // Eight keys share (1, 9), the pair of effect index 2, the first entry in set 1's
                // list.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 9, 12801);
                table.setItem(12801, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 9, 14849);
                table.setItem(14849, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 9, 80385);
                table.setItem(80385, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 9, 145921);
                table.setItem(145921, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 9, 211457);
                table.setItem(211457, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 9, 276993);
                table.setItem(276993, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 9, 342529);
                table.setItem(342529, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 9, 408065);
                table.setItem(408065, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 8, 739841);
                table.setItem(739841, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 10, 1061377);
                table.setItem(1061377, entry);
                // A run of EXTENDED rules with varied pairs starts here, broken by plain keys such
                // as 17153 with (0, 8) and 82689 with (0, 7).
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 2, (byte) 9, 1126913, Mode2.NONE, (byte) 25);
                table.setItem(1126913, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 4, (byte) 8, 1192449, Mode2.NONE, (byte) 20);
                table.setItem(1192449, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 0, (byte) 7, 1257985, Mode2.SINGLE, (byte) 30);
                table.setItem(1257985, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 8, 17153);
                table.setItem(17153, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 7, 82689);
                table.setItem(82689, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 0, (byte) 10, 1323521, Mode2.SINGLE, (byte) 30);
                table.setItem(1323521, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 0, (byte) 13, 1389057, Mode2.NONE, (byte) 30);
                table.setItem(1389057, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 3, (byte) 14, 1454593, Mode2.NONE, (byte) 20);
                table.setItem(1454593, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 6, (byte) 14, 1520129, Mode2.NONE, (byte) 30);
                table.setItem(1520129, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 8, (byte) 12, 1585665, Mode2.SINGLE, (byte) 25);
                table.setItem(1585665, entry);
                // This PLAIN key repeats (8, 12) from the SINGLE EXTENDED rule just above it, so
                // the same pair is reachable through both element types.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 12, 19969);
                table.setItem(19969, entry);
                // After the EXTENDED (8, 7) rule come thirteen PLAIN keys. Most share (8, 8), but
                // 741121 carries (8, 9) and 806657 carries (8, 7).
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 8, (byte) 7, 1651201, Mode2.SINGLE, (byte) 35);
                table.setItem(1651201, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 20225);
                table.setItem(20225, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 85761);
                table.setItem(85761, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 675585);
                table.setItem(675585, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 9, 741121);
                table.setItem(741121, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 7, 806657);
                table.setItem(806657, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 151297);
                table.setItem(151297, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 216833);
                table.setItem(216833, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 282369);
                table.setItem(282369, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 347905);
                table.setItem(347905, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 413441);
                table.setItem(413441, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 478977);
                table.setItem(478977, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 544513);
                table.setItem(544513, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 8, 610049);
                table.setItem(610049, entry);
                // Several EXTENDED rules in this stretch are each followed by one or two PLAIN
                // keys with a nearby pair: (8, 0) by (8, 4) and (8, 0), (6, 3) by (7, 3), and (4,
                // 0) by (5, 0).
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 8, (byte) 0, 1716737, Mode2.SINGLE, (byte) 25);
                table.setItem(1716737, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 4, 17409);
                table.setItem(17409, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 0, 82945);
                table.setItem(82945, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 6, (byte) 3, 1782273, Mode2.NONE, (byte) 20);
                table.setItem(1782273, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 3, 17665);
                table.setItem(17665, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 4, (byte) 0, 1847809, Mode2.NONE, (byte) 25);
                table.setItem(1847809, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 0, 20481);
                table.setItem(20481, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 0, 17921);
                table.setItem(17921, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 0, 83457);
                table.setItem(83457, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 1, 148993);
                table.setItem(148993, entry);
                // The EXTENDED rules in the next lines mix SINGLE and NONE with trailing bytes
                // from 20 to 40, and the PLAIN keys between them carry pairs close to the rule
                // before them.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 0, (byte) 2, 1978881, Mode2.SINGLE, (byte) 28);
                table.setItem(1978881, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 1, (byte) 5, 2044417, Mode2.NONE, (byte) 25);
                table.setItem(2044417, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 5, 18177);
                table.setItem(18177, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 5, (byte) 6, 2109953, Mode2.NONE, (byte) 20);
                table.setItem(2109953, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 6, 18433);
                table.setItem(18433, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 10, (byte) 6, 2175489, Mode2.NONE, (byte) 40);
                table.setItem(2175489, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 11, (byte) 0, 2241025, Mode2.SINGLE, (byte) 25);
                table.setItem(2241025, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 1, 20993);
                table.setItem(20993, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 1, 86529);
                table.setItem(86529, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 4, 152065);
                table.setItem(152065, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 13, (byte) 0, 2306561, Mode2.SINGLE, (byte) 25);
                table.setItem(2306561, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 14, (byte) 3, 2372097, Mode2.NONE, (byte) 20);
                table.setItem(2372097, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 3, 18689);
                table.setItem(18689, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 16, (byte) 4, 2437633, Mode2.SINGLE, (byte) 20);
                table.setItem(2437633, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 12, (byte) 6, 2503169, Mode2.NONE, (byte) 30);
                table.setItem(2503169, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 6, 20737);
                table.setItem(20737, entry);
                // The DOUBLE rule for (20, 3) takes 20 and then 3 and 4 as its two extra bytes.
                // The identical argument set is registered again further down under key 3289601.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 20, (byte) 3, 2568705, Mode2.DOUBLE, (byte) 20, (byte) 3, (byte) 4);
                table.setItem(2568705, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 23, (byte) 5, 21249);
                table.setItem(21249, entry);
                // The DOUBLE rules here take 2 and 2, 3 and 3, and 3 and 3 as their extra bytes.
                // Each of these argument sets is repeated later under a different key.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 24, (byte) 3, 2634241, Mode2.DOUBLE, (byte) 25, (byte) 2, (byte) 2);
                table.setItem(2634241, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 20, (byte) 6, 2699777, Mode2.DOUBLE, (byte) 30, (byte) 3, (byte) 3);
                table.setItem(2699777, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 23, (byte) 6, 2765313, Mode2.DOUBLE, (byte) 25, (byte) 3, (byte) 3);
                table.setItem(2765313, entry);
                // These six NONE rules keep 10 as the last byte while the middle byte steps down
                // by three: from 24 to 21, 18, 15, 12 and 9. The first one uses (23, 9), and the
                // trailing bytes vary between 15 and 40.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 23, (byte) 9, 2830849, Mode2.NONE, (byte) 30);
                table.setItem(2830849, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 24, (byte) 10, 2896385, Mode2.NONE, (byte) 30);
                table.setItem(2896385, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 21, (byte) 10, 2961921, Mode2.NONE, (byte) 15);
                table.setItem(2961921, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 18, (byte) 10, 3027457, Mode2.NONE, (byte) 20);
                table.setItem(3027457, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 15, (byte) 10, 3092993, Mode2.NONE, (byte) 40);
                table.setItem(3092993, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 12, (byte) 10, 3158529, Mode2.NONE, (byte) 28);
                table.setItem(3158529, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 9, (byte) 10, 3224065, Mode2.NONE, (byte) 28);
                table.setItem(3224065, entry);
                // The SINGLE EXTENDED rule for (0, 5) leads seventeen PLAIN keys with (0, 5) or
                // (0, 6). (0, 5) is the pair of effect index 5.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 0, (byte) 5, 209409, Mode2.SINGLE, (byte) 30);
                table.setItem(209409, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 5, 15617);
                table.setItem(15617, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 5, 81153);
                table.setItem(81153, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 5, 670977);
                table.setItem(670977, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 736513);
                table.setItem(736513, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 5, 802049);
                table.setItem(802049, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 867585);
                table.setItem(867585, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 933121);
                table.setItem(933121, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 998657);
                table.setItem(998657, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 1064193);
                table.setItem(1064193, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 5, 146689);
                table.setItem(146689, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 5, 212225);
                table.setItem(212225, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 277761);
                table.setItem(277761, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 343297);
                table.setItem(343297, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 408833);
                table.setItem(408833, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 474369);
                table.setItem(474369, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 539905);
                table.setItem(539905, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 0, (byte) 6, 605441);
                table.setItem(605441, entry);
                // One key with (2, 5) is followed by seven keys that share (16, 2).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 5, 281089);
                table.setItem(281089, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 2, 19457);
                table.setItem(19457, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 2, 84993);
                table.setItem(84993, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 2, 740353);
                table.setItem(740353, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 2, 805889);
                table.setItem(805889, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 2, 871425);
                table.setItem(871425, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 2, 150529);
                table.setItem(150529, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 2, 216065);
                table.setItem(216065, entry);
                // Key 4803073 with (13, 0) is followed by ten keys with (24, 9), two with (11,
                // 10), seven with (24, 3) and eight with (19, 10).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 13, (byte) 0, 4803073);
                table.setItem(4803073, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 1788417);
                table.setItem(1788417, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 1853953);
                table.setItem(1853953, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 1919489);
                table.setItem(1919489, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 1985025);
                table.setItem(1985025, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 2050561);
                table.setItem(2050561, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 2116097);
                table.setItem(2116097, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 2181633);
                table.setItem(2181633, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 2247169);
                table.setItem(2247169, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 2312705);
                table.setItem(2312705, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 2378241);
                table.setItem(2378241, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 10, 4672001);
                table.setItem(4672001, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 10, 4737537);
                table.setItem(4737537, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 3, 3033601);
                table.setItem(3033601, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 3, 3099137);
                table.setItem(3099137, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 3, 3164673);
                table.setItem(3164673, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 3, 3230209);
                table.setItem(3230209, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 3, 3295745);
                table.setItem(3295745, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 3, 3361281);
                table.setItem(3361281, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 3, 5458433);
                table.setItem(5458433, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 10, 5065217);
                table.setItem(5065217, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 10, 5130753);
                table.setItem(5130753, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 10, 5196289);
                table.setItem(5196289, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 10, 5261825);
                table.setItem(5261825, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 10, 5327361);
                table.setItem(5327361, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 10, 5392897);
                table.setItem(5392897, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 10, 5523969);
                table.setItem(5523969, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 10, 5589505);
                table.setItem(5589505, entry);
                // The SINGLE EXTENDED rule for (8, 10) comes before three PLAIN keys with (8, 11)
                // and ten with (8, 10). (8, 10) is the pair of effect index 3.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 8, (byte) 10, 78337, Mode2.SINGLE, (byte) 30);
                table.setItem(78337, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 15105);
                table.setItem(15105, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 80641);
                table.setItem(80641, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 670465);
                table.setItem(670465, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 736001);
                table.setItem(736001, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 801537);
                table.setItem(801537, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 867073);
                table.setItem(867073, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 146177);
                table.setItem(146177, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 211713);
                table.setItem(211713, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 277249);
                table.setItem(277249, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 342785);
                table.setItem(342785, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 408321);
                table.setItem(408321, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 473857);
                table.setItem(473857, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 539393);
                table.setItem(539393, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 10, 604929);
                table.setItem(604929, entry);
                // Sixteen keys share (21, 7), adding to the six with that pair registered earlier
                // in set 1.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 471553);
                table.setItem(471553, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 16641);
                table.setItem(16641, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 82177);
                table.setItem(82177, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 672001);
                table.setItem(672001, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 737537);
                table.setItem(737537, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 803073);
                table.setItem(803073, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 868609);
                table.setItem(868609, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 934145);
                table.setItem(934145, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 147713);
                table.setItem(147713, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 213249);
                table.setItem(213249, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 278785);
                table.setItem(278785, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 344321);
                table.setItem(344321, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 409857);
                table.setItem(409857, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 475393);
                table.setItem(475393, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 540929);
                table.setItem(540929, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 606465);
                table.setItem(606465, entry);
                // Two keys share (12, 14). Seven after them share (8, 4), and ten more share (4,
                // 6), the pair of effect index 17.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 14, 674817);
                table.setItem(674817, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 14, 609281);
                table.setItem(609281, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 4, 3951617);
                table.setItem(3951617, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 4, 4017153);
                table.setItem(4017153, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 4, 4082689);
                table.setItem(4082689, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 4, 4148225);
                table.setItem(4148225, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 4, 4213761);
                table.setItem(4213761, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 4, 4279297);
                table.setItem(4279297, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 4, 5786625);
                table.setItem(5786625, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 930305);
                table.setItem(930305, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 14337);
                table.setItem(14337, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 79873);
                table.setItem(79873, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 145409);
                table.setItem(145409, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 210945);
                table.setItem(210945, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 276481);
                table.setItem(276481, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 342017);
                table.setItem(342017, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 407553);
                table.setItem(407553, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 473089);
                table.setItem(473089, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 6, 538625);
                table.setItem(538625, entry);
                // Three keys share (27, 9), the pair of effect index 10.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 9, 2836993);
                table.setItem(2836993, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 9, 2902529);
                table.setItem(2902529, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 9, 2968065);
                table.setItem(2968065, entry);
                // This DOUBLE rule takes the same arguments as the one stored under 2568705. The
                // rules up to 3682817 likewise repeat earlier argument sets, including the SINGLE
                // (0, 10) rule first stored under 1323521, so two keys lead to rules with equal
                // fields.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 20, (byte) 3, 3289601, Mode2.DOUBLE, (byte) 20, (byte) 3, (byte) 4);
                table.setItem(3289601, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 20, (byte) 6, 3355137, Mode2.DOUBLE, (byte) 30, (byte) 3, (byte) 3);
                table.setItem(3355137, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 23, (byte) 6, 3420673, Mode2.DOUBLE, (byte) 25, (byte) 3, (byte) 3);
                table.setItem(3420673, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 23, (byte) 9, 3486209, Mode2.NONE, (byte) 30);
                table.setItem(3486209, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 24, (byte) 10, 3551745, Mode2.NONE, (byte) 30);
                table.setItem(3551745, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 0, (byte) 10, 3617281, Mode2.SINGLE, (byte) 30);
                table.setItem(3617281, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 24, (byte) 3, 3682817, Mode2.DOUBLE, (byte) 25, (byte) 2, (byte) 2);
                table.setItem(3682817, entry);
                // Single keys with (21, 7) and (24, 9) close those runs. Rules with (11, 10) come
                // next.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 7, 346625);
                table.setItem(346625, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 9, 1722881);
                table.setItem(1722881, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 10, 4540929);
                table.setItem(4540929, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 10, 4540929);
                table.setItem(4540929, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 10, 4606465);
                table.setItem(4606465, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 10, 6638081);
                table.setItem(6638081, entry);
                // A second variable holds the one LOCKED rule in the method. It is built with the
                // five-argument form and key 1913345.
                CellRule entry2 = new CellRule(ElementType.LOCKED, (byte) 0, (byte) 1, (byte) 0, 1913345);
                // lockStep is applied before setItem, so the object stored in the table has
                // already had that call made when any lookup can reach it.
                entry2.lockStep();
                table.setItem(1913345, entry2);
                // The list for set 1 starts at effect index 2. Indices 0 and 1 do not appear, so a
                // reader cannot treat the position in the list as the index argument.
                ArrayList list = new ArrayList();
                // Each entry repeats a pair used by set 1's rules. Here (1, 9) is carried by the
                // eight keys from 12801 onward.
                list.add(new EffectData((byte) 1, 0, (byte) 2, (short) 1, (short) 9, (short) 2166));
                list.add(new EffectData((byte) 1, 0, (byte) 3, (short) 8, (short) 10, (short) 2167));
                list.add(new EffectData((byte) 1, 0, (byte) 4, (short) 8, (short) 6, (short) 2168));
                list.add(new EffectData((byte) 1, 0, (byte) 5, (short) 0, (short) 5, (short) 2169));
                list.add(new EffectData((byte) 1, 0, (byte) 6, (short) 12, (short) 0, (short) 2170));
                list.add(new EffectData((byte) 1, 0, (byte) 7, (short) 18, (short) 3, (short) 2171));
                list.add(new EffectData((byte) 1, 0, (byte) 8, (short) 24, (short) 5, (short) 2172));
                list.add(new EffectData((byte) 1, 0, (byte) 9, (short) 21, (short) 7, (short) 2173));
                list.add(new EffectData((byte) 1, 0, (byte) 10, (short) 27, (short) 9, (short) 2174));
                // Indices 11 and 12 carry the same values apart from the index. setState(0) and
                // setState(1) are what tell the two apart.
                EffectData effect = new EffectData((byte) 1, 0, (byte) 11, (short) 4, (short) 11, (short) 2159);
                // setState is called before the entry is added, so the list never holds this
                // object before its state is set.
                effect.setState((byte) 0);
                list.add(effect);
                // A second object is created instead of adding the first one twice. Calling
                // setState(1) on one shared object would change the state seen through both list
                // slots.
                EffectData effect2 = new EffectData((byte) 1, 0, (byte) 12, (short) 4, (short) 11, (short) 2159);
                effect2.setState((byte) 1);
                list.add(effect2);
                list.add(new EffectData((byte) 1, 0, (byte) 13, (short) 4, (short) 9, (short) 2160));
                list.add(new EffectData((byte) 1, 0, (byte) 14, (short) 2, (short) 14, (short) 2161));
                list.add(new EffectData((byte) 1, 0, (byte) 15, (short) 5, (short) 3, (short) 2162));
                list.add(new EffectData((byte) 1, 0, (byte) 16, (short) 3, (short) 0, (short) 2163));
                list.add(new EffectData((byte) 1, 0, (byte) 17, (short) 4, (short) 6, (short) 2164));
                list.add(new EffectData((byte) 1, 0, (byte) 18, (short) 17, (short) 10, (short) 2165));
                // The last value here, 2228, is the same one set 0 gives its index 12 entry. The
                // two lists therefore share that value, though not the pair (27, 8).
                list.add(new EffectData((byte) 1, 0, (byte) 19, (short) 27, (short) 8, (short) 2228));
                list.add(new EffectData((byte) 1, 0, (byte) 20, (short) 22, (short) 12, (short) 2216));
                // The list is wrapped read-only and stored under set byte 1 only after every set 1
                // rule, including the LOCKED one, is in the table.
                registry.put((byte) 1, Collections.unmodifiableList(list));
                return;
            }
            // Set 3 registers rules only. It adds nothing to registry, and every rule uses leading
            // byte 0 and the PLAIN type apart from the group rules.
            case 3: {
                CellRule entry;
                // The last bytes in this set go higher than in sets 0 and 1, up to 28 (as in (9,
                // 28)), with no separate range check in this class.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 23, 2051);
                table.setItem(2051, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 23, 2819);
                table.setItem(2819, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 24, 7171);
                table.setItem(7171, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 24, 7427);
                table.setItem(7427, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 22, 9731);
                table.setItem(9731, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 23, 15107);
                table.setItem(15107, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 16, 18179);
                table.setItem(18179, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 16, 18435);
                table.setItem(18435, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 22, 29699);
                table.setItem(29699, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 21, 29955);
                table.setItem(29955, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 22, 30467);
                table.setItem(30467, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 19, 34819);
                table.setItem(34819, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 18, 35075);
                table.setItem(35075, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 26, (byte) 23, 40195);
                table.setItem(40195, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 24, 41987);
                table.setItem(41987, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 49155);
                table.setItem(49155, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 24, 50435);
                table.setItem(50435, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 19, 56323);
                table.setItem(56323, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 57603);
                table.setItem(57603, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 26, (byte) 18, 62467);
                table.setItem(62467, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 28, 64259);
                table.setItem(64259, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 15, (byte) 21, 64771);
                table.setItem(64771, entry);
                // This group has two elements, its own key 65027 and member 88323. The member is
                // stored on the next line, within the same call.
                table.setItem(65027, new CellRule(new int[]{65027, 88323}));
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 22, 88323);
                table.setItem(88323, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 20, 65539);
                table.setItem(65539, entry);
                // Two group rules name the same two members, 88067 and 11523, so one member key
                // can belong to more than one group. Both members are stored after the groups,
                // still within this call.
                table.setItem(66051, new CellRule(new int[]{66051, 88067, 11523}));
                table.setItem(66307, new CellRule(new int[]{66307, 88067, 11523}));
                // These two keys, with (7, 23) and (8, 23), are the shared members of the two
                // groups just above. Removing either would leave both groups naming a key with no
                // rule.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 23, 88067);
                table.setItem(88067, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 23, 11523);
                table.setItem(11523, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 23, (byte) 21, 68355);
                table.setItem(68355, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 68611);
                table.setItem(68611, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 71171);
                table.setItem(71171, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 19, 72707);
                table.setItem(72707, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 20, 73219);
                table.setItem(73219, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 24, 73475);
                table.setItem(73475, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 75523);
                table.setItem(75523, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 78083);
                table.setItem(78083, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 25, 79619);
                table.setItem(79619, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 25, 79875);
                table.setItem(79875, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 25, 80131);
                table.setItem(80131, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 23, 80387);
                table.setItem(80387, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 23, 80643);
                table.setItem(80643, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 24, 80899);
                table.setItem(80899, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 6, 81155);
                table.setItem(81155, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 6, 81667);
                table.setItem(81667, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 83459);
                table.setItem(83459, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 24, 86275);
                table.setItem(86275, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 24, 86531);
                table.setItem(86531, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 24, 94211);
                table.setItem(94211, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 26, 96003);
                table.setItem(96003, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 20, 110083);
                table.setItem(110083, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 20, 111875);
                table.setItem(111875, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 10, 116227);
                table.setItem(116227, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 14, 118787);
                table.setItem(118787, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 17, (byte) 18, 125955);
                table.setItem(125955, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 25, 129027);
                table.setItem(129027, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 19, 130563);
                table.setItem(130563, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 20, 131331);
                table.setItem(131331, entry);
                // Four consecutive keys share (20, 12). The same pair appears on several other set
                // 3 keys, such as 49155 and 83459.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 143875);
                table.setItem(143875, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 144131);
                table.setItem(144131, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 144387);
                table.setItem(144387, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 144643);
                table.setItem(144643, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 16, 146179);
                table.setItem(146179, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 3, (byte) 15, 150531);
                table.setItem(150531, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 10, 151555);
                table.setItem(151555, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 23, 2563);
                table.setItem(2563, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 21, 30211);
                table.setItem(30211, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 23, 3075);
                table.setItem(3075, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 23, 3331);
                table.setItem(3331, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 18, 35331);
                table.setItem(35331, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 18, 35587);
                table.setItem(35587, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 23, 3587);
                table.setItem(3587, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 18, 35843);
                table.setItem(35843, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 18, 36099);
                table.setItem(36099, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 18, 36355);
                table.setItem(36355, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 23, 3843);
                table.setItem(3843, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 23, 4099);
                table.setItem(4099, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 23, 4355);
                table.setItem(4355, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 23, 4611);
                table.setItem(4611, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 24, 50691);
                table.setItem(50691, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 24, 50947);
                table.setItem(50947, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 19, 56579);
                table.setItem(56579, entry);
                // Seventeen keys in a row share (18, 20), adding to 57603 registered earlier with
                // the same pair.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 57859);
                table.setItem(57859, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 58115);
                table.setItem(58115, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 58371);
                table.setItem(58371, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 58627);
                table.setItem(58627, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 58883);
                table.setItem(58883, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 59139);
                table.setItem(59139, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 59395);
                table.setItem(59395, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 59651);
                table.setItem(59651, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 59907);
                table.setItem(59907, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 60163);
                table.setItem(60163, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 60419);
                table.setItem(60419, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 60675);
                table.setItem(60675, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 60931);
                table.setItem(60931, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 61187);
                table.setItem(61187, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 61443);
                table.setItem(61443, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 61699);
                table.setItem(61699, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 61955);
                table.setItem(61955, entry);
                // Five keys share (26, 18), extending 62467. Later runs add five with (24, 21) and
                // five with (11, 6).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 26, (byte) 18, 62723);
                table.setItem(62723, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 26, (byte) 18, 62979);
                table.setItem(62979, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 26, (byte) 18, 63235);
                table.setItem(63235, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 26, (byte) 18, 63491);
                table.setItem(63491, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 26, (byte) 18, 63747);
                table.setItem(63747, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 5, (byte) 20, 65795);
                table.setItem(65795, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 68867);
                table.setItem(68867, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 69123);
                table.setItem(69123, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 69379);
                table.setItem(69379, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 69635);
                table.setItem(69635, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 69891);
                table.setItem(69891, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 71427);
                table.setItem(71427, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 71683);
                table.setItem(71683, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 71939);
                table.setItem(71939, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 72195);
                table.setItem(72195, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 6, 72451);
                table.setItem(72451, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 19, 72963);
                table.setItem(72963, entry);
                // Eight keys share (6, 16), and five after them share (22, 18).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 75779);
                table.setItem(75779, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 76035);
                table.setItem(76035, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 76291);
                table.setItem(76291, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 76547);
                table.setItem(76547, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 76803);
                table.setItem(76803, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 77059);
                table.setItem(77059, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 77315);
                table.setItem(77315, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 16, 77571);
                table.setItem(77571, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 78339);
                table.setItem(78339, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 78595);
                table.setItem(78595, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 78851);
                table.setItem(78851, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 79107);
                table.setItem(79107, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 79363);
                table.setItem(79363, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 6, 81411);
                table.setItem(81411, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 82435);
                table.setItem(82435, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 82691);
                table.setItem(82691, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 83715);
                table.setItem(83715, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 83971);
                table.setItem(83971, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 84227);
                table.setItem(84227, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 84483);
                table.setItem(84483, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 84739);
                table.setItem(84739, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 24, 86787);
                table.setItem(86787, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 24, 94467);
                table.setItem(94467, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 24, 94723);
                table.setItem(94723, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 24, 96259);
                table.setItem(96259, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 24, 96515);
                table.setItem(96515, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 24, 96771);
                table.setItem(96771, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 24, 97027);
                table.setItem(97027, entry);
                // Keys 9987 and 10243 repeat (1, 22) from 9731. Between them, 100611 repeats (9,
                // 28) from 64259.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 22, 9987);
                table.setItem(9987, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 28, 100611);
                table.setItem(100611, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 1, (byte) 22, 10243);
                table.setItem(10243, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 126211);
                table.setItem(126211, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 126467);
                table.setItem(126467, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 127235);
                table.setItem(127235, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 25, 129283);
                table.setItem(129283, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 25, 129539);
                table.setItem(129539, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 25, 129795);
                table.setItem(129795, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 25, 130051);
                table.setItem(130051, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 19, (byte) 25, 130307);
                table.setItem(130307, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 19, 130819);
                table.setItem(130819, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 20, 131075);
                table.setItem(131075, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 18, (byte) 20, 131843);
                table.setItem(131843, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 27, (byte) 24, 132099);
                table.setItem(132099, entry);
                // Forty keys in a row share (24, 21), the longest run in set 3.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 132611);
                table.setItem(132611, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 132867);
                table.setItem(132867, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 133123);
                table.setItem(133123, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 133379);
                table.setItem(133379, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 133635);
                table.setItem(133635, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 133891);
                table.setItem(133891, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 134147);
                table.setItem(134147, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 134403);
                table.setItem(134403, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 134659);
                table.setItem(134659, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 134915);
                table.setItem(134915, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 135171);
                table.setItem(135171, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 135427);
                table.setItem(135427, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 135683);
                table.setItem(135683, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 135939);
                table.setItem(135939, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 136195);
                table.setItem(136195, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 136451);
                table.setItem(136451, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 136707);
                table.setItem(136707, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 136963);
                table.setItem(136963, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 137219);
                table.setItem(137219, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 137475);
                table.setItem(137475, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 137731);
                table.setItem(137731, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 137987);
                table.setItem(137987, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 138243);
                table.setItem(138243, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 138499);
                table.setItem(138499, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 138755);
                table.setItem(138755, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 139011);
                table.setItem(139011, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 139267);
                table.setItem(139267, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 139523);
                table.setItem(139523, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 139779);
                table.setItem(139779, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 140035);
                table.setItem(140035, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 140291);
                table.setItem(140291, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 140547);
                table.setItem(140547, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 140803);
                table.setItem(140803, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 141059);
                table.setItem(141059, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 141315);
                table.setItem(141315, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 141571);
                table.setItem(141571, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 141827);
                table.setItem(141827, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 142083);
                table.setItem(142083, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 142339);
                table.setItem(142339, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 24, (byte) 21, 142595);
                table.setItem(142595, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 14, (byte) 21, 142851);
                table.setItem(142851, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 20, (byte) 12, 143619);
                table.setItem(143619, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 18, 144899);
                table.setItem(144899, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 24, 145155);
                table.setItem(145155, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 24, 145411);
                table.setItem(145411, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 22, (byte) 18, 145667);
                table.setItem(145667, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 16, 146435);
                table.setItem(146435, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 19, 149507);
                table.setItem(149507, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 19, 149763);
                table.setItem(149763, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 16, 18691);
                table.setItem(18691, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 16, 18947);
                table.setItem(18947, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 16, 19203);
                table.setItem(19203, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 23, 2307);
                table.setItem(2307, entry);
                // Set 3 ends with break, which, like the returns in sets 0 and 1, leaves the
                // method with nothing else done.
                break;
            }
            // Set 4 also registers rules only, with leading byte 0 throughout and no registry
            // entry.
            case 4: {
                CellRule entry;
                // The first four keys cover the combinations of 7 or 6 with 9 or 8: (7, 9), (6,
                // 9), (7, 8) and (6, 8). Eight keys with (7, 8) follow.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 9, 71172);
                table.setItem(71172, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 9, 70916);
                table.setItem(70916, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 70404);
                table.setItem(70404, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 6, (byte) 8, 70660);
                table.setItem(70660, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 67844);
                table.setItem(67844, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 68100);
                table.setItem(68100, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 68356);
                table.setItem(68356, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 68612);
                table.setItem(68612, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 68868);
                table.setItem(68868, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 69124);
                table.setItem(69124, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 69380);
                table.setItem(69380, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 8, 70148);
                table.setItem(70148, entry);
                // Single keys and short runs follow: (12, 6), two with (4, 12), three with (21,
                // 5), three with (2, 14), five with (7, 9) and three with (9, 13).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 12, (byte) 6, 1540);
                table.setItem(1540, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 12, 87556);
                table.setItem(87556, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 4, (byte) 12, 71428);
                table.setItem(71428, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 5, 64772);
                table.setItem(64772, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 5, 73732);
                table.setItem(73732, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 21, (byte) 5, 32004);
                table.setItem(32004, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 134148);
                table.setItem(134148, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 134404);
                table.setItem(134404, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 14, 134660);
                table.setItem(134660, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 9, 105220);
                table.setItem(105220, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 9, 135172);
                table.setItem(135172, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 9, 135428);
                table.setItem(135428, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 9, 135684);
                table.setItem(135684, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 7, (byte) 9, 135940);
                table.setItem(135940, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 13, 105476);
                table.setItem(105476, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 13, 105732);
                table.setItem(105732, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 9, (byte) 13, 52996);
                table.setItem(52996, entry);
                // Two keys receive DOUBLE rules with identical arguments: (10, 12), 24, 2 and 2.
                // Seven PLAIN keys with (10, 12) are registered a little further down.
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 10, (byte) 12, 50948, Mode2.DOUBLE, (byte) 24, (byte) 2, (byte) 2);
                table.setItem(50948, entry);
                entry = new CellRule(ElementType.EXTENDED, (byte) 0, (byte) 10, (byte) 12, 30212, Mode2.DOUBLE, (byte) 24, (byte) 2, (byte) 2);
                table.setItem(30212, entry);
                // Six keys share (25, 10). Key 119044 then uses (26, 10), and 31236 returns to
                // (25, 10).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 10, 117508);
                table.setItem(117508, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 10, 117764);
                table.setItem(117764, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 10, 118020);
                table.setItem(118020, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 10, 118276);
                table.setItem(118276, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 10, 118532);
                table.setItem(118532, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 10, 118788);
                table.setItem(118788, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 26, (byte) 10, 119044);
                table.setItem(119044, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 25, (byte) 10, 31236);
                table.setItem(31236, entry);
                // Nine keys share (11, 9), and eight after them share (28, 2).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 38404);
                table.setItem(38404, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 71684);
                table.setItem(71684, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 71940);
                table.setItem(71940, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 72196);
                table.setItem(72196, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 72452);
                table.setItem(72452, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 72708);
                table.setItem(72708, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 72964);
                table.setItem(72964, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 73220);
                table.setItem(73220, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 11, (byte) 9, 73476);
                table.setItem(73476, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 28, (byte) 2, 137988);
                table.setItem(137988, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 28, (byte) 2, 76804);
                table.setItem(76804, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 28, (byte) 2, 77060);
                table.setItem(77060, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 28, (byte) 2, 77316);
                table.setItem(77316, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 28, (byte) 2, 77572);
                table.setItem(77572, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 28, (byte) 2, 77828);
                table.setItem(77828, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 28, (byte) 2, 78084);
                table.setItem(78084, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 28, (byte) 2, 78340);
                table.setItem(78340, entry);
                // Seven PLAIN keys share (10, 12), the same pair as the two DOUBLE rules above.
                // Seven keys with (8, 11) follow.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 10, (byte) 12, 47620);
                table.setItem(47620, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 10, (byte) 12, 47876);
                table.setItem(47876, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 10, (byte) 12, 48132);
                table.setItem(48132, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 10, (byte) 12, 48388);
                table.setItem(48388, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 10, (byte) 12, 48644);
                table.setItem(48644, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 10, (byte) 12, 114436);
                table.setItem(114436, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 10, (byte) 12, 28676);
                table.setItem(28676, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 78596);
                table.setItem(78596, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 78852);
                table.setItem(78852, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 79108);
                table.setItem(79108, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 79364);
                table.setItem(79364, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 79620);
                table.setItem(79620, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 83972);
                table.setItem(83972, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 8, (byte) 11, 84228);
                table.setItem(84228, entry);
                // Fifteen consecutive keys share (2, 11).
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 87812);
                table.setItem(87812, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 88068);
                table.setItem(88068, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 88324);
                table.setItem(88324, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 88580);
                table.setItem(88580, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 88836);
                table.setItem(88836, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 89092);
                table.setItem(89092, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 89348);
                table.setItem(89348, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 89604);
                table.setItem(89604, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 89860);
                table.setItem(89860, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 90116);
                table.setItem(90116, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 90372);
                table.setItem(90372, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 90628);
                table.setItem(90628, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 90884);
                table.setItem(90884, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 91140);
                table.setItem(91140, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 2, (byte) 11, 91396);
                table.setItem(91396, entry);
                // The last three keys of set 4 share (16, 7). After them the case breaks out, and
                // fillTable returns with set 4's rules in the shared table.
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 7, 63236);
                table.setItem(63236, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 7, 63492);
                table.setItem(63492, entry);
                entry = new CellRule(ElementType.PLAIN, (byte) 0, (byte) 16, (byte) 7, 63748);
                table.setItem(63748, entry);
                break;
            }
        }
    }
}
