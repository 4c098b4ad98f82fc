/*
 * Orders objects by one of many rules, chosen by the kind given at construction. Each branch casts
 * both arguments to the type its rule expects, so an instance must only sort that type or the cast
 * throws. Several rules look up related data, such as item species, the level's primary entry or
 * file names, before comparing.
 */
package app.core;


import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class ElementComparator implements Comparator {
    public final int kind;

    public ElementComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o, Object o1) {
        switch (kind) {
            case 0: {
                byte[] first = (byte[]) o;
                byte[] second = (byte[]) o1;

                // Equal-length arrays are compared byte by byte as signed values, and otherwise
                // the shorter comes first. {1,2} against {1,5} gives -3, and {9} against {1,2}
                // gives -1.
                if (first.length == second.length) {
                    for (int i = 0; i < first.length; i++) {
                        byte b1 = first[i];
                        byte b2 = second[i];
                        if (b1 != b2) {
                            return b1 - b2;
                        }
                    }
                    return 0;
                }
                return first.length - second.length;
            }
            case 1: {
                {
                    File first = (File) o;
                    // The arguments are swapped, so the most recently modified file sorts first.
                    return Long.compare(((File) o1).lastModified(), first.lastModified());
                }
            }
            case 2: {
                {
                    AbstractMarker2 first = (AbstractMarker2) o;
                    AbstractMarker2 second = (AbstractMarker2) o1;
                    // Both markers are cast to CustomAttribute and ordered by key.
                    return ((CustomAttribute) first).key.compareTo(((CustomAttribute) second).key);
                }
            }
            case 3: {
                {
                    File f0 = (File) o;
                    File f1 = (File) o1;
                    Charset charset = CrashReportStore.UTF_8;
                    // File names are ordered in reverse, so z sorts before a.
                    return f1.getName().compareTo(f0.getName());
                }
            }
            case 4: {
                {
                    File f0 = (File) o;
                    File f1 = (File) o1;
                    Charset charset = CrashReportStore.UTF_8;
                    // Only the first MAX_OPEN_SESSIONS characters of each name are compared, and
                    // substring throws if a name is shorter than that.
                    String s0 = f0.getName().substring(0, CrashReportStore.MAX_OPEN_SESSIONS);
                    String s1 = f1.getName().substring(0, CrashReportStore.MAX_OPEN_SESSIONS);
                    return s0.compareTo(s1);
                }
            }
            case 5: {
                {
                    ItemState x = (ItemState) o;
                    ItemState x1 = (ItemState) o1;
                    ElementComparator orderComparator = ItemShopPanel.ORDER_COMPARATOR;
                    Comparator typeOrder = Comparator.comparingInt(new IntExtractor(0));
                    Comparator fallbackOrder = Comparator.comparing(new KeyExtractor(14));

                    PokemonSpecies e0 = ItemRegistry.getInstance().getById(x.itemType.itemId);
                    PokemonSpecies e1 = ItemRegistry.getInstance().getById(x1.itemType.itemId);

                    // Items are ordered by species type through IntExtractor(0) only when both
                    // species are found and their types differ; otherwise KeyExtractor(14)
                    // decides.
                    if (e0 != null && e1 != null) {
                        PokemonType t0 = e0.getType(null, null);
                        PokemonType t1 = e1.getType(null, null);

                        if (t0 != t1) {
                            return typeOrder.compare(t0, t1);
                        }
                    }

                    return fallbackOrder.compare(x, x1);
                }
            }
            case 6: {
                {
                    ItemEntry x = (ItemEntry) o;
                    ItemEntry y = (ItemEntry) o1;
                    // Text is compared case-insensitively first, and ties are broken
                    // case-sensitively, so the order is fixed. "apple" against "Apple" ties, then
                    // 'a' (97) against 'A' (65) puts "Apple" first.
                    int result = String.CASE_INSENSITIVE_ORDER.compare(x.getText(), y.getText());

                    if (result == 0) {
                        result = x.getText().compareTo(y.getText());
                    }
                    return result;
                }
            }
            case 7: {
                {
                    ItemEntry e0 = (ItemEntry) o;
                    ItemEntry e1 = (ItemEntry) o1;
                    int zero = InventoryScreen.ZERO;

                    short itemId = e0.info.itemId;

                    PokemonSpecies p0 = ItemRegistry.getInstance().getById(itemId);

                    itemId = e1.info.itemId;

                    PokemonSpecies p1 = ItemRegistry.getInstance().getById(itemId);

                    // If either species is missing, the two entries count as equal.
                    if (p0 == null || p1 == null) {
                        return 0;
                    }

                    PokemonType t0 = p0.getType(null, null);
                    PokemonType t1 = p1.getType(null, null);

                    return PokemonType.ORDER_COMPARATOR.compare(t0, t1);
                }
            }
            case 8: {
                {
                    Unit2 first = (Unit2) o;
                    Unit2 second = (Unit2) o1;
                    int[] statIds = PartyScreen.statIds;
                    int result = 1;

                    // The same object counts as equal. Two empty slots count as equal, only the
                    // first empty gives -1, and only the second empty gives 1. When both are
                    // filled, orders are compared ascending if first's order exceeds its slot's
                    // order and reversed otherwise. For example, first 4, slot 2 and second 7 give
                    // -1, while first 1, slot 2 and second 7 give 1.
                    if (first == second) {
                        result = 0;
                    } else {
                        int order;

                        if (first.parentSlot.getMonster() == null && second.parentSlot.getMonster() == null) {
                            result = 0;
                        } else if (first.parentSlot.getMonster() == null) {
                            result = -1;
                        } else if (second.parentSlot.getMonster() != null) {
                            result = first.getOrder();

                            order = first.parentSlot.asSlotSubclass().getOrder();
                            if (result > order) {
                                result = first.getOrder();

                                order = second.getOrder();
                                result = Integer.compare(result, order);
                            } else {
                                result = second.getOrder();

                                order = first.getOrder();
                                result = Integer.compare(result, order);
                            }
                        } else {
                            result = 1;
                        }
                    }
                    return result;
                }
            }
            case 9: {
                {
                    BaseEntity2 first = (BaseEntity2) o;
                    BaseEntity2 second = (BaseEntity2) o1;

                    // This test looks only at the second argument. A match with the primary
                    // entry's cache returns 100, a PositionUtil returns 99, and only then are
                    // labels compared.
                    if (((TimeSpan) second.cache).equals(((TimeSpan) AppState.levelInfo.primary.cache))) {
                        return 100;
                    }

                    if (second instanceof PositionUtil) {
                        return 99;
                    }

                    return first.getLabel().compareTo(second.getLabel());
                }
            }
            case 10: {
                {
                    Listing first = (Listing) o;
                    Listing second = (Listing) o1;
                    Logger2 logger = LocaleConfig.defaultLogger;
                    byte secondRank = second.key.rank;
                    int firstRank = first.key.rank;

                    // Higher rank comes first, so ranks 3 against 5 give 2 and rank 5 leads. Ties
                    // then put disabled before enabled, then a true order before false.
                    if (secondRank != firstRank) {
                        return secondRank - firstRank;
                    }

                    boolean p0 = first.key.enabled;
                    boolean p1 = second.key.enabled;

                    if (p0 != p1) {
                        return Boolean.compare(p0, p1);
                    }

                    return Boolean.compare(second.order, first.order);
                }
            }
            case 11: {
                {
                    Node3 first = (Node3) o;
                    Node3 second = (Node3) o1;
                    int id1 = first.flags;
                    int id2 = second.flags;

                    if (id1 != id2) {
                        // Higher flags sort first.
                        return id1 < id2 ? 1 : -1;
                    }
                    return 0;
                }
            }
            case 12: {
                {
                    Node3 first = (Node3) o;
                    Node3 second = (Node3) o1;
                    int f0 = first.weight;
                    int f1 = second.weight;

                    if (f0 != f1) {
                        // Lower weight sorts first.
                        return f0 < f1 ? -1 : 1;
                    }
                    return 0;
                }
            }
            case 13: {
                {
                    Node3 p0 = (Node3) o;
                    Node3 p1 = (Node3) o1;
                    int firstIndex = p0.owner.index;

                    int secondIndex = p1.owner.index;

                    if (firstIndex != secondIndex) {
                        // Lower owner index sorts first.
                        return firstIndex < secondIndex ? -1 : 1;
                    }
                    return 0;
                }
            }
            case 14: {
                {
                    ProgressStat first = (ProgressStat) o;
                    ProgressStat second = (ProgressStat) o1;

                    if (first.total != second.total) {
                        // Larger total sorts first.
                        return first.total > second.total ? -1 : 1;
                    }

                    return 0;
                }
            }
            case 15: {
                {
                    ProgressStat x = (ProgressStat) o;
                    ProgressStat y = (ProgressStat) o1;
                    // Larger percent sorts first.
                    return x.percent != y.percent ? (y.percent > x.percent ? 1 : -1) : 0;
                }
            }
            default: {
                {
                    SortableEntry first = (SortableEntry) o;
                    SortableEntry second = (SortableEntry) o1;
                    // A missing sortKey counts as -1, so keyless entries come before any with a
                    // sort order of 0 or more.
                    int firstValue = -1;

                    if (first.sortKey != null) {
                        firstValue = first.sortKey.sortOrder;
                    }

                    int secondValue = -1;
                    
                    if (second.sortKey != null) {
                        secondValue = second.sortKey.sortOrder;
                    }

                    return Integer.compare(firstValue, secondValue);
                }
            }
        }
    }
}
