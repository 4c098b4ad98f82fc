package app.core;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Plural rules: keywords with the conditions a number must meet to take them, such as
 * "one: i = 1 and v = 0; other:". select gives the keyword of the first rule a number meets
 * ("other" is tried last), "other" when none does. Sample lists after '@' are read past.
 */
public final class PluralRules implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Rules that give every number "other". */
    public static final PluralRules DEFAULT = new PluralRules("", new ArrayList());

    /** The rules' text. */
    public final String pattern;
    /** The rules, as CacheKey entries: keyword and condition, in order. */
    public final ArrayList rules;
    /** The locale's plural ranges, for rules the provider loads; null for rules read from text alone. */
    public transient PluralRanges ranges;

    public PluralRules(String pattern, ArrayList rules) {
        this.pattern = pattern;
        this.rules = rules;
    }

    /** Reads rules from their text; text that is not rules is a ParseException. */
    public static PluralRules parseDescription(String description) throws ParseException {
        try {
            return parseRules(description);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }

    /** Reads rules from their text; text that is not rules is an IllegalArgumentException. */
    private static PluralRules parseRules(String description) {
        String text = description.trim();
        ArrayList rules = new ArrayList();
        CacheKey other = null;
        if (!text.isEmpty()) {
            for (String ruleText : text.split(";")) {
                ruleText = ruleText.trim();
                if (ruleText.isEmpty()) continue;
                int colon = ruleText.indexOf(':');
                if (colon < 0) {
                    throw new IllegalArgumentException("missing ':' in rule description '" + ruleText + "'");
                }
                String keyword = ruleText.substring(0, colon).trim();
                String condition = ruleText.substring(colon + 1);
                int at = condition.indexOf('@');
                if (at >= 0) condition = condition.substring(0, at);
                condition = condition.trim();
                ItemPredicate predicate = condition.isEmpty() ? new AcceptAllFilter() : parseCondition(condition);
                // "other" takes what no other rule does: it goes last whatever its place in the text.
                if (keyword.equals("other")) {
                    other = new CacheKey(keyword, predicate, null, null);
                    continue;
                }
                rules.add(new CacheKey(keyword, predicate, null, null));
            }
        }
        if (other != null) rules.add(other);
        return new PluralRules(description, rules);
    }

    /** The rules for a serialized description. */
    public static PluralRules resolve(String description) throws ParseException {
        return parseDescription(description);
    }

    /** The keyword of the first rule the number meets, or "other". */
    public String select(Scorer number) {
        for (Object o : rules) {
            CacheKey rule = (CacheKey) o;
            if (rule.first.matches(number)) {
                return rule.label;
            }
        }
        return "other";
    }

    private static ItemPredicate parseCondition(String condition) {
        ItemPredicate result = null;
        for (String orPart : condition.split("\\s+or\\s+")) {
            ItemPredicate and = null;
            for (String relation : orPart.split("\\s+and\\s+")) {
                ItemPredicate r = parseRelation(relation.trim());
                and = and == null ? r : new AndMatcher(and, r);
            }
            result = result == null ? and : new OrMatcher(result, and);
        }
        return result;
    }

    /** Operand letters, numbered from 1 as getWeight takes them. */
    private static int operandOf(String letter) {
        switch (letter) {
            case "n": return 1;
            case "i": return 2;
            case "f": return 3;
            case "t": return 4;
            case "v": return 5;
            case "w": return 6;
            case "e": return 7;
            case "c": return 8;
            case "j": return 9;
            default: throw new IllegalArgumentException("unknown operand '" + letter + "'");
        }
    }

    private static ItemPredicate parseRelation(String relation) {
        String[] t = relation.toLowerCase(Locale.ROOT).replace("!=", " \u0000 ").replace("=", " = ")
                .replace("\u0000", "!=").trim().split("\\s+");
        int p = 0;
        int operand = operandOf(t[p++]);
        int modulus = 0;
        if (p < t.length && (t[p].equals("mod") || t[p].equals("%"))) {
            modulus = Integer.parseInt(t[p + 1]);
            p += 2;
        }
        boolean inRange = true;
        boolean integerOnly = true;
        String op = t[p++];
        switch (op) {
            case "=":
                break;
            case "!=":
                inRange = false;
                break;
            case "is":
                if (t[p].equals("not")) {
                    inRange = false;
                    p++;
                }
                break;
            case "not":
                inRange = false;
                op = t[p++];
                if (op.equals("within")) integerOnly = false;
                break;
            case "in":
                break;
            case "within":
                integerOnly = false;
                break;
            default:
                throw new IllegalArgumentException("unexpected token '" + op + "' in '" + relation + "'");
        }
        StringBuilder rest = new StringBuilder();
        for (; p < t.length; p++) rest.append(t[p]);
        String[] items = rest.toString().split(",");
        long[] ranges = new long[items.length * 2];
        double low = Double.MAX_VALUE;
        double high = -Double.MAX_VALUE;
        for (int k = 0; k < items.length; k++) {
            String item = items[k];
            int dots = item.indexOf("..");
            long a;
            long b;
            if (dots >= 0) {
                a = Long.parseLong(item.substring(0, dots));
                b = Long.parseLong(item.substring(dots + 2));
            } else {
                a = b = Long.parseLong(item);
            }
            if (a > b) throw new IllegalArgumentException("range " + item + " is backwards");
            ranges[k * 2] = a;
            ranges[k * 2 + 1] = b;
            low = Math.min(low, a);
            high = Math.max(high, b);
        }
        return new RangeCondition(modulus, inRange, operand, integerOnly, low, high, items.length == 1 ? null : ranges);
    }

    /** Writes a range as "a" or "a..b", after a comma when asked. */
    public static void appendRange(StringBuilder sb, long low, long high, boolean addSeparator) {
        if (addSeparator) sb.append(',');
        if (low == high) {
            sb.append(low);
        } else {
            sb.append(low).append("..").append(high);
        }
    }

    public static void appendRange(StringBuilder sb, double low, double high, boolean addSeparator) {
        if (addSeparator) sb.append(',');
        if (low == high) {
            sb.append(format(low));
        } else {
            sb.append(format(low)).append("..").append(format(high));
        }
    }

    private static String format(double d) {
        long l = (long) d;
        return d == l ? String.valueOf(l) : String.valueOf(d);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PluralRules && ((PluralRules) other).pattern.equals(pattern);
    }

    @Override
    public int hashCode() {
        return pattern.hashCode();
    }

    @Override
    public String toString() {
        return pattern;
    }

    /** Met when both conditions are. */
    static final class AndMatcher extends AbstractPair {
        private static final long serialVersionUID = 1L;

        AndMatcher(ItemPredicate first, ItemPredicate second) {
            super(first, second);
        }

        @Override
        public boolean matches(Scorer scorer) {
            return firstPred.matches(scorer) && secondPred.matches(scorer);
        }

        @Override
        public String toString() {
            return firstPred + " and " + secondPred;
        }
    }
}
