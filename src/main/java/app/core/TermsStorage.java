package app.core;

/**
 * Keeps the terms of service the login server sent, for the login screen to show.
 */
public final class TermsStorage {

    /** The last text saved; null before the server sent one. */
    public String text;

    public void save(String text) {
        this.text = text;
    }
}
