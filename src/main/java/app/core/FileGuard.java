package app.core;

/**
 * Decides whether a file the login clears may go at once or needs the player's consent: a
 * folder is never deleted without asking.
 */
public final class FileGuard {

    /** The rule for plain files: deleted without asking. */
    public static final FileRule DEFAULT = new FileRule(false);

    /** The rule for folders: asked first. */
    public static final FileRule FOLDER = new FileRule(true);

    public static FileRule ruleFor(AssetKey entry) {
        return entry.isDirectory() ? FOLDER : DEFAULT;
    }

    public static boolean requiresPrompt(AssetKey entry) {
        return ruleFor(entry).prompt;
    }
}
