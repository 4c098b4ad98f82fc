package app.core;

/** Text helpers for a creature's stats record: its individual values as one slash-separated line. */
public final class PetStatsText {

    private PetStatsText() {
    }

    /** The six individual values of {@code stats} as "hp/atk/def/spa/spd/spe", e.g. "31/0/12/31/5/31". */
    public static String describe(PetStats stats) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < stats.ivs.length; i++) {
            if (i > 0)
                sb.append('/');
            sb.append(stats.ivs[i]);
        }
        return sb.toString();
    }
}
