/*
 * Handles resource-table entries in one of several ways, chosen by mode, and leaves the result in
 * target. Mode 0 keeps the "replacement" string found in a table. Mode 1 fills a PluralRanges with
 * start, end and result triples. Mode 2 maps each alias key to its replacement in a Map. Any other
 * mode maps each name to an array holding the preferred value and then the allowed values. Each
 * constructor pairs a mode with the target that put will cast, so a caller reads target once put
 * has run.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class AliasRuleReader extends ResourceSink {
    /**
     * Mode 0, 1 and 2 each have their own branch in put, and every other value, such as the 3 set
     * by the HashMap constructor, takes the default branch.
     */
    public int mode;
    /**
     * The type of target depends on mode. Mode 0 leaves a String here, or null if no replacement
     * was found. Mode 1 needs a PluralRanges passed in, mode 2 a Map made by the constructor, and
     * the default branch a HashMap.
     */
    public Object target;

    public AliasRuleReader() {
        this(0);
    }

    public AliasRuleReader(int mode) {
        this.mode = mode;
        // Only mode 2 gets its map here; mode 1 must come through the two-argument constructor or
        // put fails on the cast.
        if (mode == 2) {
            this.target = new HashMap<>();
        }
    }

    public AliasRuleReader(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // The argument is not used; mode 2 creates its own map
    public AliasRuleReader(Object ignored) {
        this(2);
    }

    /**
     * Fixes the mode at 3, so put runs its default branch and fills the given map.
     */
    public AliasRuleReader(HashMap map) {
        this(3, map);
    }

    @Override
    public final void put(CStringView key, ReaderValue value, boolean flag) {
        switch (this.mode) {
            case 0: {
                TextTrie table = value.getTable();

                // copyValue overwrites key and value with entry i and returns false past the last
                // one. If several entries are named "replacement", the last one wins.
                for (int i = 0; table.copyValue(i, key, value); ++i) {
                    if (key.toString().equals("replacement")) {
                        this.target = value.stringValue();
                    }
                }
                return;
            }
            case 1: {
                ResourceArray array = value.getArray();
                PluralRanges pluralRanges = (PluralRanges) this.target;
                int size = array.length;
                // Three slots per row, so 4 rows give 12 slots; count is read from the
                // PluralRanges as it is.
                pluralRanges.rules = new StandardPlural[size * 3];

                for (int i = 0; array.getValue(i, value); ++i) {
                    ResourceArray row = value.getArray();
                    // A row of any length other than 3 stops the whole read with an exception.
                    if (row.length != 3) {
                        throw new UnsupportedResourceException("Expected 3 elements in pluralRanges.txt array");
                    }

                    // value is reused, so each string is parsed before the next getValue
                    // overwrites it.
                    row.getValue(0, value);
                    StandardPlural start = StandardPlural.parse(value.getString());
                    row.getValue(1, value);
                    StandardPlural end = StandardPlural.parse(value.getString());
                    row.getValue(2, value);
                    StandardPlural result = StandardPlural.parse(value.getString());
                    PluralRanges current = (PluralRanges) this.target;
                    StandardPlural[] entries = current.rules;
                    int count = current.count;
                    // Example: with count 2 the row goes to slots 6, 7 and 8, and count becomes 3.
                    int offset = count * 3;
                    entries[offset] = start;
                    entries[offset + 1] = end;
                    entries[offset + 2] = result;
                    current.count = count + 1;
                }
                return;
            }
            case 2: {
                String alias = key.toString();
                // findValue moves value onto the replacement entry; without one the exception
                // names the alias.
                if (!value.getTable().findValue("replacement", value)) {
                    throw new StrictArgumentException(ConversionUtils.concatStrings("No replacement found for alias: ", alias));
                }

                String replacement = value.stringValue();
                ((Map) this.target).put(alias, replacement);
                return;
            }
            default: {
                TextTrie table = value.getTable();

                // The inner loop reuses key, so the name is taken from it before that loop starts.
                for (int i = 0; table.copyValue(i, key, value); ++i) {
                    String name = key.toString();
                    TextTrie entryTable = value.getTable();
                    String[] allowed = null;
                    String preferred = null;

                    for (int j = 0; entryTable.copyValue(j, key, value); ++j) {
                        if (key.equalsString("allowed")) {
                            // "allowed" may be an array or a single string; anything else throws.
                            ResourceArray allowedArray = value.table.findArray(value.result);
                            if (allowedArray != null) {
                                allowed = value.toStringArray(allowedArray);
                            } else {
                                String single = value.table.lookupName(value.result);
                                if (single == null) {
                                    throw new UnsupportedResourceException("");
                                }

                                allowed = new String[]{single};
                            }
                        } else if (key.equalsString("preferred")) {
                            preferred = value.getString();
                        }
                    }

                    // The preferred value comes first, followed by the allowed ones
                    String[] entry;
                    // Example: allowed ["a","b"] with no preferred gives ["a","a","b"]. With no
                    // allowed values both slots hold preferred, or RegionDefaults.DEFAULTS[0] if
                    // that is missing too.
                    if (allowed != null && allowed.length > 0) {
                        entry = new String[allowed.length + 1];
                        if (preferred == null) {
                            preferred = allowed[0];
                        }

                        entry[0] = preferred;
                        System.arraycopy(allowed, 0, entry, 1, allowed.length);
                    } else {
                        entry = new String[2];
                        if (preferred == null) {
                            preferred = RegionDefaults.DEFAULTS[0];
                        }

                        entry[0] = preferred;
                        entry[1] = preferred;
                    }

                    ((HashMap) this.target).put(name, entry);
                }
                return;
            }
        }
    }
}
