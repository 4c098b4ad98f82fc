package app.core;

/**
 * How the login treats a file it would clear: deleted at once, or only after the player agrees.
 */
public final class FileRule {

    /** Whether a file under this rule is deleted only after asking. */
    public final boolean prompt;

    public FileRule(boolean prompt) {
        this.prompt = prompt;
    }
}
