package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The plural forms that plural rules choose between, plus the explicit "=0" and "=1" forms. */
public enum StandardPlural {
    ZERO("zero"),
    ONE("one"),
    TWO("two"),
    FEW("few"),
    MANY("many"),
    OTHER("other"),
    EQ_0("=0"),
    EQ_1("=1");

    /** All forms, in order. */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    /** How many forms there are; tables keep one slot per form. */
    public static final int COUNT = VALUES.size();

    /** The keyword the data and the rules use for this form. */
    public final String keyName;

    StandardPlural(String keyName) {
        this.keyName = keyName;
    }

    /** The form with this keyword, or null when there is none. */
    public static StandardPlural fromString(CharSequence keyword) {
        for (StandardPlural k : values()) {
            if (k.keyName.contentEquals(keyword)) return k;
        }
        return null;
    }

    /** The form with this keyword; OTHER for an unknown or null keyword. */
    public static StandardPlural fromCode(String keyword) {
        StandardPlural k = keyword == null ? null : fromString(keyword);
        return k == null ? OTHER : k;
    }

    /** The form with this keyword; an unknown keyword is an error in the data. */
    public static StandardPlural parse(CharSequence keyword) {
        StandardPlural k = fromString(keyword);
        if (k == null) throw new IllegalArgumentException(keyword.toString());
        return k;
    }
}
