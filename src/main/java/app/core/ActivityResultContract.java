package app.core;

/**
 * A task the game loop holds until it is due (DeadlineTask is one): whether it runs again, its
 * priority, whether it is due, and what it does when it runs.
 */
public abstract class ActivityResultContract {
    public abstract boolean isRepeatable();

    public abstract byte getPriority();

    public abstract boolean isExpired();

    public abstract void execute();

    /** A string's caseless form (CaseInsensitiveString hashes keys by it): its case-folded text. */
    public static String normalize(String value) {
        return value.toUpperCase(java.util.Locale.ROOT).toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * The icon of a move on a creature's move button: the move's damage-category frame (physical,
     * special or status); outside battle no swap applies, so the owner does not change it.
     */
    public static Frame2 createIcon(PokemonSpecies move, PokemonInstance owner) {
        return AssetBank.getInstance().skillDamage[move.getCategory(false).code];
    }

    /** Whether two strings have the same caseless form. */
    public static boolean equalsNormalized(String a, String b) {
        return a == b || (a != null && b != null && normalize(a).equals(normalize(b)));
    }
}
