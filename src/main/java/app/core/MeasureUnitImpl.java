/*
 * Assembles a unit identifier string from a list of parts, each with a name, SI rank and signed
 * exponent, plus an optional per multiplier, then resolves it to a MeasureUnit. addUnit and invert
 * change the parts and clear the cached identifier, and build() recomputes it before the lookup.
 * complexity 1 is a single part, 2 a compound whose parts are sorted before naming, and 3 a mixed
 * unit joined with "and" that splitUnits can take apart.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class MeasureUnitImpl {
    public final ArrayList<SortKey> units;
    public int complexity;
    public long perValue;
    public String identifier;

    public MeasureUnitImpl() {
        super();
        this.identifier = null;
        this.complexity = 1;
        this.perValue = 0L;
        this.units = new ArrayList<>();
    }

    public MeasureUnitImpl(final SortKey unit) {
        this();
        this.addUnit(unit);
    }

    // Writes exact powers of ten above 1000 as "1eN".
    public static String formatPowerOfTen(final long perValue) {
        // Example: 10000 has four zeros in five characters and a leading 1, so it becomes "1e4";
        // 20000 and 1000 are returned unchanged.
        final String s = "" + perValue;
        if (perValue <= 1000L) {
            return s;
        }
        int i = 0;
        int n = 0;
        while (i < s.length()) {
            if (s.charAt(i) == '0') {
                ++n;
            }
            ++i;
        }
        if (n == s.length() - 1 && s.charAt(0) == '1') {
            return IntConcat.concat("1e", n);
        }
        return s;
    }

    // Flips the sign of every unit exponent.
    public final void invert() {
        this.identifier = null;
        final Iterator iterator = this.units.iterator();
        while (iterator.hasNext()) {
            ((SortKey) iterator.next()).sign *= -1;
        }
    }

    public final ArrayList splitUnits() {
        final ArrayList list = new ArrayList();
        int n = 0;
        // A mixed unit splits into one single-part builder per part, indexed from 0 in list order;
        // anything else comes back as one deep copy at index 0.
        if (this.complexity == 3) {
            final Iterator iterator = this.units.iterator();
            while (iterator.hasNext()) {
                list.add(new IndexedEntry(n, new MeasureUnitImpl(((SortKey) iterator.next()))));
                ++n;
            }
            return list;
        }
        list.add(new IndexedEntry(0, this.copy()));
        return list;
    }

    public final boolean addUnit(final SortKey sortKey) {
        SortKey sortKey2 = null;
        this.identifier = null;
        // identifier is cleared even when a null argument is rejected.
        if (sortKey == null) {
            return false;
        }
        final Iterator iterator = this.units.iterator();
        while (iterator.hasNext()) {
            final SortKey sortKey3 = (SortKey)iterator.next();
            // A part equal by compareTo is merged by adding exponents, e.g. adding exponent 1 to
            // an existing exponent 1 part leaves one part with exponent 2; true is returned only
            // when a new part was appended, as a copy of the caller's key.
            if (sortKey3.compareTo(sortKey) == 0) {
                sortKey2 = sortKey3;
                break;
            }
        }
        if (sortKey2 != null) {
            sortKey2.sign += sortKey.sign;
            return false;
        }
        final SortKey copy = new SortKey();
        copy.typeIndex = sortKey.typeIndex;
        copy.sign = sortKey.sign;
        copy.name = sortKey.name;
        copy.rank = sortKey.rank;
        this.units.add(copy);
        if (this.units.size() > 1 && this.complexity == 1) {
            this.complexity = 2;
        }
        return true;
    }

    public final MeasureUnit build() {
        this.computeIdentifier();
        final MeasureUnit unit = MeasureUnit.findBySubType(this.identifier);
        // When no registered unit matches the identifier, a new MeasureUnit is built from this
        // builder.
        if (unit == null) {
            return new MeasureUnit(this);
        }
        return unit;
    }

    public final MeasureUnit toMeasureUnit() {
        return build();
    }

    public final MeasureUnitImpl copy() {
        // SortKeys are copied field by field, so invert or addUnit on the copy leaves this
        // builder's parts alone.
        final MeasureUnitImpl measureUnitImpl = new MeasureUnitImpl();
        measureUnitImpl.complexity = this.complexity;
        measureUnitImpl.identifier = this.identifier;
        measureUnitImpl.perValue = this.perValue;
        for (final SortKey sortKey : this.units) {
            final ArrayList<SortKey> list = measureUnitImpl.units;
            final SortKey copy = new SortKey();
            copy.typeIndex = sortKey.typeIndex;
            copy.sign = sortKey.sign;
            copy.name = sortKey.name;
            copy.rank = sortKey.rank;
            list.add(copy);
        }
        return measureUnitImpl;
    }

    public final void computeIdentifier() {
        // With no parts and no per value, identifier is left as it was, which is null after any
        // mutation.
        if (this.units.size() == 0 && this.perValue == 0L) {
            return;
        }
        if (this.complexity == 2) {
            Collections.sort(this.units, new Comparators(8));
        }
        final StringBuilder sb = new StringBuilder();
        boolean b = true;
        int beforeslash = 0;
        int n2 = 0;
        for (final SortKey sortKey : this.units) {
            // The first negative exponent opens the denominator with "per-"; e.g. parts A with +1
            // and B with -2 give "A-per-square-B", each written as its SI prefix then its name.
            // When perValue is set, its number is placed here instead, followed by "-".
            if (b && sortKey.sign < 0) {
                b = false;
                n2 = 1;
            }
            else if (sortKey.sign < 0) {
                n2 = 0;
            }
            if (n2 != 0 && this.perValue > 0L) {
                sb.append(sb.length() == 0 ? "per-" : "-per-");
                sb.append(formatPowerOfTen(this.perValue));
                beforeslash = 1;
                n2 = 0;
            }
            if (this.complexity == 3) {
                if (sb.length() != 0) {
                    sb.append("-and-");
                }
            }
            else if (n2 != 0) {
                if (sb.length() == 0) {
                    sb.append("per-");
                }
                else {
                    sb.append("-per-");
                }
            }
            else if (sb.length() != 0) {
                sb.append("-");
            }
            final StringBuilder sb2 = new StringBuilder();
            // Exponent words use the magnitude only, since the sign is carried by the per
            // position: 2 is square, 3 cubic, 4 to 15 powN, and above 15 throws.
            final int expponent = Math.abs(sortKey.sign);
            if (expponent != 1) {
                if (expponent == 2) {
                    sb2.append("square-");
                }
                else if (expponent != 3) {
                    if (expponent > 15) {
                        throw new IllegalArgumentException("Unit Identifier Syntax Error");
                    }
                    sb2.append("pow");
                    sb2.append(expponent);
                    sb2.append('-');
                }
                else {
                    sb2.append("cubic-");
                }
            }
            sb.append(sb2.append(KeyFactory.getSiPrefix(sortKey.rank)).append(sortKey.name).toString());
        }
        // If no negative part placed the per value, it is appended at the end.
        if (this.perValue > 0L && beforeslash == 0) {
            sb.append("-per-");
            sb.append(formatPowerOfTen(this.perValue));
        }
        this.identifier = sb.toString();
    }

    @Override
    public final String toString() {
        return StringConcat.concat3("MeasureUnitImpl [", this.build().getFullName(), "]");
    }
}
