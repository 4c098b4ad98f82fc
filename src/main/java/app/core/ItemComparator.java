/*
 * Orders objects of several unrelated types: kind picks the comparison, and owner supplies
 * whatever context that comparison needs. That context is a DataHub for units, a camera for
 * distance, a button toggle group for child order, or another ItemComparator. The DataHub
 * constructor wires the nested case: it creates a kind-5 comparator over the hub, then compares
 * IndexedEntry objects by handing their slotItem units to it. Callers must pair kind with matching
 * element and owner types, because each case casts without checking.
 */
package app.core;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public ItemComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // Entries with a symbol sort after those without; without symbols the identifiers decide.
    public final int compareUnits(MeasureUnitImpl u1, MeasureUnitImpl u2) {
        // owner must be a DataHub here; kind 6 reaches this method through its nested kind-5
        // instance.
        DataHub f = (DataHub) owner;
        String sym1 = f.getUnitSymbol(u1);
        String sym2 = f.getUnitSymbol(u2);
        if (sym1 == null && sym2 == null) {
            return f.toConversionRatio(u1).getIdentifier().compareTo(f.toConversionRatio(u2).getIdentifier());
        }
        if (sym1 == null) {
            return -1;
        }
        if (sym2 == null) {
            return 1;
        }
        return sym1.compareTo(sym2);
    }

    @Override
    public final int compare(Object a, Object b) {
        int result;
        switch (kind) {
            case 0: {
                WidgetState w1 = (WidgetState) a;
                WidgetState w2 = (WidgetState) b;
                // Ascending by position, via subtraction.
                result = w1.position - w2.position;
                break;
            }
            case 1: {
                ParsedRecord r1 = (ParsedRecord) a;
                ParsedRecord r2 = (ParsedRecord) b;
                // An id of -1 counts as Integer.MAX_VALUE, so unset records go after set ones. For
                // example, lastId 3 against -1 gives 3 minus MAX_VALUE, which is negative, so 3
                // comes first.
                int table = r1.lastId;
                int result1 = table == -1 ? 0x7FFFFFFF : table;
                int base = r2.lastId;
                if (base == -1) {
                    base = 0x7FFFFFFF;
                }
                result = result1 - base;
                break;
            }
            case 2: {
                QuadTransform m1 = (QuadTransform) a;
                QuadTransform m2 = (QuadTransform) b;
                AbstractCamera cam = (AbstractCamera) owner;
                float t1 = cam.position.distanceTo(m1.translation);
                float t2 = cam.position.distanceTo(m2.translation);
                // Descending distance: if m1 is farther, t2 - t1 is negative and m1 sorts first,
                // giving far-to-near order. signum turns any gap into -1, 0 or 1, so a gap such as
                // 0.3 isn't truncated to 0 by the int cast.
                result = (int) Math.signum(t2 - t1);
                break;
            }
            case 3: {
                MaterialButton x = (MaterialButton) a;
                MaterialButton y = (MaterialButton) b;
                int r;
                // false orders before true, so unchecked buttons come first, then unpressed ones,
                // and remaining ties go by the lower child index in the owning group.
                r = Boolean.valueOf(x.isChecked()).compareTo(y.isChecked());
                if (r == 0) {
                    r = Boolean.valueOf(x.isPressed()).compareTo(y.isPressed());
                    if (r == 0) {
                        MaterialButtonToggleGroup g = (MaterialButtonToggleGroup) owner;
                        int idxA = g.indexOfChild(x);
                        int idxB = g.indexOfChild(y);
                        r = Integer.valueOf(idxA).compareTo(idxB);
                    }
                }
                result = r;
                break;
            }
            case 4: {
                String s1 = (String) a;
                String s2 = (String) b;
                result = s1.compareTo(s2);
                break;
            }
            case 5: {
                result = compareUnits((MeasureUnitImpl) a, (MeasureUnitImpl) b);
                break;
            }
            case 6: {
                IndexedEntry a1 = (IndexedEntry) a;
                IndexedEntry b1 = (IndexedEntry) b;
                result = ((ItemComparator) owner).compareUnits(a1.slotItem, b1.slotItem);
                break;
            }
            case 7: {
                File f1 = (File) a;
                File other = (File) b;
                // Compares file names only, lowercased, so ReadMe and readme tie and the parent
                // path never matters.
                int n = f1.getName().toLowerCase().compareTo(other.getName().toLowerCase());
                result = n;
                break;
            }
            case 8: {
                AppearanceSource st1 = (AppearanceSource) a;
                AppearanceSource st2 = (AppearanceSource) b;
                // Reversed subtraction puts the highest priority first.
                result = st2.priority - st1.priority;
                break;
            }
            case 9: {
                ItemEntry a1 = (ItemEntry) a;
                ItemEntry b1 = (ItemEntry) b;
                Comparator c = String.CASE_INSENSITIVE_ORDER;
                String key1 = a1.getText();
                String key2 = b1.getText();
                int count = c.compare(key1, key2);
                // Case-insensitive order decides first, and ties fall back to case-sensitive
                // order. So Apple sorts before apple, and distinct strings never compare as equal.
                result = count == 0 ? a1.getText().compareTo(b1.getText()) : count;
                break;
            }
            case 10: {
                ShortBox val1 = (ShortBox) a;
                ShortBox val2 = (ShortBox) b;
                // Both shorts are looked up with type byte 1; an id without an entry is named ???
                // and is sorted by that placeholder among the real names.
                TypedRecord rec1 = SlotTable5.DEFAULT.findEntry((byte)1, val1.value);
                String nameA = rec1 != null ? rec1.getName() : "???";
                TypedRecord rec2 = SlotTable5.DEFAULT.findEntry((byte)1, val2.value);
                String nameB = rec2 != null ? rec2.getName() : "???";
                result = nameA.compareTo(nameB);
                break;
            }
            default: {
                NamedEntry2 g1 = (NamedEntry2) a;
                NamedEntry2 g2 = (NamedEntry2) b;
                int i = g1.source.mode;
                int j = g2.source.mode;
                // Ascending by source.mode; this branch also handles any kind above 10 or below 0.
                result = i - j;
                break;
            }
        }
        return result;
    }

    /**
     * Builds the kind-6 comparator: owner is a new kind-5 comparator over f, so IndexedEntry
     * values are ordered by compareUnits on their slotItem.
     */
    public ItemComparator(DataHub f) {
        this.kind = 6;
        this.owner = new ItemComparator(5, f);
    }
}
