/*
 * Holds nine final result values, each set once by the constructor, and offers a null-tolerant
 * list merge.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Immutable record: 9 final fields
public final class ResultHolder {

    public final Object summary;
    public final Object footer;
    public final Object action;
    public final String payload;
    public final Tag6 badge;
    public final String title;
    public final Serializable subtitle;
    public final Object iconUrl;
    public final int priority;

    /**
     * Takes strings but stores most of them in Object or Serializable fields, so readers must
     * cast.
     */
    public ResultHolder(String summary, String footer, String action, String payload, Tag6 badge, String title, String subtitle, String iconUrl, int priority) {
        this.summary = summary;
        this.footer = footer;
        this.action = action;
        this.payload = payload;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.priority = priority;
    }

    /**
     * Returns the other argument itself when one is null, and null when both are. Otherwise it
     * copies left then right into a LocaleStoreList sized to both, so [a, b] and [c] give a new
     * list [a, b, c].
     */
    public static List mergeLists(ArrayList left, ArrayList right) {
        if (left == null) {
            return right;
        }
        if (right == null) {
            return left;
        }
        int leftCount = left.size();
        int rightCount = right.size();
        int totalCount = leftCount + rightCount;
        LocaleStoreList combined = new LocaleStoreList(totalCount);
        combined.addAll(left);
        combined.addAll(right);
        return new ArrayList(combined);
    }
}
