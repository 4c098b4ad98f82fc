package app.core;

/**
 * The text ids of the prompt asking before a file is deleted. The code does not give them; until
 * it does they stay -1, which the lookup shows as its number.
 */
public final class PromptText {

    public static int TITLE = -1;

    public static int MESSAGE = -1;
}
