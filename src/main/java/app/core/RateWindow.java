package app.core;

import java.util.ArrayList;

/**
 * One view type's share of a recycled-view pool: the spare holders (at most maxScrap) and the
 * running averages of how long creating and binding one took, in nanoseconds.
 */
public final class RateWindow {
    public final ArrayList heap = new ArrayList();
    public int maxScrap = 5;
    public long createRunningAverageNs;
    public long bindRunningAverageNs;
}
