/*
 * Collects one kind of currency data as a locale's bundles are handed to put, most specific first.
 * put switches on kind and writes into the one output field that kind uses, so the caller must set
 * that field before the first call; the other output fields are not touched. Each kind keeps the
 * first value it sees, through putIfAbsent or a null check, so later, less specific bundles only
 * fill gaps. A kind outside 1 to 6 reads nothing.
 */
package app.core;

import java.util.Map;

/**
 * Collects currency data from a locale's bundles, first values winning (the most specific bundle
 * is read first). kind says what is read and where it goes: 1 all currency names into data,
 * 2 one currency's symbol and name into holder, 3 one currency's plural names into values,
 * 4 one currency's name of a variant into target, 5 the spacing rules into spacing, 6 the unit
 * patterns into map.
 */
public class ResourceRequest extends ResourceSink {

    public final boolean noRoot;
    public final int kind;
    public LookupTables data;
    public FragmentStore holder;
    public String[] values;
    public LocalizedText target;
    public CurrencySpacing spacing;
    public Map map;

    public ResourceRequest(boolean noRoot, int kind) {
        this.noRoot = noRoot;
        this.kind = kind;
    }

    /** Takes one bundle's value for the requested item. */
    public void put(CStringView key, ReaderValue value, boolean isRoot) {
        // When noRoot is set, the root bundle is ignored for kinds 2 to 6, but kind 1 still reads
        // it, so both name indexes also take the root's entries.
        if (noRoot && isRoot && kind != 1) {
            return;
        }
        switch (kind) {
            case 1: {
                TextTrie root = value.getTable();
                CStringView k = new CStringView();
                // The loop ends once copyValue returns false; between calls, value is read as the
                // entry keyed k.
                for (int i = 0; root.copyValue(i, k, value); i++) {
                    if (!k.equalsString("Currencies")) continue;
                    TextTrie currencies = value.getTable();
                    CStringView code = new CStringView();
                    for (int j = 0; currencies.copyValue(j, code, value); j++) {
                        ResourceArray entry = value.getArray();
                        String iso = code.toString();
                        // Element 0 of each entry is mapped to the code in indexById and element
                        // 1, lowercased, in indexByName; for code USD with name US Dollar, the
                        // name key is us dollar.
                        if (entry.getValue(0, value)) {
                            data.indexById.putIfAbsent(value.getString(), iso);
                        }
                        if (entry.getValue(1, value)) {
                            // Locale.ROOT makes the lowercasing independent of the device's
                            // default locale.
                            data.indexByName.putIfAbsent(value.getString().toLowerCase(java.util.Locale.ROOT), iso);
                        }
                    }
                    // Only the Currencies table is read, and the other keys after it are skipped.
                    break;
                }
                return;
            }
            case 2: {
                ResourceArray entry = value.getArray();
                if (holder.tags == null && entry.getValue(0, value)) {
                    holder.tags = value.getString();
                }
                if (holder.addedFragments == null && entry.getValue(1, value)) {
                    holder.addedFragments = value.getString();
                }
                return;
            }
            case 3: {
                TextTrie table = value.getTable();
                CStringView k = new CStringView();
                for (int i = 0; table.copyValue(i, k, value); i++) {
                    StandardPlural form = StandardPlural.fromString(k.toString());
                    // Plural forms go one slot up, by ordinal plus one, so values needs a slot
                    // past the last form; a key that is no plural form gives null and is skipped.
                    if (form != null && values[form.ordinal() + 1] == null) {
                        values[form.ordinal() + 1] = value.getString();
                    }
                }
                return;
            }
            case 4:
                if (target.title == null) {
                    target.title = value.getString();
                }
                return;
            case 5: {
                TextTrie table = value.getTable();
                CStringView k = new CStringView();
                for (int i = 0; table.copyValue(i, k, value); i++) {
                    // Only the presence of each key is recorded; the tables under them are not
                    // read.
                    if (k.equalsString("beforeCurrency")) spacing.hasBefore = true;
                    else if (k.equalsString("afterCurrency")) spacing.hasAfter = true;
                }
                return;
            }
            case 6: {
                TextTrie table = value.getTable();
                CStringView k = new CStringView();
                for (int i = 0; table.copyValue(i, k, value); i++) {
                    map.putIfAbsent(k.toString(), value.getString());
                }
                return;
            }
            default:
        }
    }
}
